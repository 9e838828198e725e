package com.mieshi.engineserver.sprite.pet;

import com.mieshi.engineserver.World;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the game server's pet manager: the pets of the world file, deleted ones included.
 */
public class PetManager {

	public static Log logger = LogFactory.getLog(PetManager.class);

	private static PetManager self = new PetManager();

	private static String[] rarityNames = { "普通", "稀有", "珍贵", "传说" };

	public static PetManager getInstance() {
		return self;
	}

	public Pet getPet(long id) {
		for (Pet p : World.get().pets) {
			if (p.id == id) return p;
		}
		return null;
	}

	public static String 得到宠物稀有度名(int rarity) {
		return rarity >= 0 && rarity < rarityNames.length ? rarityNames[rarity] : "";
	}
}
