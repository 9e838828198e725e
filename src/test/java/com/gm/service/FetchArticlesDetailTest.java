/*
 * Tests FetchArticlesDetail, which answers an entity's description as HTML under result. For a
 * non-numeric player id, a blank article id or an unknown player, result holds a refusal text
 * instead.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import net.sf.json.JSONObject;

import org.junit.Test;

public class FetchArticlesDetailTest extends ServletTestSupport {

	static Object detail(String playerId, String articleId) throws Exception {
		return JSONObject.fromObject(answer("action", "FetchArticlesDetail", "playerid", playerId, "articleid", articleId)).get("result");
	}

	@Test
	public void describesAnEntityInHtml() throws Exception {
		// The icon, colored name, bind state, level with stars, inlays and required level each
		// take one line inside a single pre block.
		assertEquals("<pre>2001\n<img src='/icons/qingfengjian.png'>\n<font color='#FF00FF'>青锋剑</font>\n已绑定\n等级:5 星级:2\n镶嵌:红宝石\n需要等级:40\n锋利无比</pre><br>", detail("1001", "2001"));
	}

	@Test
	public void refusesABadPlayerIdOrNoArticleId() throws Exception {
		assertEquals("玩家ID必须是数字，不能含有非数字的字符", detail("x", "2001"));
		assertEquals("要使用的物品不能为空", detail("1001", " "));
		assertEquals("ID为4242的玩家不存在！", detail("4242", "2001"));
	}
}
