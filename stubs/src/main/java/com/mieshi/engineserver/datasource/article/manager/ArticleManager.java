package com.mieshi.engineserver.datasource.article.manager;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.datasource.article.data.articles.Article;

/**
 * Stand-in for the game server's article manager: the article templates of the world file.
 */
public class ArticleManager {

	private static ArticleManager self = new ArticleManager();

	static String[] colorNames = { "白色", "绿色", "蓝色", "紫色", "橙色" };

	static String[] colorValues = { "#FFFFFF", "#00FF00", "#0000FF", "#FF00FF", "#FF8800" };

	public static ArticleManager getInstance() {
		return self;
	}

	/** the template of that name, or null */
	public Article getArticle(String name) {
		return World.get().articleByName.get(name);
	}

	/** the name of a colour of the article, as players see it */
	public static String getColorString(Article a, int color) {
		return color >= 0 && color < colorNames.length ? colorNames[color] : "未知颜色";
	}
}
