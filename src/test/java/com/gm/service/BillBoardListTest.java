/*
 * Tests BillBoardList, which lists each ranking menu, in order, with the names of its sub-menus.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;

import org.junit.Test;

public class BillBoardListTest extends ServletTestSupport {

	@Test
	public void listsMenusWithTheirSubMenus() throws Exception {
		JSONArray a = JSONArray.fromObject(answer("action", "BillBoardList"));
		assertEquals(2, a.size());
		// The menu and its sub-menus are joined with a space, so one assertion checks both.
		assertEquals("等级榜 [\"总榜\",\"斗罗\"]", a.getJSONObject(0).get("menu") + " " + a.getJSONObject(0).get("subMenus"));
		assertEquals("财富榜 [\"银两\"]", a.getJSONObject(1).get("menu") + " " + a.getJSONObject(1).get("subMenus"));
	}
}
