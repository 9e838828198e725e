/*
 * Mutes a player in chat for a GM: it reads playerId and bantime, looks the player up, and passes
 * the player's ID and the bantime to the chat service, answering {"result":"success"} or
 * {"result":"fail"}.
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

public class Jinyan implements GMService {

	private Log log = GMServlet.log;

	public Jinyan() {
	}

	public String execute(HttpServletRequest request, HttpServletResponse response) {
		String playerId = request.getParameter("playerId");
		String bantimestr = request.getParameter("bantime");
		log.info("禁言接收到参数,playerId:" + playerId + ", bantime:" + bantimestr);
		Map<String, String> map = new HashMap<String, String>();

		try {

			// A missing or non-numeric playerId or bantime throws here or below and is reported as
			// fail. An unknown player leaves p null, so p.getId() throws and also ends as fail.
			long id = Long.valueOf(playerId);
			Player p = PlayerManager.getInstance().getPlayer(id);
			int bantime = Integer.valueOf(bantimestr);
			// 禁言
			ChatMessageService.getInstance().banPlayer(p.getId(), bantime);
			map.put("result", "success");

		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}

		return JSONObject.fromObject(map).toString();
	}

}
