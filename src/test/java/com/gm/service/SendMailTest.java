/*
 * Checks the SendMail action, which mails a title and content to the first player of each
 * comma-separated account name and answers result success or fail.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SendMailTest extends MailTestSupport {

	static String send(String addresses, String title) throws Exception {
		return answer("action", "SendMail", "mailAddress", addresses, "mailTitle", title, "mailContent", enc("维护补偿"));
	}

	@Test
	public void mailsEachAccountsFirstPlayer() throws Exception {
		assertEquals(result("success"), send("zhangsan,wangwu", enc("公告")));
		// 1001 already had one mail, so the new one is at index 1. 1002 gets none because its
		// account is not listed.
		assertEquals("公告", mailsOf(1001).get(1).getTitle());
		assertEquals("维护补偿", mailsOf(1003).get(0).getContent());
		assertEquals(0, mailsOf(1002).size());
	}

	@Test
	public void failsForMoreThanTenAccountsAnUnknownOneOrABlankField() throws Exception {
		// Eleven accounts, an unknown account or a blank title all fail. The total of one mail
		// shows that none of these calls sent anything, not even to the valid account.
		assertEquals(result("fail"), send("zhangsan,a,b,c,d,e,f,g,h,i,j", enc("公告")));
		assertEquals(result("fail"), send("zhangsan,nobody", enc("公告")));
		assertEquals(result("fail"), send("zhangsan", " "));
		assertEquals(1, mailsOf(1001).size() + mailsOf(1003).size());
	}
}
