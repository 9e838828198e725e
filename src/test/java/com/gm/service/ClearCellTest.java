/*
 * Tests ClearCell, which empties one cell, chosen by knapsack type and index, and reports the
 * removed article to the gateway as a GM action. The sent helper reads the n-th gateway message as
 * its type, amount and article name. An emptied cell shows in RoleInfo under the empty-cell name.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import com.mieshi.engineserver.World;
import com.xuanzhi.gamegateway.gmaction.GmAction;

import net.sf.json.JSONObject;

import org.junit.Test;

public class ClearCellTest extends ServletTestSupport {

	private static String clear(String playerId, String type, String index) throws Exception {
		return answer("action", "ClearCell", "playerId", playerId, "gmUserName", "GM01", "type", type, "index", index);
	}

	/** type, amount and article of the n-th GM action the gateway received */
	private static String sent(int n) {
		GmAction a = World.get().gatewayMessages.get(n).action;
		return a.actionType + " " + a.amount + " " + a.articleInfo;
	}

	@Test
	public void emptiesTheCellAndTellsTheGateway() throws Exception {
		assertEquals("{\"result\":\"success\"}", clear("1001", "common", "0"));
		JSONObject role = JSONObject.fromObject(answer("action", "RoleInfo", "userName", "zhangsan", "playerName", enc("张三")));
		assertEquals("空", role.getJSONArray("knapsack").getJSONObject(0).getString("name"));
		assertEquals("12 20 金创药", sent(0));
	}

	@Test
	public void otherKnapsacksEmptyCellsAndMistakes() throws Exception {
		assertEquals("{\"result\":\"success\"}", clear("1001", "fangbao", "0"));
		assertEquals("{\"result\":\"success\"}", clear("1001", "cangku", "0"));
		assertEquals("{\"result\":\"success\"}", clear("1001", "common", "1"));
		assertEquals("12 5 回城符", sent(0));
		assertEquals("12 2 回城符", sent(1));
		// Three clears succeeded but only two messages arrived, so one of them had nothing to
		// report and sent no gateway action.
		assertEquals(2, World.get().gatewayMessages.size());
		// An unknown player fails, and so does an index beyond the knapsack.
		assertEquals("{\"result\":\"fail\"}", clear("4242", "common", "0"));
		assertEquals("{\"result\":\"fail\"}", clear("1001", "common", "9"));
	}
}
