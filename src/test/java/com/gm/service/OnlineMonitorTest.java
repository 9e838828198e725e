/*
 * Checks the OnlineMonitor answer: "minute,count" pairs for today joined by semicolons, one pair
 * per minute of the day.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OnlineMonitorTest extends ServletTestSupport {

	@Test
	public void todaysCountsWithThePlayersOnlineNow() throws Exception {
		String minutes = answer("action", "OnlineMonitor", "index", "");
		assertEquals(1440, minutes.split(";").length);
		// Removing every zero-count pair must leave exactly one pair, with count 2.
		assertTrue(minutes.replaceAll("\\d+,0;?", "").matches("\\d+,2;?"));
	}

	@Test
	public void fromTheIndexOn() throws Exception {
		// Index 1438 starts the list there, leaving only minutes 1438 and 1439.
		assertTrue(answer("action", "OnlineMonitor", "index", "1438").matches("1438,\\d+;1439,\\d+"));
	}
}
