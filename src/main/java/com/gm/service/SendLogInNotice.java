/*
 * Creates a login notice (type 1) from GM input, optionally carrying bound silver. After the
 * required parameters are checked and the text is URL-decoded, it parses both times and takes a
 * new id. It requires the begin time to be strictly earlier than the end time, then creates the
 * notice with or without a bound-silver amount. Every outcome is returned as a plain-text message.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.notice.Notice;
import com.mieshi.engineserver.notice.NoticeManager;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;

public class SendLogInNotice implements GMService{

	private static Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		String result = "";
		String name = request.getParameter("name");
		String content = request.getParameter("content");
		String contentInner = request.getParameter("contentInner");
		String beginTimeSt = request.getParameter("beginTime");
		String endTimeSt = request.getParameter("endTime");
		String havaSt = request.getParameter("hava");
		String bindSivlerNumSt = request.getParameter("bindSivlerNum");
		// bindSivlerNum is not required here; it only matters when hava is not "0".
		if (name != null && content != null && contentInner != null && beginTimeSt != null && endTimeSt != null && havaSt != null) {
			try{
				name = URLDecoder.decode(name, "utf-8");
				content = URLDecoder.decode(content, "utf-8");
				contentInner = URLDecoder.decode(contentInner, "utf-8");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date d1 = sdf.parse(beginTimeSt);
				Date d2 = sdf.parse(endTimeSt);
				long id = 1;
				try {
					// A failing id generator returns its own message instead of the date-format
					// one from the outer catch.
					id = NoticeManager.em.nextId();
				} catch (Exception e) {
					result = "生成id 错误";
					return "生成id 错误";
				}
				Notice n = new Notice(id);
				n.setEffectState(NoticeManager.开始);
				n.setNoticeName(name);
				n.setContent(content);
				n.setNoticeType(1);
				n.setContentInside(contentInner);
				// Equal begin and end times are rejected as well as reversed ones.
				if (d1.getTime() < d2.getTime()) {
					n.setBeginTime(d1.getTime());
					n.setEndTime(d2.getTime());
				}else{
					result = "日期输入错误";
					return "日期输入错误";
				}
				// Any hava value other than "0" turns bound silver on.
				if (havaSt.equals("0")) {
					n.setHavaBindSivler(false);
					n.setBindSivlerNum(0);
					NoticeManager.getInstance().createNotice(n);
					NoticeManager.logger.warn("[生成一个新的登陆公告]");
					result = "生成一个新登陆公告成功";
					return "生成一个新登陆公告成功";
				}else{
					n.setHavaBindSivler(true);
					try {
						// A missing or non-numeric amount throws here and returns the bound-silver
						// error before the notice is created.
						int num = Integer.parseInt(bindSivlerNumSt);
						n.setBindSivlerNum(num);
						NoticeManager.getInstance().createNotice(n);
						NoticeManager.logger.warn("[生成一个新的登陆公告]");
						result =  "生成一个新登陆公告成功";
						return result;
					} catch (Exception e) {
						return "绑银输入错误";
					}
				}
			}catch (Exception e) {
				// Decoding and time-parsing failures both land here and get the date-format reply.
				return "日期输入格式错误，请重新输入";
			}
		} else {
			result = "输入不正确，请重新输入";
			return "输入不正确，请重新输入";
		}
	}
	
}
