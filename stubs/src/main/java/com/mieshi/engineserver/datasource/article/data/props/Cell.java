package com.mieshi.engineserver.datasource.article.data.props;

/**
 * Stand-in for the game server's knapsack cell: an entity id and a count, 0 and 0 when empty.
 */
public class Cell {

	long entityId;
	int count;

	public Cell() {
	}

	public Cell(long entityId, int count) {
		this.entityId = entityId;
		this.count = count;
	}

	public long getEntityId() {
		return entityId;
	}

	public int getCount() {
		return count;
	}
}
