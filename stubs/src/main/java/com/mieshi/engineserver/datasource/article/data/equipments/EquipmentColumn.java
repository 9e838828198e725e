package com.mieshi.engineserver.datasource.article.data.equipments;

import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.manager.ArticleEntityManager;

/**
 * Stand-in for the game server's equipment column: the entity ids worn in its ten slots, 0 for
 * an empty slot.
 */
public class EquipmentColumn {

	long[] equipmentIds = new long[10];

	/** the entity in that slot, or null */
	public ArticleEntity get(int slot) {
		return equipmentIds[slot] > 0 ? ArticleEntityManager.getInstance().getEntity(equipmentIds[slot]) : null;
	}
}
