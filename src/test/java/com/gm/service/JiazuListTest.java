/*
 * Tests JiazuList. It lists families with their level, country, upkeep, money, consumption, online
 * and maximum members, and prosperity. It also gives a summary of level mismatches and of families
 * per country. Listing repairs data as it goes: family 1, at level 3 with a level-4 station, is
 * raised to 4, and family 2's station is linked to the manager's family object. Another world file
 * checks the defaults, such as -- for missing upkeep.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.jiazu.service.JiazuManager;
import com.mieshi.engineserver.septstation.service.SeptStationManager;

import net.sf.json.JSONObject;

import org.junit.Test;

public class JiazuListTest extends ServletTestSupport {

	@Test
	public void listsFamiliesAndMendsTheirStations() throws Exception {
		JSONObject a = JSONObject.fromObject(answer("action", "JiazuList"));
		JSONObject first = a.getJSONArray("subList").getJSONObject(0);
		assertEquals("青云 4 昆仑 3000 2锭500两300文 150两 3/30 800", first.getString("name") + " " + first.get("level") + " "
				+ first.get("countryName") + " " + first.get("currMaintai") + " " + first.get("money") + " "
				+ first.get("constructionConsume") + " " + first.get("onlineMember") + " " + first.get("prosperity"));
		// sbf records the mismatch found on this call and the station restored. The listing at the
		// end answers it empty because the repair has already been made.
		assertEquals("等级不符:青云[家族等级3][驻地等级:4]</BR>[驻地恢复:天音]", a.getJSONObject("subMap").getString("sbf"));
		// The counts cover the three countries and add up to the total of 2.
		assertEquals("[系统中家族个数:2]昆仑:1个.九黎:1个.万法:0个.", a.getJSONObject("subMap").getString("sbCountry"));
		assertEquals(4, JiazuManager.getInstance().getJiazu(1).getLevel());
		assertSame(JiazuManager.getInstance().getJiazu(2), SeptStationManager.getInstance().getSeptStationBySeptId(2).getJiazu());
		assertEquals("", JSONObject.fromObject(answer("action", "JiazuList")).getJSONObject("subMap").getString("sbf"));
	}

	@Test
	public void familiesOnAnotherWorldFile() throws Exception {
		System.setProperty("gm.world", "src/test/resources/family-world.json");
		try {
			World.reload();
			JSONObject a = JSONObject.fromObject(answer("action", "JiazuList"));
			assertEquals("玄武", a.getJSONArray("subList").getJSONObject(0).get("name"));
			assertEquals("--", a.getJSONArray("subList").getJSONObject(1).get("currMaintai"));
			assertEquals("", a.getJSONObject("subMap").get("sbf"));
			assertEquals("[系统中家族个数:2]昆仑:0个.九黎:0个.万法:2个.", a.getJSONObject("subMap").get("sbCountry"));
			JSONObject b = JSONObject.fromObject(answer("action", "JiazuById", "jiazuID", "5"));
			assertEquals("-- 9/NULL", b.getJSONObject("jiazuMap").get("CurrMaintai") + " " + b.getJSONObject("jiazuMap").get("ZongPai"));
			assertEquals("#69ACF5", b.getJSONArray("jiazuMemberList").getJSONObject(0).get("TitleColor"));
			// Dajin reads the same reloaded world, and player 1 is flagged there.
			assertEquals("{\"result\":\"true\"}", answer("action", "Dajin", "playerID", "1"));
		} finally {
			System.clearProperty("gm.world");
		}
	}
}
