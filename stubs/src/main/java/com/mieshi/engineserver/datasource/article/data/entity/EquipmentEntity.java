package com.mieshi.engineserver.datasource.article.data.entity;

/**
 * Stand-in for the game server's equipment entity.
 */
public class EquipmentEntity extends ArticleEntity {

	long[] inlayArticleIds = new long[0];
	int endowments;
	int level;
	int star;

	public EquipmentEntity() {
	}

	public EquipmentEntity(long id, String articleName, boolean binded, int colorType) {
		super(id, articleName, binded, colorType);
	}

	public long[] getInlayArticleIds() {
		return inlayArticleIds;
	}

	public int getEndowments() {
		return endowments;
	}

	public int getLevel() {
		return level;
	}

	public int getStar() {
		return star;
	}
}
