/*
 * Checks that UnSilencePlayer lifts a silence, which IsSilencePlayer then reports as level 0, and
 * that it fails on a non-numeric ID.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnSilencePlayerTest extends ServletTestSupport {

	@Test
	public void liftsTheSilence() throws Exception {
		// The silence is set through the servlet first, so there is one to lift.
		answer("action", "SilencePlayer", "playerId", "1001", "hour", "2", "reason", "x", "level", "2");
		assertEquals("{\"result\":\"success\"}", answer("action", "UnSilencePlayer", "playerId", "1001"));
		assertEquals("{\"result\":\"0\"}", answer("action", "IsSilencePlayer", "playerId", "1001"));
	}

	@Test
	public void nonNumericIdFails() throws Exception {
		assertEquals("{\"result\":\"fail\"}", answer("action", "UnSilencePlayer", "playerId", "abc"));
	}
}
