/*
 * Tests KickPlayer, which takes an online player offline in PlayerManager and fails for an unknown
 * id.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mieshi.engineserver.sprite.PlayerManager;

import org.junit.Test;

public class KickPlayerTest extends ServletTestSupport {

	@Test
	public void kicksAnOnlinePlayerOffline() throws Exception {
		assertEquals("{\"result\":\"success\"}", answer("action", "KickPlayer", "playerId", "1001"));
		assertFalse(PlayerManager.getInstance().isOnline(1001));
	}

	@Test
	public void unknownPlayerFails() throws Exception {
		assertEquals("{\"result\":\"fail\"}", answer("action", "KickPlayer", "playerId", "4242"));
	}
}
