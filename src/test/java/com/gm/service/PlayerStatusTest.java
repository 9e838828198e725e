/*
 * Checks the PlayerStatus answer. subMap.state joins the player's state names, each one preceded
 * by a space, and subList describes each buff with its template, causer, level and flag texts. The
 * last test points gm.world at another world file and reloads. Its finally clears the property, so
 * the next test's reload reads the default file again.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import com.mieshi.engineserver.World;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class PlayerStatusTest extends ServletTestSupport {

	private static JSONObject status(String param, String value) throws Exception {
		return JSONObject.fromObject(answer("action", "PlayerStatus", param, value));
	}

	@Test
	public void namesTheStateAndListsTheBuffs() throws Exception {
		JSONObject r = status("playerID", "1001");
		// Even a single state keeps its leading space.
		assertEquals(" 眩晕", r.getJSONObject("subMap").getString("state"));
		JSONArray buffs = r.getJSONArray("subList");
		assertEquals(2, buffs.size());
		JSONObject stun = buffs.getJSONObject(0);
		assertEquals("眩晕术", stun.getString("Template"));
		assertEquals("王五", stun.getString("Causer"));
		assertEquals(2, stun.getInt("Level"));
		assertEquals("有害", stun.getString("Advantageous"));
		assertEquals("同步", stun.getString("SyncWithClient"));
		assertEquals("依赖时间", stun.getString("Forover"));
		// A buff with no causer still has the key, with an empty string.
		assertEquals("", buffs.getJSONObject(1).getString("Causer"));
	}

	@Test
	public void unknownIdHasNoState() throws Exception {
		JSONObject sub = status("playerID", "4242").getJSONObject("subMap");
		// An unknown ID gives an error message and the no-state text, not a failure.
		assertEquals("ID为4242的玩家不存在！", sub.getString("errorMessage"));
		assertEquals(" 无状态", sub.getString("state"));
	}

	@Test
	public void everyFlagSetShowsOnAnotherWorldFile() throws Exception {
		System.setProperty("gm.world", getClass().getResource("/player-world.json").getPath());
		try {
			// The reload is needed because the @Before reload already read the default file before
			// the property was set.
			World.reload();
			assertEquals(" 定身 眩晕 战斗", status("playerName", enc("赵六")).getJSONObject("subMap").getString("state"));
			assertEquals(" 中毒 虚弱", status("playerID", "8").getJSONObject("subMap").getString("state"));
		} finally {
			System.clearProperty("gm.world");
		}
	}
}
