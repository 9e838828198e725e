package com.mieshi.engineserver.society;

import com.mieshi.engineserver.World;

/**
 * Stand-in for the game server's social manager: the relations of the world file.
 */
public class SocialManager {

	private static SocialManager self = new SocialManager();

	public static SocialManager getInstance() {
		return self;
	}

	/** the relations of the player, or null */
	public Relation getRelationById(long id) {
		for (Relation r : World.get().relations) {
			if (r.id == id) return r;
		}
		return null;
	}
}
