/*
 * Sets a player's storage password to newPWD and answers "success" only when reading it back gives
 * the same value, otherwise "fail". A gateway action log is sent whenever the two text parameters
 * decode.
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
 * 修改仓库密码 口令<br>
 */
public class Cangku implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		String playerID = request.getParameter("playerID");
		String newPWD = request.getParameter("newPWD");
		log.info("清空仓库密码：playerID="+playerID);
		Map<String, String> map = new HashMap<String,String>();
		Player player = null;
		String gmUserName = "";
		String reason = "";
		// Starts as "fail", so blank input or an unknown player needs no extra branch.
		map.put("result", "fail");
		try {
			gmUserName = URLDecoder.decode(request.getParameter("gmUserName"), "UTF-8");
			reason = URLDecoder.decode(request.getParameter("reason"), "UTF-8");
			// isNotBlank rejects null, empty and whitespace-only values for both fields.
			if(StringUtils.isNotBlank(playerID) && StringUtils.isNotBlank(newPWD)) {
				long id = Long.valueOf(playerID);
				player = GamePlayerManager.getInstance().getPlayer(id);
				if(player != null) {
					player.setCangkuPassword(newPWD);
					String nowPwd = player.getCangkuPassword();
					// Success requires the stored password to read back equal to newPWD.
					if(nowPwd.equals(newPWD)) {
						map.put("result", "success");
					}
				}
			}
			// This runs outside the checks, so the log is sent even when nothing changed, and
			// player may still be null.
			GMActionCommon.sendActionLogToGateway(gmUserName, player,
					7, 1L, "修改用户仓库密码", "", new String[]{}, reason);
		} catch (Exception e) {
			log.error("",e);
			map.put("result", "fail");
		}
		return JSONObject.fromObject(map).toString();
	}
}
