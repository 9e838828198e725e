package com.mieshi.engineserver.message;

/**
 * Stand-in for the game server's message FEEDBACK_NOTICE_CLIENT_RES: tells the player's client that a feedback has news.
 */
public class FEEDBACK_NOTICE_CLIENT_RES implements ResponseMessage {

	public final long seq;
	public final boolean notice;

	public FEEDBACK_NOTICE_CLIENT_RES(long seq, boolean notice) {
		this.seq = seq;
		this.notice = notice;
	}
}
