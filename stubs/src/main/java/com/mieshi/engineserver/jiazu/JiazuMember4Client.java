package com.mieshi.engineserver.jiazu;

/**
 * Stand-in for the game server's member of a family as its clients see it.
 */
public class JiazuMember4Client {

	long playerId;
	String playerName;
	int playerLevel;
	byte sex;
	boolean onLine;

	public long getPlayerId() {
		return playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public int getPlayerLevel() {
		return playerLevel;
	}

	public byte getSex() {
		return sex;
	}

	public boolean isOnLine() {
		return onLine;
	}
}
