package com.mieshi.engineserver.message;

import com.mieshi.engineserver.menu.MenuWindow;
import com.mieshi.engineserver.menu.Option;

/**
 * Stand-in for the game server's message QUERY_WINDOW_RES: a window to show on the player's client.
 */
public class QUERY_WINDOW_RES implements ResponseMessage {

	public final long seq;
	public final MenuWindow window;
	public final Option[] options;

	public QUERY_WINDOW_RES(long seq, MenuWindow window, Option[] options) {
		this.seq = seq;
		this.window = window;
		this.options = options;
	}
}
