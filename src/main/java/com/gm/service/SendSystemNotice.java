/*
 * Broadcasts GM text through the chat service on the channel chosen by the selected parameter. The
 * text is URL-decoded into a chat message with empty item and task attachments, type and sort 7
 * and the current time. The reply is plain text: success, failure after an exception, or empty
 * when msgContent is missing.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.chat.ChatMessage;
import com.mieshi.engineserver.chat.ChatMessageItem;
import com.mieshi.engineserver.chat.ChatMessageService;
import com.mieshi.engineserver.chat.ChatMessageTask;

import java.net.URLDecoder;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;

/**
 * @Description: 发送系统公告
 */

public class SendSystemNotice implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		String result = "";
		String msgContent = request.getParameter("msgContent");
		String selected = request.getParameter("selected");
		try {
			if (msgContent != null) {
				msgContent = URLDecoder.decode(msgContent, "utf-8");
				ChatMessageService service = ChatMessageService.getInstance();
				ChatMessage msg = new ChatMessage();
				ChatMessageItem item = new ChatMessageItem();
				ChatMessageTask task = new ChatMessageTask();
				msg.setAccessoryItem(item);
				msg.setAccessoryTask(task);
				msg.setChatTime(new Date().getTime());
				msg.setChatType(7);
				msg.setMessageText(msgContent);
				msg.setSort(7);
				// A missing selected parameter throws here and the reply is failure. A value
				// outside 0 to 5 sends nothing yet still reports success.
				if (selected.trim().equals("2")) {
					service.sendMessageToSystem(msg); // 聊天窗口
				} else if (selected.trim().equals("1")) {
					service.sendHintMessageToSystem(msg); // 屏幕上方提示
				} else if (selected.trim().equals("0")) {
					service.sendRoolMessageToSystem(msg); // 跑马灯
				} else if (selected.trim().equals("3")) {
					service.sendMessageToWorld(msg); // 世界窗口
				} else if (selected.trim().equals("4")) {
					service.sendColorMessageToWorld(msg); // 屏幕红色提示
				} else if (selected.trim().equals("5")) {
					// This channel takes the raw decoded text, not the built message.
					service.sendMessageToServer(msgContent); // 走马灯
				}
				result = "发送成功";
			}
		} catch (Exception e) {
			result = "发送失败!";
			log.error("", e);
		}
		return result;
	}
}
