package com.mieshi.engineserver.sprite;

import com.mieshi.engineserver.datasource.article.data.equipments.EquipmentColumn;

/**
 * Stand-in for the game server's soul (元神) of a player, with its own equipment column and horse.
 */
public class Soul {

	public static int SOUL_TYPE_SOUL = 1;

	int type;
	EquipmentColumn ec;
	long ridingHorseId;

	public EquipmentColumn getEc() {
		return ec;
	}

	public long getRidingHorseId() {
		return ridingHorseId;
	}
}
