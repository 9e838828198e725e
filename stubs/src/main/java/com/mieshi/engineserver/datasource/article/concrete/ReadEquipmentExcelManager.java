package com.mieshi.engineserver.datasource.article.concrete;

import com.mieshi.engineserver.World;

/**
 * Stand-in for the game server's equipment table reader: the new endowment values come from the
 * world file, set afresh by World.reload.
 */
public class ReadEquipmentExcelManager {

	public static int[] endowmentsNewValues_int = World.get().endowmentsNewValues;
}
