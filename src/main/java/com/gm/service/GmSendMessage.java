/*
 * Sends a GM message to a player in one of two ways, chosen by the type parameter. "tanchu" builds
 * a temporary popup window with a cancel button, queues it to the player and logs the action
 * through ActionManager. Any other type hands the text to ChatMessageService as a GM private chat.
 * Only the popup path writes a result, so the chat path answers "{}" whether or not it succeeded.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.chat.ChatMessageService;
import com.mieshi.engineserver.datasource.language.Translate;
import com.mieshi.engineserver.gm.record.ActionManager;
import com.mieshi.engineserver.menu.MenuWindow;
import com.mieshi.engineserver.menu.Option;
import com.mieshi.engineserver.menu.Option_Cancel;
import com.mieshi.engineserver.menu.WindowManager;
import com.mieshi.engineserver.message.GameMessageFactory;
import com.mieshi.engineserver.message.QUERY_WINDOW_RES;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

/** GM聊天 发送信息 */
public class GmSendMessage implements GMService {
	private Log log = GMServlet.log;
	
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		Map<String, String> result = new HashMap<String, String>();
		
		String playerId;
		String gmname;
		String message;
		String type;
		playerId = request.getParameter("palyerId");
		gmname = request.getParameter("gmNum");
		message = request.getParameter("message");
		type = request.getParameter("type");
		
		try {
			// message must be present. Decoding null throws, and the outer catch leaves the result
			// empty.
			message = URLDecoder.decode(message, "utf-8");
			// This log runs before gmNum is decoded, so it shows the raw value.
			log.info("GM给玩家发送私聊信息： type:" + type + ", playerId:" + playerId + ",gmName:" + gmname +
					",message:" + message);
			gmname = URLDecoder.decode(gmname, "utf-8");
			if("tanchu".equals(type)){
				PlayerManager pmanager = PlayerManager.getInstance();
				ActionManager amanager = ActionManager.getInstance();
				try {
					// An unknown id leaves p null, so the next call on it throws. That is reported
					// as "fail" before any window is sent.
					Player p = pmanager.getPlayer(Long.parseLong(playerId));
					if(ActionManager.logger.isInfoEnabled()){
						ActionManager.logger.info("[弹框提示] [账号："+p.getUsername()+"] [角色名："+p.getName()+"] [ID："+p.getId()+"] [弹框消息："+message+"] [gm操作人："+gmname+"]");
						
					}
					WindowManager wm = WindowManager.getInstance();
					// 600 is passed to createTempMenuWindow as given. The window size is then set
					// to 1000 by 1000.
					MenuWindow mw = wm.createTempMenuWindow(600);
					mw.setTitle(Translate.text_4223);
					mw.setDescriptionInUUB(message);
					mw.setWidth(1000);
					mw.setHeight(1000);
					
					Option_Cancel o = new Option_Cancel();
					o.setText(Translate.text_2901);
					// The cancel option is the window's only option.
					mw.setOptions(new Option[]{o});
					QUERY_WINDOW_RES re = new QUERY_WINDOW_RES(GameMessageFactory.nextSequnceNum(), mw, mw.getOptions());
					p.addMessageToRightBag(re);
					// The audit entry is saved after the window is queued. It joins
					// Translate.text_4224, the message and a closing bracket.
					amanager.save(gmname, Translate.text_4224 + message + "]");
					result.put("result", "success");

				} catch (Exception e) {
					log.error("", e);
					result.put("result", "fail");
				}
			}else{
				ChatMessageService cms = ChatMessageService.getInstance();
				// Failures here, such as a non-numeric palyerId, are only logged, and the result
				// stays empty.
				cms.sendGmMessage(gmname, Long.parseLong(playerId), message);
			}
			
		} catch (Exception e) {
			log.error("", e);
		}
		return JSONObject.fromObject(result).toString();
	}

}
