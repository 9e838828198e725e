package com.mieshi.engineserver.gm.record;

/**
 * Stand-in for the game server's archived chat line.
 */
public class RecordMessage {

	public String fname;
	public String toname;
	public String sendDate;
	public String message;

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setToname(String toname) {
		this.toname = toname;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
