package com.mieshi.engineserver.datasource.buff;

/**
 * Stand-in for the game server's sprite that caused a buff.
 */
public class BuffCauser {

	String name;

	public String getName() {
		return name;
	}
}
