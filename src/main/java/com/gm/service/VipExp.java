/*
 * Adds recharge amount and charge points to a player from GM input, then sends the action to the
 * gateway log with the GM user name and reason. The JSON reply is success only when every step ran
 * without throwing.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.concrete.GamePlayerManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * @Description: 调整VIP经验
 */

public class VipExp implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		String playerID = request.getParameter("playerID");
		String vipExp = request.getParameter("vipExp");
		String jifen = request.getParameter("jifen");
		log.info("调整VIP等级：playerID=" + playerID + ";vipExp=" + vipExp + ";jifen=" + jifen);
		Map<String, String> map = new HashMap<String, String>();
		Player player = null;
		map.put("result", "fail");
		try {
			// gmUserName and reason are decoded before anything else, so a missing one fails the
			// request before the player is touched.
			String gmUserName = URLDecoder.decode(request.getParameter("gmUserName"), "UTF-8");
			String reason = URLDecoder.decode(request.getParameter("reason"), "UTF-8");
			if (StringUtils.isNotBlank(playerID) && StringUtils.isNotBlank(vipExp)) {
				long id = Long.valueOf(playerID);
				player = GamePlayerManager.getInstance().getPlayer(id);
				long rmb = Long.valueOf(vipExp);
				// jifen is required too: a blank or non-numeric value fails here before either
				// amount is applied.
				long chargePoints = Long.valueOf(jifen);
				// Only positive amounts are added; zero or negative ones are skipped but still
				// logged and reported as success. Example: vipExp=100 and jifen=0 raise RMB by 100
				// and leave points unchanged.
				if (rmb > 0) {
					player.setRMB(player.getRMB()+rmb);//充值人民币
				}
				if (chargePoints > 0){
					player.setChargePoints(chargePoints + player.getChargePoints());//累积充值点数
				}
				GMActionCommon.sendActionLogToGateway(gmUserName, player, 2, 1L, "增加VIP经验:"+vipExp+";增加积分:"+jifen, "", new String[0], reason);
				map.put("result", "success");
			}
		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}
		return JSONObject.fromObject(map).toString();
	}
	
}
