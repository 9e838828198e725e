package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gm.model.GMCache;
import com.mieshi.engineserver.World;
import com.mieshi.engineserver.chat.ChatMessage;

import net.sf.json.JSONArray;

import org.junit.Test;

public class SendSystemNoticeTest extends ServletTestSupport {

	@Test
	public void worldNoticeShowsInTheWorldChat() throws Exception {
		assertEquals("发送成功", answer("action", "SendSystemNotice", "msgContent", enc("系统维护"), "selected", "3"));
		GMCache.CHAT_KEY.clear();
		JSONArray lines = JSONArray.fromObject(answer("action", "FetchChat", "keys", ""));
		assertEquals("系统维护", lines.getJSONObject(2).get("message"));
	}

	@Test
	public void eachOtherSelectedReachesItsChannel() throws Exception {
		String[] channels = { "rool", "hint", "system", null, "color", "server" };
		for (int i = 0; i < channels.length; i++) {
			if (channels[i] == null) continue;
			assertEquals("发送成功", answer("action", "SendSystemNotice", "msgContent", enc("公告" + i), "selected", "" + i));
			Object line = World.get().channels.get(channels[i]).get(0);
			assertEquals("公告" + i, line instanceof ChatMessage ? ((ChatMessage) line).getMessageText() : line);
		}
	}

	@Test
	public void missingSelectedFails() throws Exception {
		assertEquals("发送失败!", answer("action", "SendSystemNotice", "msgContent", "x"));
		assertTrue(World.get().channels.isEmpty());
	}
}
