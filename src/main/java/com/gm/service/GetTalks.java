/*
 * Handles a GM reply to a player's feedback thread. It reads the feedback id, GM number, decoded
 * message and player name, builds a GmTalk and queues it to the named player along with a notice
 * message. The outcome is reported as a one-key JSON object. All the work happens in execute,
 * which uses the log shared from GMServlet.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.boss.gm.newfeedback.GmTalk;
import com.mieshi.engineserver.gm.newfeedback.NewFeedbackManager;
import com.mieshi.engineserver.message.FEEDBACK_GM_TALK_RES;
import com.mieshi.engineserver.message.FEEDBACK_NOTICE_CLIENT_RES;
import com.mieshi.engineserver.message.GameMessageFactory;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;
import com.xuanzhi.tools.text.ParamUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

/** 回复玩家 */
public class GetTalks implements GMService {

	private Log log = GMServlet.log;
	/**
	 * Sends a GM reply on a feedback thread to an online player. The JSON "result" is "success",
	 * or "玩家不在线" when the player is offline, and is left unset when no player has that name.
	 * It is "fail" when a parameter is missing or feedbackid is not a number.
	 */
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		String id = ParamUtils.getParameter(request, "feedbackid","");
		String gmnum = ParamUtils.getParameter(request, "gmnum","");
		Map<String, String> result = new HashMap<String, String>();
		try {
			// Both values go through URLDecoder as UTF-8. An absent parameter makes decode throw,
			// which lands in the catch below and gives "fail".
			String talkmess = URLDecoder.decode(request.getParameter("talkmess"), "utf-8");
			String playername = URLDecoder.decode(request.getParameter("playername"), "utf-8");
			
			log.info("回复玩家,id:"+id+",gmnum:"+gmnum+",talkmess:"+talkmess+",playername:"+playername);
			if(id != null && gmnum != null && talkmess != null && playername != null){
				Player player = PlayerManager.getInstance().getPlayer(playername);
				if( player != null ){
					if( player.isOnline() ){
						GmTalk talk = new GmTalk();
						// A non-numeric feedbackid throws NumberFormatException here, before
						// anything is queued, so the player receives nothing.
						talk.setFeedbackid(Long.parseLong(id));
						talk.setName(gmnum);
						talk.setTalkcontent(talkmess);
						talk.setSendDate(System.currentTimeMillis());
						// The reply is queued first and the notice flag second. Each message takes
						// its own sequence number from GameMessageFactory.
						FEEDBACK_GM_TALK_RES res = new FEEDBACK_GM_TALK_RES(GameMessageFactory.nextSequnceNum(), Long.parseLong(id), talk);
						player.addMessageToRightBag(res);
						FEEDBACK_NOTICE_CLIENT_RES not_res = new FEEDBACK_NOTICE_CLIENT_RES(GameMessageFactory.nextSequnceNum(), true);
						player.addMessageToRightBag(not_res);
						// This line is logged only after both messages are queued.
						NewFeedbackManager.logger.warn("[GM回复玩家一个对话] [-------3] [palyerusername:" + player.getUsername() + "] [playervip:" + player.getVipLevel() + "]");
						result.put("result", "success");
					}else{
						result.put("result", "玩家不在线");
					}
					
				}
			}			
		} catch (Exception e) {
			result.put("result", "fail");
		}
		
		return JSONObject.fromObject(result).toString();
	}

}
