package com.mieshi.engineserver.message;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the game server's message factory: hands out the sequence numbers of messages.
 */
public class GameMessageFactory {

	private static AtomicLong seq = new AtomicLong();

	public static long nextSequnceNum() {
		return seq.incrementAndGet();
	}
}
