/*
 * Checks the PlayerPropertyQuery answer for a player found by ID or by URL-encoded name. Its
 * subList rows give each settable property's name, type and old value, and sometimes a string
 * value. Its subMap carries the player's name and current game.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.Test;

public class PlayerPropertyQueryTest extends ServletTestSupport {

	/** the subMap; puts each row's name with its type and value in rows */
	private static JSONObject query(Map<String, String> rows, String... param) throws Exception {
		JSONObject r = JSONObject.fromObject(answer("action", "PlayerPropertyQuery", param[0], param[1]));
		for (Object o : r.getJSONArray("subList")) {
			JSONObject row = (JSONObject) o;
			// A row reads "type old", with " value" added only when value is a JSON string, e.g.
			// "long 12345" for a row without one.
			rows.put(row.getString("name"), row.getString("type") + " " + row.getString("old") + (row.get("value") instanceof String ? " " + row.get("value") : ""));
		}
		return r.getJSONObject("subMap");
	}

	@Test
	public void listsTheSettablePropertiesWithTheirValues() throws Exception {
		Map<String, String> rows = new HashMap<String, String>();
		JSONObject sub = query(rows, "playerID", "1001");
		assertEquals("long 12345", rows.get("silver"));
		assertEquals("java.lang.String 1234", rows.get("cangkuPassword"));
		assertEquals("long 100", rows.get("chargePoints"));
		assertEquals("int 3200 角色当前的生命值", rows.get("hp"));
		// The id field must not be offered as a settable property.
		assertFalse(rows.containsKey("id"));
		assertEquals("扬州城", sub.getString("CurrentGame"));
		assertEquals("张三", sub.getString("playerName"));
	}

	@Test
	public void noGameAndNoPlayer() throws Exception {
		Map<String, String> rows = new HashMap<String, String>();
		// A player who is in no game shows "-" as CurrentGame.
		assertEquals("-", query(rows, "playerName", enc("李四")).getString("CurrentGame"));
		assertEquals("long 800", rows.get("silver"));
		// An unknown ID gives an empty subMap but still lists the rows, with empty old values.
		// That is why silver is overwritten to "long ".
		assertEquals(0, query(rows, "playerID", "4242").size());
		assertEquals("long ", rows.get("silver"));
	}
}
