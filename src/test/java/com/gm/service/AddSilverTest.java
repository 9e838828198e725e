/*
 * Tests AddSilver. The amount is mailed as coins with no cells, and the gateway records it as
 * action type 2 with the same amount.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import com.mieshi.engineserver.mail.Mail;

import org.junit.Test;

public class AddSilverTest extends MailTestSupport {

	@Test
	public void mailsTheCoins() throws Exception {
		assertEquals(result("success"), mailJob("action", "AddSilver", "playerId", "1003", "amount", "5000"));
		Mail mail = mailsOf(1003).get(0);
		assertEquals(5000, mail.getCoins());
		assertEquals(0, mail.getCells().length);
		assertEquals(2, lastAction().actionType);
		assertEquals(5000, lastAction().amount);
	}
}
