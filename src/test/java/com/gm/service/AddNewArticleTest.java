/*
 * Tests the AddNewArticle mail job. A stackable article is mailed as one entity holding the whole
 * count. A non-stackable one is mailed as one entity per unit, each in its own cell. An over-limit
 * count or an unknown article name is refused, and nothing is mailed. Results are read back
 * through the MailTestSupport helpers for mails, cells and the last gateway action.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.datasource.article.data.entity.EquipmentEntity;
import com.mieshi.engineserver.mail.Mail;

import org.junit.Test;

public class AddNewArticleTest extends MailTestSupport {

	/**
	 * Only the article name goes through enc; the numeric color, count and bind fields are passed
	 * as given.
	 */
	static String add(String playerId, String article, String num, String color, String binded) throws Exception {
		return mailJob("action", "AddNewArticle", "playerId", playerId, "article", enc(article), "num", num, "color", color, "binded", binded);
	}

	@Test
	public void mailsAStackableArticleAsOneEntityOfNum() throws Exception {
		assertEquals(result("success"), add("1002", "金创药", "50", "-1", "0"));
		assertTrue(answer("action", "SearchMails", "playerName", "", "playerId", "1002").contains("\"fujian\":\"金创药(50)<br>\""));
		// The gateway's article info joins the new entity's id, the name, and the color and bind
		// text, so it must match the entity attached in cell 0.
		assertEquals(attached(mailsOf(1002).get(0), 0).getId() + "/金创药/颜色:白色绑定:否", lastAction().articleInfo);
	}

	@Test
	public void mailsANonStackableArticleAsNumEntitiesOfOne() throws Exception {
		assertEquals(result("success"), add("1003", "青锋剑", "3", "4", "1"));
		Mail m = mailsOf(1003).get(0);
		assertEquals(1, m.getCells()[2].getCount());
		EquipmentEntity e = (EquipmentEntity) attached(m, 2);
		// A count of 3 for a non-stackable article gives three cells, each with count 1. Cell 2
		// holds a different entity from cell 0, and it keeps the requested color 4 and the bound
		// flag.
		assertTrue(m.getCells().length == 3 && e.isBinded() && e.getColorType() == 4 && e != attached(m, 0));
	}

	@Test
	public void refusesOverTheLimitOrAnUnknownArticle() throws Exception {
		assertEquals(result("发送新物品超过数量限制"), add("1002", "金创药", "999", "-1", "0"));
		assertEquals(result("发送新物品超过数量限制"), add("1002", "青锋剑", "6", "-1", "0"));
		assertEquals(result("无此物品"), add("1002", "屠龙刀", "1", "-1", "0"));
		// None of the three refusals left a mail behind for player 1002.
		assertEquals(0, mailsOf(1002).size());
	}
}
