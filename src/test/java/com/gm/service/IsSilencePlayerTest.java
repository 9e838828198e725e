/*
 * Tests IsSilencePlayer, which answers the level that SilencePlayer set while the silence lasts,
 * and 0 when there is none or it has ended. A silence of 0 hours has already ended when queried.
 * Unknown and non-numeric ids fail.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IsSilencePlayerTest extends ServletTestSupport {

	@Test
	public void answersTheLevelWhileTheSilenceLasts() throws Exception {
		answer("action", "SilencePlayer", "playerId", "1003", "hour", "1", "reason", "x", "level", "3");
		assertEquals("{\"result\":\"3\"}", answer("action", "IsSilencePlayer", "playerId", "1003"));
	}

	@Test
	public void noSilenceOrAnEndedOneIsZero() throws Exception {
		assertEquals("{\"result\":\"0\"}", answer("action", "IsSilencePlayer", "playerId", "1001"));
		answer("action", "SilencePlayer", "playerId", "1002", "hour", "0", "reason", "x", "level", "3");
		assertEquals("{\"result\":\"0\"}", answer("action", "IsSilencePlayer", "playerId", "1002"));
	}

	@Test
	public void unknownOrNonNumericIdFails() throws Exception {
		assertEquals("{\"result\":\"fail\"}", answer("action", "IsSilencePlayer", "playerId", "4242"));
		assertEquals("{\"result\":\"fail\"}", answer("action", "IsSilencePlayer", "playerId", "abc"));
	}
}
