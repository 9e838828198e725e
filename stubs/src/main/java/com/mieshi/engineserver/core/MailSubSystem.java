package com.mieshi.engineserver.core;

import com.mieshi.engineserver.mail.Mail;
import com.mieshi.engineserver.mail.service.MailManager;
import com.mieshi.engineserver.message.MAIL_DELETE_REQ;
import com.mieshi.engineserver.sprite.Player;

/**
 * Stand-in for the game server's mail subsystem, which answers the clients' mail requests.
 */
public class MailSubSystem {

	private static MailSubSystem self = new MailSubSystem();

	public static MailSubSystem getInstance() {
		return self;
	}

	/** Deletes the mail the request names when it belongs to the player. */
	public void handle_MAIL_DELETE_REQ(Object conn, MAIL_DELETE_REQ req, Player p) {
		Mail mail = MailManager.getInstance().getMail(req.mailId);
		if (mail != null && mail.getReceiver() == p.getId()) {
			MailManager.getInstance().deleteMail(req.mailId);
		}
	}
}
