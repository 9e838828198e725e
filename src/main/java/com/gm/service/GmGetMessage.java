/*
 * Drains the private chat messages held for one GM. Each pending ChatMessage is copied into a
 * RecordMessage for the "alonechat" record and into a map for the JSON response. The GM's queue is
 * then cleared. Saving runs before clearing, so messages are dropped only after they have been
 * recorded.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.chat.ChatMessage;
import com.mieshi.engineserver.chat.ChatMessageService;
import com.mieshi.engineserver.gm.record.RecordManager;
import com.mieshi.engineserver.gm.record.RecordMessage;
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

import org.apache.commons.logging.Log;

/** 私聊消息 */
public class GmGetMessage implements GMService {

	private Log log = GMServlet.log;
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		List<Map<String, Object>> message = new ArrayList<Map<String, Object>>();
		String gmname;
		gmname = request.getParameter("gmNum");
		try {
			// A missing gmNum makes decode throw. The catch logs it and an empty JSON array is
			// returned.
			gmname = URLDecoder.decode(gmname, "utf-8");
			log.info("传入参数   ----> gmname:" + gmname);
			ChatMessageService cms = ChatMessageService.getInstance();
			RecordManager rmanager = RecordManager.getInstance();
			List<ChatMessage> cmess= cms.getGmMessages(gmname);
			List<RecordMessage> rms = new ArrayList<RecordMessage>();
			for(int i=0;i<cmess.size();i++){
				RecordMessage rm = new RecordMessage();
				ChatMessage cm = cmess.get(i);
				// The record stores the sender as "name:id", for example "abc:42".
				rm.setFname(cm.getSenderName()+":"+cm.getSenderId());
				rm.setToname(cm.getReceiverName());
				// The record date uses dashes throughout (yyyy-MM-dd-HH-mm-ss). The JSON field
				// shows the same chatTime in the usual yyyy-MM-dd HH:mm:ss form.
				rm.setSendDate(DateUtil.formatDate(new Date(cm.getChatTime()), "yyyy-MM-dd-HH-mm-ss"));
				rm.setMessage(cm.getMessageText());
				rms.add(rm);
				
				Map<String,Object> maps = new HashMap<String, Object>();
				maps.put("senderName", cm.getSenderName());
				maps.put("senderId", cm.getSenderId());
				maps.put("chatTime", DateUtil.formatDate(new Date(cm.getChatTime()), "yyyy-MM-dd HH:mm:ss"));
				maps.put("message", cm.getMessageText());
				message.add(maps);
			}
			rmanager.saveRecord(rms, "alonechat");
			// If anything above throws, this clear is skipped. The same messages then come back on
			// the next call, and this response holds whatever was collected before the failure.
			cms.clearGmMessages(gmname);
		} catch (Exception e) {
			log.error("", e);
		}
		return JSONArray.fromObject(message).toString();
	}

}
