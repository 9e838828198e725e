package com.mieshi.engineserver.datasource.article.data.props;

import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.manager.ArticleEntityManager;

/**
 * Stand-in for the game server's knapsack: a row of cells.
 */
public class Knapsack {

	Cell[] cells = new Cell[0];

	public Cell[] getCells() {
		return cells;
	}

	public Cell getCell(int index) {
		return cells[index];
	}

	/** the entity in that cell, or null when it is empty */
	public ArticleEntity getArticleEntityByCell(int index) {
		return cells[index].entityId > 0 ? ArticleEntityManager.getInstance().getEntity(cells[index].entityId) : null;
	}

	public void clearCell(int index, String reason, boolean notify) {
		cells[index].entityId = 0;
		cells[index].count = 0;
	}
}
