/*
 * Tests AddOldArticle, which mails an existing entity by id with a count. An unknown id is
 * refused, and so is a count above 1 for a non-stackable entity; neither mails anything.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AddOldArticleTest extends MailTestSupport {

	static String add(String entityId, String num) throws Exception {
		return mailJob("action", "AddOldArticle", "playerId", "1002", "entityId", entityId, "num", num);
	}

	@Test
	public void mailsAnExistingEntity() throws Exception {
		assertEquals(result("success"), add("3002", "5"));
		assertEquals(5, mailsOf(1002).get(0).getCells()[0].getCount());
		// The info for an old article has no color part, unlike the info from AddNewArticle.
		assertEquals("3002/金创药/绑定:否", lastAction().articleInfo);
	}

	@Test
	public void refusesAnUnknownEntityOrManyOfANonStackableOne() throws Exception {
		assertEquals(result("无此老物品"), add("9999", "1"));
		assertEquals(result("您发的老物品不是可堆叠的，数量不能大于1"), add("2001", "2"));
		assertEquals(0, mailsOf(1002).size());
	}
}
