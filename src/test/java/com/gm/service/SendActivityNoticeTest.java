/*
 * Checks the SendActivityNotice action, which adds a Notice to the world with ids counted up from
 * 1 and answers a status text. Times are given as yyyy-MM-dd HH:mm:ss.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.notice.Notice;

import org.junit.Test;

public class SendActivityNoticeTest extends ServletTestSupport {

	static String send(String content, String begin) throws Exception {
		return answer("action", "SendActivityNotice", "name", enc("活动"), "content", content, "contentInner", enc("详情"), "beginTime", begin, "endTime", "2026-02-01 00:00:00");
	}

	@Test
	public void createsNoticesWithTheNextIds() throws Exception {
		assertEquals("成功", send(enc("双倍经验"), "2026-01-01 00:00:00"));
		assertEquals("成功", send("b", "2026-01-01 00:00:00"));
		Notice n = World.get().notices.get(0);
		// The notice keeps the decoded texts, with type 2 and effect state 1.
		assertEquals("1 活动 双倍经验 详情 2 1", n.id + " " + n.noticeName + " " + n.content + " " + n.contentInside + " " + n.noticeType + " " + n.effectState);
		assertEquals(2L, World.get().notices.get(1).id);
	}

	@Test
	public void missingFieldOrUnreadableDateMakesNone() throws Exception {
		// A missing content answers the input error text. A begin time without its clock part
		// answers the exception text. Neither call adds a notice.
		assertEquals("输入不正确，请重新输入", send(null, "2026-01-01 00:00:00"));
		assertEquals("异常", send("a", "2026-01-01"));
		assertTrue(World.get().notices.isEmpty());
	}
}
