package com.xuanzhi.boss.game;

import com.mieshi.engineserver.World;

/**
 * Stand-in for the maker's library: the constants of the game server, the server's name from
 * the world file.
 */
public class GameConstants {

	private static GameConstants self = new GameConstants();

	public static GameConstants getInstance() {
		return self;
	}

	public String getServerName() {
		return World.get().serverName;
	}
}
