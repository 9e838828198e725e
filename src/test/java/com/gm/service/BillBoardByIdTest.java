/*
 * Tests BillBoardById, which answers the title row and the data rows of one ranking chosen by menu
 * and sub-menu.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import net.sf.json.JSONObject;

import org.junit.Test;

public class BillBoardByIdTest extends ServletTestSupport {

	@Test
	public void showsTitlesAndRows() throws Exception {
		JSONObject a = JSONObject.fromObject(answer("action", "BillBoardById", "menu", enc("财富榜"), "sub", enc("银两")));
		assertEquals("[\"排名\",\"角色名\",\"银两\"]", a.get("Titles").toString());
		assertEquals("[{\"DateValues\":[\"1\",\"王五\",\"99000\"],\"DateId\":\"1003\"}]", a.get("DateList").toString());
	}

	@Test
	public void unknownOrMissingPairAnswersEmpty() throws Exception {
		// A sub-menu that is not under the menu, or no sub parameter at all, gives an empty JSON
		// object instead of an error.
		assertEquals("{}", answer("action", "BillBoardById", "menu", enc("财富榜"), "sub", enc("总榜")));
		assertEquals("{}", answer("action", "BillBoardById", "menu", enc("等级榜")));
	}
}
