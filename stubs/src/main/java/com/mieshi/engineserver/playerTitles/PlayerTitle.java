package com.mieshi.engineserver.playerTitles;

/**
 * Stand-in for the game server's title (称号) a player holds.
 */
public class PlayerTitle {

	String titleName;

	public String getTitleName() {
		return titleName;
	}
}
