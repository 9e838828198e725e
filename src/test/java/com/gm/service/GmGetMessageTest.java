/*
 * Tests GmGetMessage, which answers the lines waiting for a GM. It archives each line under the
 * alonechat records, with the sender as name:id, then clears the lines, so a second call answers
 * an empty array.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.gm.record.RecordMessage;

import java.util.List;

import net.sf.json.JSONArray;

import org.junit.Test;

public class GmGetMessageTest extends ServletTestSupport {

	@Test
	public void answersArchivesAndClearsTheGmsLines() throws Exception {
		JSONArray lines = JSONArray.fromObject(answer("action", "GmGetMessage", "gmNum", "GM01"));
		assertEquals(2, lines.size());
		assertEquals("张三", lines.getJSONObject(0).get("senderName"));
		List<RecordMessage> kept = World.get().records.get("alonechat");
		assertEquals(2, kept.size());
		assertEquals("王五:1003 GM01 仓库密码忘了", kept.get(1).fname + " " + kept.get(1).toname + " " + kept.get(1).message);
		assertEquals("[]", answer("action", "GmGetMessage", "gmNum", "GM01"));
	}
}
