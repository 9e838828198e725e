/*
 * Checks that SendSystemNotice puts the decoded text on the channel chosen by selected, where 0 to
 * 5 map to rool, hint, system, world, color and server in that order.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.chat.ChatMessage;

import org.junit.Test;

public class SendSystemNoticeTest extends ServletTestSupport {

	@Test
	public void eachSelectedReachesItsChannel() throws Exception {
		String[] channels = { "rool", "hint", "system", "world", "color", "server" };
		for (int i = 0; i < channels.length; i++) {
			assertEquals("发送成功", answer("action", "SendSystemNotice", "msgContent", enc("公告" + i), "selected", "" + i));
			Object line = World.get().channels.get(channels[i]).get(0);
			// The server channel holds the plain text, while the other channels hold ChatMessage
			// objects.
			assertEquals("公告" + i, line instanceof ChatMessage ? ((ChatMessage) line).getMessageText() : line);
		}
	}

	@Test
	public void missingSelectedFails() throws Exception {
		// Without selected, nothing is sent and the answer is the failure text.
		assertEquals("发送失败!", answer("action", "SendSystemNotice", "msgContent", "x"));
		assertTrue(World.get().channels.isEmpty());
	}
}
