/*
 * Checks the PlayerTask action, which opens a player's next main-line task and answers success or
 * fail JSON. The tests read the stub Player's nextCanAcceptTasks, dirtyFields and messages to see
 * what the action changed.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.message.NEXT_TASK_OPEN;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.util.Arrays;

import org.junit.Test;

public class PlayerTaskTest extends ServletTestSupport {

	private static final String SUCCESS = "{\"result\":\"success\"}";

	private static final String FAIL = "{\"result\":\"fail\"}";

	@Test
	public void opensTheNextMainLineTask() throws Exception {
		assertEquals(SUCCESS, answer("action", "PlayerTask", "playerID", "1001"));
		Player p = PlayerManager.getInstance().getPlayer(1001);
		// Task 7003 becomes the only next task, the field is marked dirty, and exactly one
		// NEXT_TASK_OPEN message for 7003 is queued to the player.
		assertEquals(Arrays.asList(7003L), p.getNextCanAcceptTasks());
		assertTrue(p.dirtyFields.contains("nextCanAcceptTasks"));
		assertEquals(1, p.messages.size());
		assertEquals(7003, ((NEXT_TASK_OPEN) p.messages.get(0)).task.getId());
	}

	@Test
	public void offlinePlayerGetsNoMessageAndNothingOpensTwice() throws Exception {
		// After the kick, the first call still opens 7003 but queues no message. The second call
		// fails because 7003 is already open, and the list stays [7003].
		PlayerManager.getInstance().kickPlayer(1001);
		answer("action", "PlayerTask", "playerID", "1001");
		assertEquals(FAIL, answer("action", "PlayerTask", "playerID", "1001"));
		Player p = PlayerManager.getInstance().getPlayer(1001);
		assertEquals(Arrays.asList(7003L), p.getNextCanAcceptTasks());
		assertEquals(0, p.messages.size());
	}

	@Test
	public void nothingOpensAfterTheLatestGroupOrForATakenTask() throws Exception {
		// 1002 delivered 新手村 then 江湖, which opens nothing; 1003 has taken 7003 already
		for (long id : new long[] { 1002, 1003 }) {
			assertEquals(FAIL, answer("action", "PlayerTask", "playerID", String.valueOf(id)));
			assertEquals(0, PlayerManager.getInstance().getPlayer(id).getNextCanAcceptTasks().size());
		}
	}

	@Test
	public void unknownOrMalformedPlayerFails() throws Exception {
		// An unknown ID and a non-numeric ID both answer fail.
		assertEquals(FAIL, answer("action", "PlayerTask", "playerID", "4242"));
		assertEquals(FAIL, answer("action", "PlayerTask", "playerID", "x"));
	}
}
