/*
 * Mutes a player's chat through the chat service for a number of hours, at a given level and with
 * a reason. All four parameters are required. A missing reason makes URLDecoder throw, and a
 * missing or non-numeric id, hour or level fails in parsing; each case returns fail in the JSON
 * reply.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.chat.ChatMessageService;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

/**
 * @Description: 禁言
 */

public class SilencePlayer implements GMService {

	private Log log = GMServlet.log;

	@Override
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		String playerId = request.getParameter("playerId");
		String hour = request.getParameter("hour");
		String reason = request.getParameter("reason");
		String level = request.getParameter("level");
		Map<String, String> map = new HashMap<String, String>();
		try {
			reason = URLDecoder.decode(reason, "utf-8");
			log.info("沉默用户，playerId:" + playerId + ",hour:" + hour
					+ ",reason:" + reason);
			ChatMessageService cms = ChatMessageService.getInstance();
			// All three numbers are parsed before the call runs, so a bad value stops the mute
			// before it starts.
			cms.silencePlayer(Long.valueOf(playerId), Integer.valueOf(hour),
					reason, Integer.valueOf(level));
			map.put("result", "success");
		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}
		return JSONObject.fromObject(map).toString();
	}

}
