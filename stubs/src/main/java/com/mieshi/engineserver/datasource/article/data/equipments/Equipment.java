package com.mieshi.engineserver.datasource.article.data.equipments;

import com.mieshi.engineserver.datasource.article.data.articles.Article;

/**
 * Stand-in for the game server's equipment template; its entities are EquipmentEntity.
 */
public class Equipment extends Article {
}
