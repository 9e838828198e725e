/*
 * Creates an activity notice (type 2) from GM input. All five parameters must be present; the text
 * fields are URL-decoded and the times parsed as yyyy-MM-dd HH:mm:ss. A notice with a new id, the
 * start state and no bound silver is then handed to the notice manager. Replies are plain text
 * rather than JSON: success, exception, or invalid input.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.notice.Notice;
import com.mieshi.engineserver.notice.NoticeManager;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;

/**
 * @Description: 发送活动公告
 */

public class SendActivityNotice implements GMService {

	private Log log = GMServlet.log;

	@Override
	public String execute(HttpServletRequest request,HttpServletResponse response) {
		String content = request.getParameter("content");
		String contentInner = request.getParameter("contentInner");
		String beginTimeSt = request.getParameter("beginTime");
		String endTimeSt = request.getParameter("endTime");
		String name = request.getParameter("name");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Map<String, String> result = new HashMap<String, String>();
		// A missing parameter returns the invalid-input message without touching the notice
		// manager. An empty begin or end time passes this check but fails at parse and gets the
		// exception reply.
		if (name != null && content != null && contentInner != null && beginTimeSt != null && endTimeSt != null) {
			try {
				content = URLDecoder.decode(content, "utf-8");
				contentInner = URLDecoder.decode(contentInner, "utf-8");
				name = URLDecoder.decode(name, "utf-8");
				log.info("发送活动公告参数，name:"+name+",beginTime:"+beginTimeSt+",endTime:"+endTimeSt+",content:"+content+",contentInner:"+contentInner);
				Date d1 = sdf.parse(beginTimeSt);
				Date d2 = sdf.parse(endTimeSt);
				long id = NoticeManager.em.nextId();
				Notice n = new Notice(id);
				n.setEffectState(NoticeManager.开始);
				n.setNoticeName(name);
				n.setContent(content);
				n.setNoticeType(2);
				n.setContentInside(contentInner);
				// Times are stored as epoch milliseconds read in the server's default time zone,
				// since the formatter sets none.
				n.setBeginTime(d1.getTime());
				n.setEndTime(d2.getTime());
				n.setHavaBindSivler(false);
				n.setBindSivlerNum(0);
				NoticeManager.getInstance().createNotice(n);
				result.put("result", "success");
				return "成功";
			} catch (Exception e) {
				log.error("", e);
				return "异常";
			}
		} else {
			return "输入不正确，请重新输入";
		}
	}
}
