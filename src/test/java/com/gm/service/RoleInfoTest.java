/*
 * Checks the RoleInfo answer for a player looked up by account name and URL-encoded player name.
 * It holds a player profile whose relations are "<br>"-ended lines, the equipment_dangqian and
 * equipment_yuanshen objects, and the cells of the knapsack, pets, fangbao and cangku lists. A
 * name that the given account does not own gives {}.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import com.mieshi.engineserver.World;

import net.sf.json.JSONObject;

import org.junit.Test;

public class RoleInfoTest extends ServletTestSupport {

	private static JSONObject role(String userName, String name) throws Exception {
		return JSONObject.fromObject(answer("action", "RoleInfo", "userName", userName, "playerName", enc(name)));
	}

	/** the names of the cells of a knapsack of the answer, each followed by a comma */
	private static String cells(JSONObject r, String knapsack) {
		String names = "";
		for (Object cell : r.getJSONArray(knapsack)) {
			// Empty cells are listed too, named 空, so they count in the expected strings.
			names += ((JSONObject) cell).getString("name") + ",";
		}
		return names;
	}

	@Test
	public void givesTheProfile() throws Exception {
		JSONObject r = role("zhangsan", "张三");
		JSONObject p = r.getJSONObject("player");
		// The title field joins several titles with a comma.
		assertEquals("斗罗 昆仑 蓬莱仙境 45 江湖新秀,武林盟主", p.get("career") + " " + p.get("country") + " " + p.get("cave") + " " + p.get("level") + " " + p.get("title"));
		// Each relation line reads kind - id - name - career - level, ended by <br>.
		assertEquals("师傅 - 1003 - 王五 - 灵尊 - 50<br>", p.get("shituRelation"));
		assertEquals("好友 - 1002 - 李四 - 鬼煞 - 30<br>", p.get("friends"));
		JSONObject now = r.getJSONObject("equipment_dangqian");
		JSONObject soul = r.getJSONObject("equipment_yuanshen");
		assertEquals("青锋剑(紫色) 2001 赤兔马", now.get("wuqi_name") + " " + now.get("wuqi_id") + " " + now.get("horseName"));
		assertEquals("灵犀戒(橙色) 的卢", soul.get("jiezhi_name") + " " + soul.get("horseName"));
		assertEquals("金创药(白色),空,青锋剑(蓝色),", cells(r, "knapsack"));
		assertEquals("小白(稀有),空,", cells(r, "pets"));
		assertEquals("回城符(绿色),空,", cells(r, "fangbao"));
		assertEquals("回城符(绿色),空,", cells(r, "cangku"));
	}

	@Test
	public void masterListsPrenticesAndOtherAccountsFindNothing() throws Exception {
		JSONObject r = role("wangwu", "王五");
		assertEquals("徒弟 - 1001 - 张三 - 斗罗 - 45<br>", r.getJSONObject("player").get("shituRelation"));
		assertEquals("", r.getJSONObject("player").get("friends"));
		// Asking for a player of another account, or with a blank account name, answers an empty
		// object.
		assertEquals("{}", answer("action", "RoleInfo", "userName", "zhangsan", "playerName", enc("王五")));
		assertEquals("{}", answer("action", "RoleInfo", "userName", "", "playerName", enc("张三")));
	}

	@Test
	public void playerWithNoRelationRecordStillHasAProfile() throws Exception {
		// The change lasts only for this test, since @Before reloads the world. With the record
		// gone, both relation fields become empty strings instead of failing.
		World.get().relations.remove(0);
		JSONObject p = role("zhangsan", "张三").getJSONObject("player");
		assertEquals("张三  ", p.get("name") + " " + p.get("shituRelation") + " " + p.get("friends"));
	}
}
