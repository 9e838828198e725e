package com.mieshi.engineserver.sprite.horse;

/**
 * Stand-in for the game server's horse (坐骑).
 */
public class Horse {

	long horseId;
	long ownerId;
	String horseName;

	public String getHorseName() {
		return horseName;
	}
}
