package com.mieshi.engineserver.datasource.article.data.props;

import com.mieshi.engineserver.datasource.article.data.articles.Article;

/**
 * Stand-in for the game server's pet egg template; its entities are PetEggPropsEntity.
 */
public class PetEggProps extends Article {
}
