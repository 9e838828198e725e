package com.mieshi.engineserver.datasource.article.data.entity;

/**
 * Stand-in for the game server's article entity: one thing made from an article template.
 */
public class ArticleEntity {

	long id;
	String articleName;
	boolean binded;
	int colorType;
	int referenceCount;

	public ArticleEntity() {
	}

	public ArticleEntity(long id, String articleName, boolean binded, int colorType) {
		this.id = id;
		this.articleName = articleName;
		this.binded = binded;
		this.colorType = colorType;
	}

	public long getId() {
		return id;
	}

	public String getArticleName() {
		return articleName;
	}

	public boolean isBinded() {
		return binded;
	}

	public int getColorType() {
		return colorType;
	}

	public void setColorType(int colorType) {
		this.colorType = colorType;
	}

	public int getReferenceCount() {
		return referenceCount;
	}
}
