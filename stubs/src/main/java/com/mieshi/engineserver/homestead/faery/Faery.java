package com.mieshi.engineserver.homestead.faery;

/**
 * Stand-in for the game server's faery land (仙境) that holds caves.
 */
public class Faery {

	String name;

	public String getName() {
		return name;
	}
}
