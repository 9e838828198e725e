package com.mieshi.engineserver.menu;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the game server's window manager: makes windows with new ids.
 */
public class WindowManager {

	private static WindowManager self = new WindowManager();

	private AtomicLong ids = new AtomicLong();

	public static WindowManager getInstance() {
		return self;
	}

	/** a window that lasts the given seconds */
	public MenuWindow createTempMenuWindow(int lastingTime) {
		return new MenuWindow(ids.incrementAndGet(), lastingTime);
	}
}
