package com.mieshi.engineserver.datasource.article.data.entity;

/**
 * Stand-in for the game server's pet egg entity: hatches into the pet it names.
 */
public class PetEggPropsEntity extends PropsEntity {

	long petId;

	public PetEggPropsEntity(long id, String articleName, boolean binded, int colorType) {
		super(id, articleName, binded, colorType);
	}

	public long getPetId() {
		return petId;
	}

	public void setPetId(long petId) {
		this.petId = petId;
	}
}
