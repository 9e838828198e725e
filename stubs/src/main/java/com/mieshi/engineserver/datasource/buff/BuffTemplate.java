package com.mieshi.engineserver.datasource.buff;

/**
 * Stand-in for the game server's template a buff is made from.
 */
public class BuffTemplate {

	String name;

	public String getName() {
		return name;
	}
}
