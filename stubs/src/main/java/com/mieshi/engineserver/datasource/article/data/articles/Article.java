package com.mieshi.engineserver.datasource.article.data.articles;

/**
 * Stand-in for the game server's article template (物品模板), read from the world file.
 */
public class Article {

	String name;
	int colorType;
	boolean overlap;
	int bindStyle;
	int articleLevel;
	String iconId;
	String description;

	public String getName() {
		return name;
	}

	public int getColorType() {
		return colorType;
	}

	public boolean isOverlap() {
		return overlap;
	}

	public int getBindStyle() {
		return bindStyle;
	}

	public int getArticleLevel() {
		return articleLevel;
	}

	public String getIconId() {
		return iconId;
	}

	public String getDescription() {
		return description;
	}
}
