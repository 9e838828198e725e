/*
 * Returns one leaderboard, chosen by the URL-encoded "menu" and "sub" parameters. The reply is
 * JSON with the board's "Titles" and a "DateList" of rows, each holding "DateId" and "DateValues".
 * When either parameter is absent or no board matches, a log line is written and the reply is an
 * empty JSON object.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.newBillboard.Billboard;
import com.mieshi.engineserver.newBillboard.BillboardDate;
import com.mieshi.engineserver.newBillboard.BillboardsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

/**
 * 获取各排行榜对应数据<br>
 */
public class BillBoardById implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		log.info("in "+BillBoardById.class);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			BillboardsManager bbm = BillboardsManager.getInstance();
			String menuParam = request.getParameter("menu");
			String subParam = request.getParameter("sub");
			// Null is checked before decoding because URLDecoder.decode throws on a null argument.
			String menu = menuParam == null ? null : URLDecoder.decode(menuParam, "utf-8");
			String sub = subParam == null ? null : URLDecoder.decode(subParam, "utf-8");
			// Both menu levels are required; with only one, nothing is looked up and the reply
			// stays {}.
			if(menu != null && sub != null) {
				log.info("获取排行榜一级菜单"+menu+",二级菜单"+sub+"数据");
				Billboard bb = bbm.getBillboard(menu, sub);
				if(bb != null) {
					List<Map<String, Object>> subList = new ArrayList<Map<String,Object>>();
					Map<String,Object> dateMap = null;
					// One map per row, kept in the order getDates returns them.
					for(BillboardDate date : bb.getDates()) {
						dateMap = new HashMap<String, Object>();
						dateMap.put("DateId", date.getDateId());
						dateMap.put("DateValues", date.getDateValues());
						subList.add(dateMap);
					}
					resultMap.put("Titles", bb.getTitles());
					resultMap.put("DateList", subList);
				} else {
					log.info("Billboard数据为空");
				}
			} else {
				log.info("获取排行榜一级或二级菜单为空");
			}
		} catch (UnsupportedEncodingException e) {
		}
		log.info("out "+BillBoardById.class);
		// resultMap is serialized as built, so any path that adds nothing yields {}.
		return JSONObject.fromObject(resultMap).toString();
	}
}
