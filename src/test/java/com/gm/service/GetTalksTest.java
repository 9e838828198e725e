/*
 * Tests GetTalks, which sends a GM reply on a feedback entry to the named player. An online player
 * gets two messages in order: first the talk, with the feedback id, GM number and text, then a
 * notice with its flag set. An offline player gets nothing and the answer says so. A missing text
 * or a non-numeric feedback id also fails and queues nothing.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.message.FEEDBACK_GM_TALK_RES;
import com.mieshi.engineserver.message.FEEDBACK_NOTICE_CLIENT_RES;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import org.junit.Test;

public class GetTalksTest extends ServletTestSupport {

	@Test
	public void repliesToAnOnlinePlayer() throws Exception {
		assertEquals("{\"result\":\"success\"}", answer("action", "GetTalks", "feedbackid", "11", "gmnum", "GM01", "talkmess", enc("已处理"), "playername", enc("张三")));
		Player p = PlayerManager.getInstance().getPlayer(1001);
		FEEDBACK_GM_TALK_RES res = (FEEDBACK_GM_TALK_RES) p.messages.get(0);
		assertEquals("11 GM01 已处理", res.feedbackId + " " + res.talk.name + " " + res.talk.talkcontent);
		assertTrue(((FEEDBACK_NOTICE_CLIENT_RES) p.messages.get(1)).notice);
	}

	@Test
	public void offlinePlayerGetsNothing() throws Exception {
		assertEquals("{\"result\":\"玩家不在线\"}", answer("action", "GetTalks", "feedbackid", "12", "gmnum", "GM01", "talkmess", "ok", "playername", enc("李四")));
		assertEquals(0, PlayerManager.getInstance().getPlayer(1002).messages.size());
	}

	@Test
	public void missingTextOrUnreadableIdFails() throws Exception {
		// Without talkmess the job fails; it does not send empty text.
		assertEquals("{\"result\":\"fail\"}", answer("action", "GetTalks", "feedbackid", "13", "gmnum", "GM01", "playername", enc("张三")));
		assertEquals("{\"result\":\"fail\"}", answer("action", "GetTalks", "feedbackid", "x", "gmnum", "GM01", "talkmess", "ok", "playername", enc("张三")));
		assertEquals(0, PlayerManager.getInstance().getPlayer(1001).messages.size());
	}
}
