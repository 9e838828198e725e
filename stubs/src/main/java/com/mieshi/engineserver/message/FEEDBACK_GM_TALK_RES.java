package com.mieshi.engineserver.message;

import com.mieshi.boss.gm.newfeedback.GmTalk;

/**
 * Stand-in for the game server's message FEEDBACK_GM_TALK_RES: a GM's reply on a feedback thread, to the player's client.
 */
public class FEEDBACK_GM_TALK_RES implements ResponseMessage {

	public final long seq;
	public final long feedbackId;
	public final GmTalk talk;

	public FEEDBACK_GM_TALK_RES(long seq, long feedbackId, GmTalk talk) {
		this.seq = seq;
		this.feedbackId = feedbackId;
		this.talk = talk;
	}
}
