package com.mieshi.engineserver.datasource.article.data.articles;

/**
 * Stand-in for the game server's inlay (镶嵌宝石) template.
 */
public class InlayArticle extends Article {
}
