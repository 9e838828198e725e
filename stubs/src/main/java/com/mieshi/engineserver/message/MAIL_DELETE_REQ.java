package com.mieshi.engineserver.message;

/**
 * Stand-in for the game server's message MAIL_DELETE_REQ: a client's request to delete one of its mails.
 */
public class MAIL_DELETE_REQ {

	public final long seq;
	public final long mailId;

	public MAIL_DELETE_REQ(long seq, long mailId) {
		this.seq = seq;
		this.mailId = mailId;
	}
}
