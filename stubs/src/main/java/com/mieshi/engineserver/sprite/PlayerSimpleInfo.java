package com.mieshi.engineserver.sprite;

/**
 * Stand-in for the game server's short record of a player: name, career and level.
 */
public class PlayerSimpleInfo {

	String name;
	int career;
	int level;

	public String getName() {
		return name;
	}

	public int getCareer() {
		return career;
	}

	public int getLevel() {
		return level;
	}
}
