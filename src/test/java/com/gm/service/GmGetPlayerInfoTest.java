/*
 * Tests GmGetPlayerInfo, which finds a player by palyerId or, when that is blank, by account name,
 * using that account's first player. It then appends a row of VIP order figures to
 * World.orderInfos. An unknown id or account fails and adds no row.
 */
package com.gm.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.World;

import org.junit.Test;

public class GmGetPlayerInfoTest extends ServletTestSupport {

	@Test
	public void gathersTheVipOrderFigures() throws Exception {
		assertEquals("{\"result\":\"success\"}", answer("action", "GmGetPlayerInfo", "palyerId", "1001", "userName", ""));
		// The row starts with the player id, followed by three figures taken from the world data.
		assertArrayEquals(new long[] { 1001, 3, 1000, 100 }, World.get().orderInfos.get(0));
	}

	@Test
	public void byAccountTakesItsFirstPlayerAndUnknownFails() throws Exception {
		assertEquals("{\"result\":\"success\"}", answer("action", "GmGetPlayerInfo", "palyerId", "", "userName", "zhangsan"));
		assertEquals(1001, World.get().orderInfos.get(0)[0]);
		World.get().orderInfos.clear();
		assertEquals("{\"result\":\"fail\"}", answer("action", "GmGetPlayerInfo", "palyerId", "4242", "userName", ""));
		assertEquals("{\"result\":\"fail\"}", answer("action", "GmGetPlayerInfo", "palyerId", "", "userName", "nobody"));
		assertTrue(World.get().orderInfos.isEmpty());
	}
}
