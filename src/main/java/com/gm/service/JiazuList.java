/*
 * Builds the GM family listing as JSON. Every family in the ID-keyed cache is copied into a list,
 * sorted by level, and turned into one row map under "subList". While walking the families it also
 * repairs state: a family whose level differs from its station's main building level is set to
 * that level, and a station with no linked family is linked back to it. Each repair is noted in
 * the "sbf" text. Per-country counts go into "sbCountry", and both texts sit under "subMap".
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.country.manager.CountryManager;
import com.mieshi.engineserver.economic.BillingCenter;
import com.mieshi.engineserver.jiazu.Jiazu;
import com.mieshi.engineserver.jiazu.service.JiazuManager;
import com.mieshi.engineserver.septstation.SeptStation;
import com.mieshi.engineserver.septstation.service.SeptStationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

/**
 * 家族列表
 */
public class JiazuList implements GMService {

	private static Log log = GMServlet.log;

	public String execute(HttpServletRequest request, HttpServletResponse response) {

		log.info(JiazuList.class + " 开始");

		JiazuManager jiazuManager = JiazuManager.getInstance();
		Map<Long, Jiazu> jiazuMap = jiazuManager.getJiazuLruCacheByID();
		Map<String, Object> resultMap = new HashMap<String, Object>();

		List<Map<String, Object>> subList = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = null;
		// Indexed directly by the family's country value, so slot 0 is never reported; the summary
		// loop below reads slots 1 to 3 only.
		int[] countryNum = new int[4];
		List<Jiazu> jiazuList = new ArrayList<Jiazu>();
		Iterator<Long> itor = jiazuMap.keySet().iterator();
		while (itor.hasNext()) {
			jiazuList.add(jiazuMap.get(itor.next()));
		}
		Comparator<Jiazu> order = new Comparator<Jiazu>() {
			// 从大到小 排序 按照家族等级
			public int compare(Jiazu o1, Jiazu o2) {
				// Sorts by level from high to low, so a level-5 family comes before a level-3 one.
				return o2.getLevel() - o1.getLevel();
			}

		};

		log.error("jiazuList.size=" + jiazuList.size());

		Collections.sort(jiazuList, order);
		StringBuffer sbf = new StringBuffer();
		StringBuffer sbCountry = new StringBuffer();

		for (Jiazu jiazu : jiazuList) {
			if (jiazu == null)
				continue;
			map = new HashMap<String, Object>();

			Long jiazuId = jiazu.getJiazuID();
			// For example, a family in country 2 increments countryNum[2], which is later printed
			// under 国家名称[1].
			countryNum[jiazu.getCountry()]++;
			SeptStation septStation = SeptStationManager.getInstance().getSeptStationBySeptId(jiazuId);
			boolean hasSeptstation = septStation != null;
			if (hasSeptstation) {
				if (jiazu.getLevel() != septStation.getMainBuildingLevel()) {
					// 先记进日志
					sbf.append("等级不符:" + jiazu.getName() + "[家族等级" + jiazu.getLevel() + "][驻地等级:"
							+ septStation.getMainBuildingLevel() + "]").append("</BR>");

					// The station's main building level wins, and the row built below already
					// shows the corrected level.
					jiazu.setLevel(septStation.getMainBuildingLevel());
				}
				// 驻地未关联家族时恢复关联
				if (septStation.getJiazu() == null) {
					septStation.setJiazu(jiazu);
					sbf.append("[驻地恢复:" + jiazu.getName() + "]");
				}

			}

			map.put("jiazuID", jiazu.getJiazuID());
			map.put("name", jiazu.getName());
			map.put("countryName", CountryManager.得到国家名(jiazu.getCountry()));
			map.put("level", jiazu.getLevel());
			map.put("master", jiazu.getJiazuMaster());
			// Families without a station show "--" for current maintenance.
			map.put("currMaintai", hasSeptstation ? septStation.getInfo().getCurrMaintai() : "--");

			map.put("money", BillingCenter.得到带单位的银两(jiazu.getJiazuMoney()));
			map.put("constructionConsume", BillingCenter.得到带单位的银两(jiazu.getConstructionConsume()));
			map.put("onlineMember", jiazu.getMemberNum() + "/" + jiazu.maxMember());

			map.put("prosperity", jiazu.getProsperity()); // 繁荣度

			subList.add(map);
		}
		// Counts map entries, so it can exceed the number of rows when the cache holds null
		// values, which the loop skips.
		sbCountry.append("[系统中家族个数:" + jiazuMap.size() + "]");
		for (int i = 1; i < countryNum.length; i++) {
			sbCountry.append(CountryManager.国家名称[i - 1] + ":" + countryNum[i] + "个.");
		}
		resultMap.put("subList", subList);
		map = new HashMap<String, Object>();
		map.put("sbf", sbf.toString());
		map.put("sbCountry", sbCountry.toString());
		resultMap.put("subMap", map);
		log.info(JiazuList.class + " 结束");
		return JSONObject.fromObject(resultMap).toString();
	}
}
