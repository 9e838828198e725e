/*
 * Kicks a player offline on a GM request: playerId is parsed, the player is looked up, and the
 * manager's kick is called with that player's ID, returning a JSON result of success or fail.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

/**
 * 踢玩家下线
 */
public class KickPlayer implements GMService {

	private Log log = GMServlet.log;

	public KickPlayer() {
	}

	public String execute(HttpServletRequest request, HttpServletResponse response) {

		String playerId = request.getParameter("playerId");
		log.info("踢玩家下线接收到参数,playerId:" + playerId);
		Map<String, String> map = new HashMap<String, String>();

		try {

			// Every failure lands in the catch and yields fail, whether it is a bad ID or an
			// unknown player whose null p throws at p.getId().
			long id = Long.valueOf(playerId);
			Player p = PlayerManager.getInstance().getPlayer(id);
			// 踢下线
			PlayerManager.getInstance().kickPlayer(p.getId());
			map.put("result", "success");

		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}

		return JSONObject.fromObject(map).toString();
	}
}
