package com.mieshi.engineserver.sprite.concrete;

import com.mieshi.engineserver.sprite.PlayerManager;

/**
 * Stand-in for the game server's player manager of a running game: the PlayerManager that
 * PlayerManager.getInstance() hands out, so both see the same players.
 */
public class GamePlayerManager extends PlayerManager {

	private static GamePlayerManager self = new GamePlayerManager();

	public static GamePlayerManager getInstance() {
		return self;
	}
}
