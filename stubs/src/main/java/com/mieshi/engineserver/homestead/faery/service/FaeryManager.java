package com.mieshi.engineserver.homestead.faery.service;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.homestead.cave.Cave;
import com.mieshi.engineserver.sprite.Player;

/**
 * Stand-in for the game server's faery manager: the caves of the world file.
 */
public class FaeryManager {

	private static FaeryManager self = new FaeryManager();

	public static FaeryManager getInstance() {
		return self;
	}

	/** the player's cave, or null */
	public Cave getCave(Player p) {
		for (Cave c : World.get().caves) {
			if (c.getPlayerId() == p.getId()) return c;
		}
		return null;
	}
}
