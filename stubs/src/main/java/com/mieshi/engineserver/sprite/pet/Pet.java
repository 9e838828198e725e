package com.mieshi.engineserver.sprite.pet;

/**
 * Stand-in for the game server's pet.
 */
public class Pet {

	long id;
	String name;
	int rarity;
	int quality;
	boolean identity;
	boolean delete;
	long petPropsId;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getRarity() {
		return rarity;
	}

	public int getQuality() {
		return quality;
	}

	public boolean isIdentity() {
		return identity;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	public boolean isDelete() {
		return delete;
	}

	public long getPetPropsId() {
		return petPropsId;
	}
}
