/*
 * Sets a player's silver to zero and reports the removed amount to the gateway as action type 1,
 * together with the free-text reason parameter; the response is JSON with result success or fail.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

public class ClearSilver implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		
		String playerId = request.getParameter("playerId");
		
		String reason = request.getParameter("reason");
		
		Map<String, String> map = new HashMap<String, String>();
		
		try{
			
			String gmUserName = URLDecoder.decode(request.getParameter("gmUserName"), "utf-8");
			
			log.info("清空银两参数,playerId:"+playerId+", reason:"+reason);
			
			long id = Long.valueOf(playerId);
			
			Player p = PlayerManager.getInstance().getPlayer(id);
			
			// The balance is read before zeroing so the gateway log records how much was taken;
			// reading it afterwards would always report 0.
			long amount = p.getSilver();
			p.setSilver(0);
			
			GMActionCommon.sendActionLogToGateway(gmUserName, p, 1, amount, "", "", new String[]{}, reason);
			
			map.put("result", "success");
			
		}catch(Exception ex){
			log.error("",ex);
			map.put("result", "fail");
		}
		
		return  JSONObject.fromObject(map).toString();
		
	}

}
