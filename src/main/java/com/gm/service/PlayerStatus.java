/*
 * Reports a player's control states and active buffs as JSON for GM use. The player is looked up
 * by a numeric playerID when one is given, or else by the URL-decoded playerName; a lookup that
 * finds no one sets an errorMessage. Flags such as stun or poison are joined into a
 * space-separated "state" string. Each non-null active buff becomes a row in "subList" with its
 * times made relative to now. "subMap" carries the player's ID and name, the state and any error.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.datasource.buff.Buff;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * 获取玩家状态信息
 */
public class PlayerStatus implements GMService {

	private Log log = GMServlet.log;

	public PlayerStatus() {
	}

	public String execute(HttpServletRequest request, HttpServletResponse response) {

		log.info("in " + PlayerStatus.class);

		Map<String, Object> resultMap = new HashMap<String, Object>();
		List<Map<String, Object>> subList = new ArrayList<Map<String, Object>>();
		Map<String, Object> subMap = new HashMap<String, Object>();

		PlayerManager sm = PlayerManager.getInstance();

		// -1 marks that no usable ID was given; a non-numeric playerID leaves it at -1, so the
		// name is used instead.
		long playerId = -1;
		String playerName = null;

		String playerIDStr = request.getParameter("playerID");

		// playerName是中文字符 需要转码 解决乱码问题
		String playerNameStr = null;
		try {
			if (request.getParameter("playerName") != null) {
				playerNameStr = URLDecoder.decode(request.getParameter("playerName"), "utf-8");
			}
		} catch (UnsupportedEncodingException e1) {
			log.error("playerName转码异常", e1);
			e1.printStackTrace();
		}
		log.info("playerID=" + playerIDStr + ";playerName=" + playerNameStr);
		// isNumeric accepts digits only, so a signed value such as "-5" is ignored and the name
		// lookup applies.
		if (StringUtils.isNotBlank(playerIDStr) && StringUtils.isNumeric(playerIDStr)) {
			playerId = Long.parseLong(playerIDStr);
		}

		if (StringUtils.isNotBlank(playerNameStr)) {
			playerName = playerNameStr;
		}

		Player player = null;
		String errorMessage = null;
		try {
			// The ID takes precedence: when both are given, the name is ignored even if no player
			// has that ID.
			if (playerId != -1) {
				player = sm.getPlayer(playerId);
				if (player == null) {
					errorMessage = "ID为" + playerId + "的玩家不存在！";
				}
			} else if (playerName != null) {
				player = sm.getPlayer(playerName);
				if (player == null) {
					errorMessage = "名字为" + playerName + "的玩家不存在！";
				}
			}
			if (errorMessage != null) {
				System.out.println(errorMessage);
				log.info(errorMessage);
			}
			log.info("player=" + player);
		} catch (Exception e) {
			log.error("获取玩家信息异常", e);
			e.printStackTrace();
		}

		StringBuffer stateStr = new StringBuffer();
		// Flags are appended in a fixed order with leading spaces, so a stunned player in combat
		// gets " 眩晕 战斗".
		if (player != null) {

			if (player.isHold()) {
				stateStr.append(" 定身");
			}
			if (player.isStun()) {
				stateStr.append(" 眩晕");
			}
			if (player.isImmunity()) {
				stateStr.append(" 免疫");
			}
			if (player.isPoison()) {
				stateStr.append(" 中毒");
			}
			if (player.isWeak()) {
				stateStr.append(" 虚弱");
			}
			if (player.isInvulnerable()) {
				stateStr.append(" 无敌");
			}
			if (player.isFighting()) {
				stateStr.append(" 战斗");
			}

			Buff[] buffs = player.getActiveBuffs();
			if (buffs != null) {
				log.info("buffs.size=" + buffs.length);

				for (Buff buff : buffs) {
					if (buff != null) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("TemplateName", buff.getTemplateName());
						map.put("Template", buff.getTemplate() != null ? buff.getTemplate().getName() : "");
						map.put("IconId", buff.getIconId());
						map.put("Causer", buff.getCauser() != null ? buff.getCauser().getName() : "");
						map.put("Level", buff.getLevel());
						// Seconds since the buff started. InvalidTime below is the seconds until
						// it expires, negative once that time has passed, and HeartBeatStartTime
						// is the milliseconds since its heartbeat start.
						map.put("StartTime", (System.currentTimeMillis() - buff.getStartTime()) / 1000);
						map.put("InvalidTime", (buff.getInvalidTime() - System.currentTimeMillis()) / 1000);
						map.put("HeartBeatStartTime", System.currentTimeMillis() - buff.getHeartBeatStartTime());
						map.put("Description", buff.getDescription());
						map.put("BufferType", buff.getBufferType());
						map.put("SyncWithClient", buff.isSyncWithClient() ? "同步" : "不同步");
						map.put("Advantageous", buff.isAdvantageous() ? "有利" : "有害");
						map.put("Forover", buff.isForover() ? "不依赖时间" : "依赖时间");

						log.info("buff=" + map.toString());
						subList.add(map);
					}
				}
			}

		} else {
			// Shown only when no player was found, whether the lookup failed or neither parameter
			// was given.
			stateStr.append(" 无状态");
		}

		resultMap.put("subList", subList);
		if (player != null) {
			subMap.put("playerId", player.getId());
			subMap.put("playerName", player.getName());
		}

		// A found player with none of the flags produces an empty string, so no "state" key is
		// sent.
		if (StringUtils.isNotBlank(stateStr.toString())) {
			subMap.put("state", stateStr.toString());
		}

		// Set only when a lookup returned null; a lookup that threw leaves no message here.
		if (StringUtils.isNotBlank(errorMessage)) {
			subMap.put("errorMessage", errorMessage);
		}

		resultMap.put("subMap", subMap);

		log.info("out " + PlayerStatus.class);

		return JSONObject.fromObject(resultMap).toString();
	}

}
