/*
 * Raises a player's level through the click level-up for GM use, replying success only when a
 * player with the given ID was found.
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

/**
 * 提升人物等级
 */
public class LeaveUp implements GMService {

	public LeaveUp() {
	}

	public String execute(HttpServletRequest request, HttpServletResponse response) {
		// The parameter name is the lowercase "playerid", unlike the playerId read by the mute and
		// kick services.
		String playerId = request.getParameter("playerid");
		Map<String, String> result = new HashMap<String, String>();
		try {
			Player player = PlayerManager.getInstance().getPlayer(Long.valueOf(playerId));
			if (player != null) {
				// 升级
				player.playerLevelUpByClick();
			}
			// An unknown ID gives fail without throwing; a missing or non-numeric ID throws in
			// Long.valueOf and is caught as fail.
			result.put("result", player != null ? "success" : "fail");
		} catch (Exception e) {
			GMServlet.log.error("", e);
			result.put("result", "fail");
		}
		return JSONObject.fromObject(result).toString();
	}
}
