/*
 * Tests AddOldArticle_new. It mails an existing entity like AddOldArticle, but its answer is
 * encoded JSON with a data object describing the entity. Equipment detail includes levels, stars,
 * the endowment name and inlays; props have no equipment fields. The name for a high endowment
 * depends on which world file is loaded.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mieshi.engineserver.World;

import java.net.URLDecoder;

import net.sf.json.JSONObject;

import org.junit.Test;

public class AddOldArticle_newTest extends MailTestSupport {

	static JSONObject mailEntity(String playerId, String entityId) throws Exception {
		// The answer is URL-decoded as UTF-8 before it is parsed as JSON.
		return JSONObject.fromObject(URLDecoder.decode(mailJob("action", "AddOldArticle_new", "playerId", playerId, "entityId", entityId, "num", "1"), "UTF-8"));
	}

	@Test
	public void mailsAnEquipmentAndAnswersItsDetail() throws Exception {
		JSONObject answer = mailEntity("1003", "2001");
		assertEquals("success", answer.get("result"));
		assertEquals(JSONObject.fromObject("{name:'青锋剑',colorType:'2',bind:'是',level:'40',equipmentLevel:'5',star:'2',endowmentName:'优秀',inlays:'红宝石;'}"), answer.get("data"));
		assertEquals(2001, mailsOf(1003).get(0).getCells()[0].getEntityId());
	}

	@Test
	public void propsHaveNoEquipmentFieldsAndUnknownEntitiesAreRefused() throws Exception {
		assertFalse(mailEntity("1003", "3003").getJSONObject("data").has("star"));
		assertEquals("无此老物品", mailEntity("1003", "9999").get("result"));
	}

	@Test
	public void highEndowmentsFollowTheTableOfTheWorldFile() throws Exception {
		assertEquals("传说", mailEntity("1003", "2002").getJSONObject("data").get("endowmentName"));
		// The gm.world property points World.reload at another world file. The finally block
		// clears it and reloads, so later tests see the default world again.
		System.setProperty("gm.world", getClass().getResource("/item-world.json").getPath());
		try {
			World.reload();
			assertEquals("传奇", mailEntity("1001", "2002").getJSONObject("data").get("endowmentName"));
		} finally {
			System.clearProperty("gm.world");
			World.reload();
		}
	}
}
