/*
 * Tests LeaveUp, which raises a player's level by one. Player 1002 goes from 30 to 31, read back
 * through RoleInfo.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import net.sf.json.JSONObject;

import org.junit.Test;

public class LeaveUpTest extends ServletTestSupport {

	@Test
	public void raisesTheLevelByOne() throws Exception {
		assertEquals("{\"result\":\"success\"}", answer("action", "LeaveUp", "playerid", "1002"));
		JSONObject role = JSONObject.fromObject(answer("action", "RoleInfo", "userName", "zhangsan", "playerName", enc("李四")));
		assertEquals(31, role.getJSONObject("player").getInt("level"));
	}
}
