package com.mieshi.engineserver.jiazu;

/**
 * Stand-in for the game server's member of a family.
 */
public class JiazuMember {

	long jiazuMemID;
	long playerID;
	JiazuTitle title;
	int titleIndex;
	long lastWeekContribution;
	long currentWeekContribution;
	long currentSalary;
	boolean paid;

	public long getJiazuMemID() {
		return jiazuMemID;
	}

	public long getPlayerID() {
		return playerID;
	}

	public JiazuTitle getTitle() {
		return title;
	}

	public int getTitleIndex() {
		return titleIndex;
	}

	public long getLastWeekContribution() {
		return lastWeekContribution;
	}

	public long getCurrentWeekContribution() {
		return currentWeekContribution;
	}

	public long getCurrentSalary() {
		return currentSalary;
	}

	public boolean isPaid() {
		return paid;
	}
}
