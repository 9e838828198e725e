/*
 * Returns per-minute online counts for each day from startday to endday (both default to today) as
 * a JSON-style array of [x,count] pairs. x counts minutes from the start day's midnight and keeps
 * running across days.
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

public class OnlineNum implements GMService {

	private Log log = GMServlet.log;

	public OnlineNum() {
	}

	public String execute(HttpServletRequest request, HttpServletResponse response) {
		String startday = request.getParameter("startday");
		String endday = request.getParameter("endday");
		log.info("获取服务器监控数据,startday:" + startday + ",endday:" + endday);

		if (StringUtils.isBlank(startday)) {
			startday = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
		}

		if (StringUtils.isBlank(endday)) {
			endday = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
		}

		PlayerManager pm = PlayerManager.getInstance();

		Date s = DateUtil.parseDate(startday, "yyyy-MM-dd");
		Date e = DateUtil.parseDate(endday, "yyyy-MM-dd");
		// Re-formatted so it matches the day strings built in the loop, for the last-day
		// comparison below.
		endday = DateUtil.formatDate(e, "yyyy-MM-dd");

		StringBuffer sb = new StringBuffer();
		sb.append("[");
		int index = 0;
		// The end day's own midnight is still below this limit, so that day is included; the next
		// midnight is a full day later and stops the loop.
		while (s.getTime() < (e.getTime() + 60 * 60 * 1000)) {
			String day = DateUtil.formatDate(s, "yyyy-MM-dd");
			int[] nums = pm.getOnlineNumAsEveryMinute(day);
			for (int i = 0; i < nums.length; i++) {
				// The offset assumes 1440 points per day, so minute 10 of the second day becomes
				// 1450.
				sb.append("[" + (i+index*24*60) + "," + nums[i] + "]");
				// A comma follows every pair except the last pair of endday, which keeps the array
				// well formed.
				if (i < nums.length - 1 || !day.equals(endday)) {
					sb.append(",");
				}
			}
			index ++;
			s.setTime(s.getTime() + (24 * 60 * 60 * 1000));
		}
		sb.append("]");
		return sb.toString();
	}

}
