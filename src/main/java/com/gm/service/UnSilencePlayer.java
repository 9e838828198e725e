/*
 * Lifts a chat mute for the player given by playerId through the chat service and replies with
 * JSON success or fail.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.chat.ChatMessageService;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

/**
 * @Description: 解除禁言
 */

public class UnSilencePlayer implements GMService {

	private Log log = GMServlet.log;

	@Override
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		String playerId = request.getParameter("playerId");
		Map<String, String> map = new HashMap<String, String>();
		try {
			log.info("解除沉默用户，playerId:" + playerId);
			ChatMessageService cms = ChatMessageService.getInstance();
			// A missing or non-numeric playerId throws in Long.valueOf and the reply is fail;
			// success only means this call returned without an exception.
			cms.unSilencePlayer(Long.valueOf(playerId));
			map.put("result", "success");
		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}
		return JSONObject.fromObject(map).toString();
	}
	
}
