/*
 * Tests JiazuById, which answers a family's summary map, its member rows and its warehouse
 * articles. Money is shown in three units, and each member row carries a title color and a title
 * name. The third member shows an empty name, level and sex, -- for online, and only the salary.
 * An unknown or blank id answers an empty object.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class JiazuByIdTest extends ServletTestSupport {

	@Test
	public void showsFamilyMembersAndWarehouse() throws Exception {
		JSONObject a = JSONObject.fromObject(answer("action", "JiazuById", "jiazuID", "1"));
		JSONObject j = a.getJSONObject("jiazuMap");
		assertEquals("青云 1/昆仑派 3000 2锭500两300文 3/25", j.get("Name") + " " + j.get("ZongPai") + " " + j.get("CurrMaintai") + " "
				+ j.get("JiazuMoney") + " " + j.get("MemberNum") + "/" + j.get("maxMember"));
		// CreateTime is checked only by its length of 19 characters, so the test does not depend
		// on the actual time value.
		assertEquals(19, j.getString("CreateTime").length());
		JSONArray m = a.getJSONArray("jiazuMemberList");
		assertEquals("#F16623 族长 张三 45 1 true 7000", row(m.getJSONObject(0)));
		assertEquals("#00CC00 精英 李四 30 0 false 2000", row(m.getJSONObject(1)));
		assertEquals("#FFFFFF 族员    -- 1000", row(m.getJSONObject(2)));
		assertEquals(1, a.getJSONArray("jiazuArticleList").size());
		assertEquals("金创药", a.getJSONArray("jiazuArticleList").getJSONObject(0).get("ArticleName"));
		// Family 2 answers --/-- for ZongPai.
		assertEquals("--/--", JSONObject.fromObject(answer("action", "JiazuById", "jiazuID", "2")).getJSONObject("jiazuMap").get("ZongPai"));
	}

	private static String row(JSONObject m) {
		return m.get("TitleColor") + " " + m.get("TitleName") + " " + m.get("PlayerName") + " " + m.get("PlayerLevel") + " " + m.get("Sex")
				+ " " + m.get("isOnLine") + " " + m.get("SinglePlayerSalary");
	}

	@Test
	public void unknownOrBlankIdAnswersEmpty() throws Exception {
		assertEquals("{}", answer("action", "JiazuById", "jiazuID", "77"));
		assertEquals("{}", answer("action", "JiazuById", "jiazuID", ""));
	}
}
