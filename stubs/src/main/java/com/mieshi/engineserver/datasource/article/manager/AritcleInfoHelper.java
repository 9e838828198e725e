package com.mieshi.engineserver.datasource.article.manager;

import com.mieshi.engineserver.datasource.article.data.articles.Article;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.data.entity.EquipmentEntity;
import com.mieshi.engineserver.datasource.article.data.entity.PetEggPropsEntity;
import com.mieshi.engineserver.sprite.Player;

/**
 * Stand-in for the game server's article description writer: the text a player sees for an
 * entity, one line a field, with [color=…]…[/color] and [icon]…[/icon] markup.
 */
public class AritcleInfoHelper {

	public static String generate(Player player, ArticleEntity e) {
		Article a = ArticleManager.getInstance().getArticle(e.getArticleName());
		int color = e.getColorType();
		String value = color >= 0 && color < ArticleManager.colorValues.length ? ArticleManager.colorValues[color] : ArticleManager.colorValues[0];
		StringBuilder sb = new StringBuilder();
		if (a != null && a.getIconId() != null) {
			sb.append("[icon]").append(a.getIconId()).append("[/icon]\n");
		}
		sb.append("[color=").append(value).append("]").append(e.getArticleName()).append("[/color]\n");
		sb.append(e.isBinded() ? "已绑定" : "未绑定").append("\n");
		if (e instanceof EquipmentEntity) {
			EquipmentEntity ee = (EquipmentEntity) e;
			sb.append("等级:").append(ee.getLevel()).append(" 星级:").append(ee.getStar()).append("\n");
			for (long inlayId : ee.getInlayArticleIds()) {
				ArticleEntity inlay = ArticleEntityManager.getInstance().getEntity(inlayId);
				if (inlay != null) {
					sb.append("镶嵌:").append(inlay.getArticleName()).append("\n");
				}
			}
		}
		if (e instanceof PetEggPropsEntity) {
			sb.append("宠物:").append(((PetEggPropsEntity) e).getPetId()).append("\n");
		}
		if (a != null) {
			sb.append("需要等级:").append(a.getArticleLevel()).append("\n");
			if (a.getDescription() != null) {
				sb.append(a.getDescription());
			}
		}
		return sb.toString();
	}
}
