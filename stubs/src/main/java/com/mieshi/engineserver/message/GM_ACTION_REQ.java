package com.mieshi.engineserver.message;

import com.xuanzhi.gamegateway.gmaction.GmAction;

/**
 * Stand-in for the game server's message GM_ACTION_REQ: a GM action sent to the gateway.
 */
public class GM_ACTION_REQ {

	public final long seq;
	public final GmAction action;

	public GM_ACTION_REQ(long seq, GmAction action) {
		this.seq = seq;
		this.action = action;
	}
}
