/*
 * Tests FetchChat, which drains the world chat and answers its lines as JSON, so a second fetch
 * answers an empty array. The filter keys are kept in the static GMCache.CHAT_KEY, and they are
 * replaced by the comma-separated keys parameter when isUpdateKey is yes. Because the list is
 * static, it is cleared before each test.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import com.gm.model.GMCache;
import com.mieshi.engineserver.World;

import java.util.Arrays;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;

public class FetchChatTest extends ServletTestSupport {

	@Before
	public void noKeys() {
		GMCache.CHAT_KEY.clear();
	}

	@Test
	public void fetchesTheWorldChatOnce() throws Exception {
		JSONArray lines = JSONArray.fromObject(answer("action", "FetchChat", "keys", ""));
		assertEquals(2, lines.size());
		JSONObject first = lines.getJSONObject(0);
		assertEquals("zhangsan 3 有人组队打副本吗 世界", first.get("userName") + " " + first.get("viplevel") + " " + first.get("message") + " " + first.get("toName"));
		assertEquals("wangwu", lines.getJSONObject(1).get("userName"));
		assertEquals("[]", answer("action", "FetchChat", "keys", ""));
	}

	@Test
	public void keptKeysFilterThePlayerLines() throws Exception {
		// The system notice contains one of the keys, yet only the player's line is answered, and
		// the whole queue is still emptied.
		answer("action", "SendSystemNotice", "msgContent", enc("系统维护"), "selected", "3");
		JSONArray lines = JSONArray.fromObject(answer("action", "FetchChat", "keys", enc("维护,副本"), "isUpdateKey", "yes"));
		assertEquals(Arrays.asList("维护", "副本"), GMCache.CHAT_KEY);
		assertEquals(1, lines.size());
		assertEquals("zhangsan 有人组队打副本吗", lines.getJSONObject(0).get("userName") + " " + lines.getJSONObject(0).get("message"));
		assertEquals(0, World.get().worldChat.size());
	}

	@Test
	public void worksOnAnotherWorldFile() throws Exception {
		// The world file is taken from a path relative to the working directory here, not from the
		// classpath.
		System.setProperty("gm.world", "src/test/resources/chat-world.json");
		try {
			World.reload();
			JSONObject line = JSONArray.fromObject(answer("action", "FetchChat", "keys", "")).getJSONObject(0);
			assertEquals("lisi 7 收徒", line.get("userName") + " " + line.get("viplevel") + " " + line.get("message"));
		} finally {
			System.clearProperty("gm.world");
		}
	}
}
