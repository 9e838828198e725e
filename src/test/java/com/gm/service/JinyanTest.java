/*
 * Tests Jinyan, which stores a chat-ban end time in World.bans; RoleInfo then shows it as
 * isPlayerBaned. A bantime of 30 must give an end past now plus 1,790,000 ms, just under 30
 * minutes, which leaves slack for the time the call takes. Unknown or non-numeric ids fail and add
 * no ban.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.World;

import net.sf.json.JSONObject;

import org.junit.Test;

public class JinyanTest extends ServletTestSupport {

	@Test
	public void bansTheChatForTheTimeGiven() throws Exception {
		assertEquals("{\"result\":\"success\"}", answer("action", "Jinyan", "playerId", "1003", "bantime", "30"));
		assertTrue(World.get().bans.get(1003L) > System.currentTimeMillis() + 1790000L);
		JSONObject info = JSONObject.fromObject(answer("action", "RoleInfo", "userName", "wangwu", "playerName", enc("王五")));
		assertEquals(true, info.getJSONObject("player").get("isPlayerBaned"));
	}

	@Test
	public void unknownOrNonNumericIdFails() throws Exception {
		assertEquals("{\"result\":\"fail\"}", answer("action", "Jinyan", "playerId", "4242", "bantime", "30"));
		assertEquals("{\"result\":\"fail\"}", answer("action", "Jinyan", "playerId", "abc", "bantime", "30"));
		assertTrue(World.get().bans.isEmpty());
	}
}
