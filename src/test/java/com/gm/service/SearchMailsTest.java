/*
 * Checks the SearchMails answer, a JSON array of a player's mails with sender, title, coins, send
 * time, read status and attachments, looked up by playerId or by URL-encoded playerName.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class SearchMailsTest extends MailTestSupport {

	@Test
	public void listsThePlayersMailsWithTheirAttachments() throws Exception {
		// The AddSilver mail job adds a system mail of 70 coins, which is expected as the second
		// entry.
		mailJob("action", "AddSilver", "playerId", "1001", "amount", "70");
		JSONArray mails = JSONArray.fromObject(answer("action", "SearchMails", "playerName", enc("张三")));
		// The expected send time is formatted from the stored mail's create date, so the answer
		// must use yyyy-MM-dd HH:mm:ss.
		String sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mailsOf(1001).get(0).getCreateDate());
		assertEquals(JSONObject.fromObject("{sender:'王五',title:'还你的药',id:1,content:'收好',coins:200,price:0,sendTime:'" + sent
				+ "',status:1,status_desp:'已读',fujian:'金创药(3)<br>'}"), mails.get(0));
		assertEquals("系统 70", mails.getJSONObject(1).get("sender") + " " + mails.getJSONObject(1).get("coins"));
	}

	@Test
	public void thePlayerIdComesFirst() throws Exception {
		// When both are given, playerId decides, so 1003's empty list is returned. A name with no
		// mails also gives [].
		assertEquals("[]", answer("action", "SearchMails", "playerName", enc("张三"), "playerId", "1003"));
		assertEquals("[]", answer("action", "SearchMails", "playerName", enc("赵六")));
		assertEquals("王五", JSONArray.fromObject(answer("action", "SearchMails", "playerId", "1001")).getJSONObject(0).get("sender"));
	}
}
