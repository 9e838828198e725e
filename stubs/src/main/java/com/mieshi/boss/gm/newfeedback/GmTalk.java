package com.mieshi.boss.gm.newfeedback;

/**
 * Stand-in for the game server's line of a GM on a feedback thread.
 */
public class GmTalk {

	public long feedbackid;
	public String name;
	public String talkcontent;
	public long sendDate;

	public void setFeedbackid(long feedbackid) {
		this.feedbackid = feedbackid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTalkcontent(String talkcontent) {
		this.talkcontent = talkcontent;
	}

	public void setSendDate(long sendDate) {
		this.sendDate = sendDate;
	}
}
