package com.mieshi.engineserver.datasource.article.data.entity;

/**
 * Stand-in for the game server's magic weapon entity; only named as a type here.
 */
public class NewMagicWeaponEntity extends ArticleEntity {
}
