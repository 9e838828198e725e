package com.mieshi.engineserver.datasource.article.data.entity;

/**
 * Stand-in for the game server's pet props entity: the item that holds a pet, naming its egg.
 */
public class PetPropsEntity extends PropsEntity {

	long petId;
	String eggArticle;

	public long getPetId() {
		return petId;
	}

	public String getEggArticle() {
		return eggArticle;
	}
}
