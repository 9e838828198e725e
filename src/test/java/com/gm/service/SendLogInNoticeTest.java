/*
 * Checks the SendLogInNotice action, which adds a type 1 notice with optional bound silver, set by
 * hava and bindSivlerNum. Each kind of bad input gets its own answer text and adds no notice.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.notice.Notice;

import org.junit.Test;

public class SendLogInNoticeTest extends ServletTestSupport {

	static String send(String content, String begin, String hava, String num) throws Exception {
		return answer("action", "SendLogInNotice", "name", enc("登录"), "content", content, "contentInner", enc("详情"), "beginTime", begin, "endTime", "2026-02-01 00:00:00", "hava", hava, "bindSivlerNum", num);
	}

	@Test
	public void createsANoticeWithBoundSilver() throws Exception {
		assertEquals("生成一个新登陆公告成功", send(enc("欢迎"), "2026-01-01 00:00:00", "1", "500"));
		Notice n = World.get().notices.get(0);
		// hava "1" becomes havaBindSivler true, and the amount 500 is kept.
		assertEquals("1 登录 欢迎 详情 1 true 500", n.id + " " + n.noticeName + " " + n.content + " " + n.contentInside + " " + n.noticeType + " " + n.havaBindSivler + " " + n.bindSivlerNum);
	}

	@Test
	public void eachMistakeAnswersItsTextAndMakesNone() throws Exception {
		assertEquals("输入不正确，请重新输入", send(null, "2026-01-01 00:00:00", "0", "0"));
		// A begin time later than the end time gets the date error text.
		assertEquals("日期输入错误", send("a", "2026-03-01 00:00:00", "0", "0"));
		// A begin time that cannot be parsed gets the format error text instead.
		assertEquals("日期输入格式错误，请重新输入", send("a", "x", "0", "0"));
		// With hava "1", a non-numeric silver amount gets the silver error text.
		assertEquals("绑银输入错误", send("a", "2026-01-01 00:00:00", "1", "abc"));
		assertTrue(World.get().notices.isEmpty());
	}
}
