package com.mieshi.engineserver.sprite.horse;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.sprite.Player;

/**
 * Stand-in for the game server's horse manager: the horses of the world file.
 */
public class HorseManager {

	private static HorseManager self = new HorseManager();

	public static HorseManager getInstance() {
		return self;
	}

	/** the player's horse of that id, or null */
	public Horse getHorseById(long id, Player p) {
		for (Horse h : World.get().horses) {
			if (h.horseId == id && h.ownerId == p.getId()) return h;
		}
		return null;
	}
}
