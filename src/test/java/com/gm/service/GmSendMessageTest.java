/*
 * Tests GmSendMessage. With type tanchu, it opens a window on the player showing the message and
 * one close option. It also records the GM number and the bracketed text in World.gmActions. An
 * unknown player fails, and nothing is recorded. Any other type queues a chat message from the GM
 * to the player.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.chat.ChatMessage;
import com.mieshi.engineserver.message.QUERY_WINDOW_RES;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import org.junit.Test;

public class GmSendMessageTest extends ServletTestSupport {

	@Test
	public void popupGoesToThePlayerAndIsSaved() throws Exception {
		assertEquals("{\"result\":\"success\"}", answer("action", "GmSendMessage", "palyerId", "1001", "gmNum", "GM01", "message", enc("请注意"), "type", "tanchu"));
		QUERY_WINDOW_RES res = (QUERY_WINDOW_RES) PlayerManager.getInstance().getPlayer(1001).messages.get(0);
		assertEquals("请注意 关闭", res.window.descriptionInUUB + " " + res.options[0].getText());
		assertEquals("GM01 [GM弹框:请注意]", String.join(" ", World.get().gmActions.get(0)));
	}

	@Test
	public void unknownPlayerFailsThePopup() throws Exception {
		assertEquals("{\"result\":\"fail\"}", answer("action", "GmSendMessage", "palyerId", "4242", "gmNum", "GM01", "message", "hi", "type", "tanchu"));
		assertEquals(0, World.get().gmActions.size());
	}

	@Test
	public void otherTypeQueuesTheGmsLine() throws Exception {
		// On this path the whole answer is an empty JSON object, with no result field.
		assertEquals("{}", answer("action", "GmSendMessage", "palyerId", "1003", "gmNum", "GM01", "message", enc("你好"), "type", "chat"));
		Player p = PlayerManager.getInstance().getPlayer(1003);
		ChatMessage cm = (ChatMessage) p.messages.get(0);
		assertEquals("GM01 王五 你好", cm.getSenderName() + " " + cm.getReceiverName() + " " + cm.getMessageText());
	}
}
