package com.mieshi.engineserver.datasource.article.manager;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.datasource.article.data.articles.Article;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.data.entity.EquipmentEntity;
import com.mieshi.engineserver.datasource.article.data.entity.PetEggPropsEntity;
import com.mieshi.engineserver.datasource.article.data.entity.PropsEntity;
import com.mieshi.engineserver.datasource.article.data.equipments.Equipment;
import com.mieshi.engineserver.datasource.article.data.props.PetEggProps;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the game server's article entity manager: the entities of the world file and the
 * ones made since.
 */
public class ArticleEntityManager {

	private static ArticleEntityManager self = new ArticleEntityManager();

	public static ArticleEntityManager getInstance() {
		return self;
	}

	/** the entity of that id, or null */
	public ArticleEntity getEntity(long id) {
		return World.get().entities.get(id);
	}

	/** Makes a new entity of the article, of the kind the article implies, with a new id. */
	public synchronized ArticleEntity createEntity(Article a, boolean binded, int reason, Object creator, int color, int count, boolean save) {
		Map<Long, ArticleEntity> entities = World.get().entities;
		long id = entities.isEmpty() ? 1 : Collections.max(entities.keySet()) + 1;
		ArticleEntity e;
		if (a instanceof Equipment) {
			e = new EquipmentEntity(id, a.getName(), binded, color);
		} else if (a instanceof PetEggProps) {
			e = new PetEggPropsEntity(id, a.getName(), binded, color);
		} else {
			e = new PropsEntity(id, a.getName(), binded, color);
		}
		entities.put(id, e);
		return e;
	}
}
