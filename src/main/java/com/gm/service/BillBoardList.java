/*
 * Lists the leaderboard menu structure as a JSON array. It holds one object per menu, with the
 * "menu" name and its "subMenus", in the order getMenuList returns them.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.newBillboard.BillboardMenu;
import com.mieshi.engineserver.newBillboard.BillboardsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;

/**
 * 取得各排行榜结构
 */
public class BillBoardList implements GMService {
	private Log log = GMServlet.log;

	@Override
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		log.info(BillBoardList.class+"获取排行榜数据");
		BillboardsManager bbm = BillboardsManager.getInstance();
		List<BillboardMenu> list = bbm.getMenuList();
		List<Map<String, Object>> resultList = new ArrayList<Map<String,Object>>();
		Map<String, Object> map = null;
		for(BillboardMenu bm : list) {
			// A new map is made for each menu because the list holds references; reusing one map
			// would make every entry show the last menu.
			map = new HashMap<String, Object>();
			String menu = bm.getMenuName();
			map.put("menu", menu);
			map.put("subMenus", bm.getSubMenus());
			resultList.add(map);
		}
		return JSONArray.fromObject(resultList).toString();
	}
}
