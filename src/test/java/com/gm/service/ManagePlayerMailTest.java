/*
 * Tests ManagePlayerMail, which deletes or looks up a mail. The player comes from the request or
 * from the session's playerid or playerName attribute. Player 1001 can look up mail 1, but for
 * player 1003 it is not found, and a delete by 1003 is refused. A forced delete succeeds with the
 * right forcepasswd and fails with a wrong one, keeping the mail.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mieshi.engineserver.mail.service.MailManager;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ManagePlayerMailTest extends MailTestSupport {

	/** the answer in a session keeping that attribute */
	static String inSession(String attribute, Object value, String... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/gm");
		// getSession creates the session, so the attribute is already there when the servlet reads
		// it.
		request.getSession().setAttribute(attribute, value);
		request.addParameter("action", "ManagePlayerMail");
		return call(request, params).getContentAsString();
	}

	static Object mail1() {
		return MailManager.getInstance().getMail(1);
	}

	@Test
	public void deletesAMailOfTheNamedPlayer() throws Exception {
		assertEquals(result("删除成功!"), answer("action", "ManagePlayerMail", "stype", "sub1", "playerName", enc("张三"), "deleteMailId", "1"));
		assertNull(mail1());
	}

	@Test
	public void looksUpAMailOfTheSessionsPlayer() throws Exception {
		assertEquals(result("提取成功!"), inSession("playerid", 1001L, "mailId", "1"));
		assertEquals(result("提取成功!"), inSession("playerName", "张三", "mailId", "1"));
		assertEquals(result("邮件不存在!"), inSession("playerid", 1001L, "stype", "sub2", "playerId", "1003", "mailId", "1"));
		// A non-numeric playerId under sub2 answers that there is no such role.
		assertEquals(result("没有该角色"), inSession("x", 0, "stype", "sub2", "playerId", "x"));
	}

	@Test
	public void deletesOwnMailsOnlyUnlessForced() throws Exception {
		// Without isforce, player 1003's delete of this mail is refused with the
		// missing-attachment text, and the mail stays.
		assertEquals(result("邮件附件不存在!"), inSession("playerid", 1003L, "deleteMailId", "1"));
		assertEquals(result("密码不正确"), inSession("playerid", 1003L, "deleteMailId", "1", "isforce", "true", "forcepasswd", "x"));
		assertNotNull(mail1());
		assertEquals(result("强制删除成功!"), inSession("playerid", 1003L, "deleteMailId", "1", "isforce", "on", "forcepasswd", "FORCE_DELETE_PASSWORD_PLACEHOLDER"));
		assertNull(mail1());
	}
}
