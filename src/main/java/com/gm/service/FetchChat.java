/*
 * Returns the current world chat messages as a JSON array, each entry holding the sender's
 * account, VIP level, name and id, the text, the formatted time and a fixed target label. The
 * keyword filter lives in the static GMCache.CHAT_KEY collection, which is shared across requests:
 * a call with isUpdateKey "yes" replaces it, and every later call uses it until it is replaced
 * again. After the messages are read, the world message list is cleared, so a later call sees only
 * messages added after this one.
 */
package com.gm.service;

import com.gm.model.GMCache;
import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.chat.ChatMessage;
import com.mieshi.engineserver.chat.ChatMessageService;
import com.mieshi.engineserver.datasource.language.Translate;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;
import com.xuanzhi.tools.text.DateUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class FetchChat implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		
		String keys = request.getParameter("keys");
		String isUpdateKey = request.getParameter("isUpdateKey");
		
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		
		try{
			
			if (keys != null) {
				keys = URLDecoder.decode(keys, "utf-8");
			}
			
			log.info("获取聊天记录,isUpdateKey:"+isUpdateKey+",keys:"+keys);
			
			// Updating with a blank keys value leaves the filter empty, which switches the service
			// to returning every message.
			if("yes".equals(isUpdateKey)){
				GMCache.CHAT_KEY.clear();
				if(StringUtils.isNotBlank(keys)){
					String[] keyParts = keys.split(",");
					for(String key : keyParts){
						GMCache.CHAT_KEY.add(key);
					}
				}
			}
			
			ChatMessageService cms = ChatMessageService.getInstance();
			
			List<ChatMessage> cmess = cms.getWorldMessageList();
			
			for(ChatMessage cm : cmess){
				
				//判断是否不需要过滤
				if(GMCache.CHAT_KEY == null || GMCache.CHAT_KEY.size() == 0){
					
					Player p = PlayerManager.getInstance().getPlayer(cm.getSenderId());
					
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("userName", p.getUsername());
					map.put("viplevel", p.getVipLevel());
					map.put("senderName", cm.getSenderName());
					map.put("senderId", cm.getSenderId());
					map.put("message", cm.getMessageText());
					map.put("chatTime", DateUtil.formatDate(new Date(cm.getChatTime()), "yyyy-MM-dd HH:mm:ss"));
					map.put("toName", Translate.text_4220);
					list.add(map);
					
				}else{
					//进行聊天消息过滤
					
					for(String key : GMCache.CHAT_KEY){
						
						if(StringUtils.isNotBlank(cm.getMessageText()) && cm.getMessageText().indexOf(key)>-1){
							
							Player p = PlayerManager.getInstance().getPlayer(cm.getSenderId());
							
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("userName", p.getUsername());
							map.put("viplevel", p.getVipLevel());
							map.put("senderName", cm.getSenderName());
							map.put("senderId", cm.getSenderId());
							map.put("message", cm.getMessageText());
							map.put("chatTime", DateUtil.formatDate(new Date(cm.getChatTime()), "yyyy-MM-dd HH:mm:ss"));
							map.put("toName", Translate.text_4220);
							list.add(map);
							// The break adds a message only once even when several keywords match
							// it; for example, keys "a,b" with the text "ab" give a single entry.
							break;
						}
					}
				}
				
			}
			
			//清空聊天消息
			cms.getWorldMessageList().clear();
			
		}catch(Exception ex){
			log.error("",ex);
		}
		
		
		return JSONArray.fromObject(list).toString();
	}

	
	/**
	 * Manual check that splits a sample keyword string on commas, adds each part to the shared
	 * cache and prints the cache.
	 */
	public static void main(String[] args) {
		String keys = "你好";
		if(StringUtils.isNotBlank(keys)){
			String[] keyParts = keys.split(",");
			for(String key : keyParts){
				GMCache.CHAT_KEY.add(key);
			}
		}
		
		System.out.println(GMCache.CHAT_KEY);
	}
	
}
