package com.mieshi.engineserver.core;

/**
 * Stand-in for the game server's description of a game (map).
 */
public class GameInfo {

	String name;

	public String getName() {
		return name;
	}
}
