/*
 * Tests Cangku, which sets a player's warehouse password. A blank new password fails and keeps the
 * old one; player 1001 keeps 1234.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import com.mieshi.engineserver.sprite.PlayerManager;

import org.junit.Test;

public class CangkuTest extends ServletTestSupport {

	@Test
	public void setsTheWarehousePassword() throws Exception {
		assertEquals("{\"result\":\"success\"}", answer("action", "Cangku", "playerID", "1002", "newPWD", "5678", "gmUserName", "GM01", "reason", "x"));
		// The password is read back from the player object to show that the change was made.
		assertEquals("5678", PlayerManager.getInstance().getPlayer(1002).getCangkuPassword());
	}

	@Test
	public void blankPasswordFails() throws Exception {
		assertEquals("{\"result\":\"fail\"}", answer("action", "Cangku", "playerID", "1001", "newPWD", "", "gmUserName", "GM01", "reason", "x"));
		assertEquals("1234", PlayerManager.getInstance().getPlayer(1001).getCangkuPassword());
	}
}
