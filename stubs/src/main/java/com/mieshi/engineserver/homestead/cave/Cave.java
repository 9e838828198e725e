package com.mieshi.engineserver.homestead.cave;

import com.mieshi.engineserver.homestead.faery.Faery;

/**
 * Stand-in for the game server's cave (洞府) of a player, in a faery land.
 */
public class Cave {

	long playerId;
	Faery faery;

	public long getPlayerId() {
		return playerId;
	}

	public Faery getFaery() {
		return faery;
	}
}
