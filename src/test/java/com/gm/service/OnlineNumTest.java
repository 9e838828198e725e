/*
 * Checks the OnlineNum answer, a JSON array of [minute, count] pairs over a range of days, where
 * the minute index keeps counting across days.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;

import org.junit.Test;

public class OnlineNumTest extends ServletTestSupport {

	/** the number of [minute,n] pairs, then those with n above 0 */
	private static String counted(String startday, String endday) throws Exception {
		JSONArray all = JSONArray.fromObject(answer("action", "OnlineNum", "startday", startday, "endday", endday));
		String counted = all.size() + ":";
		for (Object pair : all) {
			if (((JSONArray) pair).getInt(1) > 0) counted += pair;
		}
		return counted;
	}

	@Test
	public void eachDayOfTheRange() throws Exception {
		// Two days give 2880 pairs: 1440 is minute 0 of the second day, and 2040 is that day's
		// minute 600.
		assertEquals("2880:[720,4][721,5][1440,2][1441,3][2040,5][2879,1]", counted("2026-12-15", "2026-12-16"));
	}

	@Test
	public void blankMeansTodayAndAnEmptyRangeHasNone() throws Exception {
		// Blank dates mean today: 1440 pairs with one nonzero count. An end day before the start
		// day gives an empty array.
		assertTrue(counted("", "").matches("1440:\\[\\d+,2\\]"));
		assertEquals("0:", counted("2026-12-16", "2026-12-15"));
	}
}
