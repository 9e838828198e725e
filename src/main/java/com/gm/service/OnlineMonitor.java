/*
 * Returns today's per-minute online counts as plain text pairs "minute,count" joined by ";",
 * starting at the minute given by index (0 when blank).
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.sprite.PlayerManager;
import com.xuanzhi.tools.text.DateUtil;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class OnlineMonitor implements GMService {

	private Log log = GMServlet.log;

	public OnlineMonitor() {
	}

	public String execute(HttpServletRequest request, HttpServletResponse response) {
		String num = request.getParameter("index");
		log.info("获取服务器监控数据 ,num:" + num);

		if (StringUtils.isBlank(num)) {
			num = 0 + "";
		}

		PlayerManager pm = PlayerManager.getInstance();
		StringBuffer sb = new StringBuffer();

		int from = Integer.valueOf(num);
		String startday = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
		int[] nums = pm.getOnlineNumAsEveryMinute(startday);
		// For example, four counts with index 2 give "2,c2;3,c3". No separator follows the last
		// element, and an index past the end yields an empty string.
		for (int i = 0; i < nums.length; i++) {
			if (from <= i) {
				sb.append(i + "," + nums[i]);
				if (i < nums.length - 1) {
					sb.append(";");
				}
			}
		}
		return sb.toString();
	}
}
