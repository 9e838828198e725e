/*
 * Checks that SilencePlayer stores a level, a reason and an end time in the world's silences map,
 * and that it fails on a non-numeric player ID.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.World;

import org.junit.Test;

public class SilencePlayerTest extends ServletTestSupport {

	@Test
	public void keepsTheSilence() throws Exception {
		assertEquals("{\"result\":\"success\"}", answer("action", "SilencePlayer", "playerId", "1001", "hour", "2", "reason", enc("刷屏"), "level", "2"));
		Object[] s = World.get().silences.get(1001L);
		assertEquals("2 刷屏", s[0] + " " + s[1]);
		// The end time must be two hours (7200000 ms) from now, within one minute.
		assertTrue(Math.abs((Long) s[2] - System.currentTimeMillis() - 7200000L) < 60000L);
	}

	@Test
	public void nonNumericIdFails() throws Exception {
		assertEquals("{\"result\":\"fail\"}", answer("action", "SilencePlayer", "playerId", "abc", "hour", "2", "reason", "x", "level", "2"));
	}
}
