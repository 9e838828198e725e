/*
 * Reports whether a player is silenced. It parses the id, looks up the player, and returns the
 * integer from ChatMessageService.isSilence as the "result" string, or "fail" on any exception.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.chat.ChatMessageService;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

/** 玩家是否被禁言 */
public class IsSilencePlayer implements GMService {

	private Log log = GMServlet.log;
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		String playerId = request.getParameter("playerId");
		
		log.info("玩家是否禁言接收到参数,playerId:"+playerId);
		
		Map<String, String> map = new HashMap<String, String>();
		 try {
			 // A missing or non-numeric playerId throws NumberFormatException, which gives "fail".
			 long id = Long.valueOf(playerId);
			 PlayerManager pm = PlayerManager.getInstance();
			 Player p = pm.getPlayer(id);
			 ChatMessageService cms = ChatMessageService.getInstance();
			 // An unknown id leaves p null, so p.getId() throws and the answer is "fail". A null
			 // Integer would also throw when unboxed in Integer.toString.
			 Integer result = cms.isSilence(p.getId());
			 map.put("result", Integer.toString(result));
		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}
		
		return JSONObject.fromObject(map).toString();
	}

}
