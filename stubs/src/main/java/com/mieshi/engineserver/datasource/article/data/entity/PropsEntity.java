package com.mieshi.engineserver.datasource.article.data.entity;

/**
 * Stand-in for the game server's props (道具) entity.
 */
public class PropsEntity extends ArticleEntity {

	public PropsEntity() {
	}

	public PropsEntity(long id, String articleName, boolean binded, int colorType) {
		super(id, articleName, binded, colorType);
	}
}
