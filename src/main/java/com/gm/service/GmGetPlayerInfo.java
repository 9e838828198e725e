/*
 * Starts collection of VIP recharge order details for one player and reports "success" or "fail"
 * in a JSON object. The player is found by palyerId or, failing that, as the first player under an
 * account name. The lookup and the gathering sit in an inner try, so their failures still produce
 * "fail".
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;
import com.mieshi.engineserver.vip.vipinfo.Record4OrderManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/** 收集VIP充值详单信息 */
public class GmGetPlayerInfo implements GMService {

	private Log log = GMServlet.log;
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		Map<String, String> result = new HashMap<String, String>();
		String  playerId ;
		String userName;  //用户名
		playerId = request.getParameter("palyerId");
		userName =  request.getParameter("userName");
		try {
			// userName must be present even when palyerId is given. Decoding null throws, the
			// outer catch only logs, and the response is "{}".
			userName = URLDecoder.decode(userName, "utf-8");
			log.info("收集VIP玩家信息, userName:" + userName);
			PlayerManager pmanager = PlayerManager.getInstance();
			try {
				Player p = null;
				//先用playerId查询用户， 如果没有查询到则用用户名，同时也查询不到的话就是好查询不到该用户了。
				if (StringUtils.isNotBlank(playerId)) {
					// palyerId takes precedence over userName. A non-numeric value throws and is
					// reported as "fail".
					p = pmanager.getPlayer(Long.parseLong(playerId));
				}else if (StringUtils.isNotBlank(userName)) {
					Player[] pArr = pmanager.getPlayerByUser(userName);
					// Only the first player of the account is used. An empty array throws here and
					// is reported as "fail".
					p = pArr[0];
				}
				if (p != null ) {
					Record4OrderManager orderManager = new Record4OrderManager();
					orderManager.gatherInfo4Order(p);
					result.put("result", "success");
				}else{
					result.put("result", "fail");
				}
					
			} catch (Exception e) {
				log.error("", e);
				result.put("result", "fail");
			}
		} catch (Exception e) {
			log.error("", e);
		}
			
		return JSONObject.fromObject(result).toString();
	}

}
