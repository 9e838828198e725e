/*
 * Tests Dajin, which answers whether the studio manager flags a player. The manager starts
 * uninitialised, and the first query initialises it. Player 1003 is flagged. Player 1001, an
 * unknown id and a blank id all answer false.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.dajing.DajingStudioManager;

import org.junit.Test;

public class DajinTest extends ServletTestSupport {

	@Test
	public void aStudioAccountsPlayerIsFlagged() throws Exception {
		assertFalse(DajingStudioManager.getInstance().initialized);
		assertEquals("{\"result\":\"true\"}", answer("action", "Dajin", "playerID", "1003"));
		assertTrue(DajingStudioManager.getInstance().initialized);
	}

	@Test
	public void otherUnknownOrBlankPlayerIsNot() throws Exception {
		assertEquals("{\"result\":\"false\"}", answer("action", "Dajin", "playerID", "1001"));
		assertEquals("{\"result\":\"false\"}", answer("action", "Dajin", "playerID", "4242"));
		assertEquals("{\"result\":\"false\"}", answer("action", "Dajin", "playerID", ""));
	}
}
