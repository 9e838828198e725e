/*
 * Tests ClearSilver, which sets a player's silver to zero. It sends the gateway an action of type
 * 1 that carries the amount removed, which is 99000 for player 1003. An unknown player fails
 * before any gateway message is sent.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.sprite.PlayerManager;
import com.xuanzhi.gamegateway.gmaction.GmAction;

import org.junit.Test;

public class ClearSilverTest extends ServletTestSupport {

	@Test
	public void silverBecomesZeroAndTheOldAmountGoesToTheGateway() throws Exception {
		assertEquals("{\"result\":\"success\"}", answer("action", "ClearSilver", "playerId", "1003", "gmUserName", "GM01", "reason", enc("刷银")));
		assertEquals(0, PlayerManager.getInstance().getPlayer(1003).getSilver());
		GmAction a = World.get().gatewayMessages.get(0).action;
		assertEquals(1, a.actionType);
		assertEquals(99000, a.amount);
	}

	@Test
	public void unknownPlayerFails() throws Exception {
		assertEquals("{\"result\":\"fail\"}", answer("action", "ClearSilver", "playerId", "4242", "gmUserName", "GM01", "reason", "x"));
		assertTrue(World.get().gatewayMessages.isEmpty());
	}
}
