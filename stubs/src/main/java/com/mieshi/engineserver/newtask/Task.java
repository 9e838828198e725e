package com.mieshi.engineserver.newtask;

/**
 * Stand-in for the game server's task: it belongs to a group and opens once the player has done
 * the group named frontGroup; show type 0 is the main line.
 */
public class Task {

	long id;
	String name;
	String groupName;
	String frontGroup;
	int showType;
	int minLevel;
	String[] targets = new String[0];
	String[] prizes = new String[0];

	public long getId() {
		return id;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getFrontGroup() {
		return frontGroup;
	}

	public int getShowType() {
		return showType;
	}

	public int getMinLevel() {
		return minLevel;
	}

	public String[] getTargets() {
		return targets;
	}

	public String[] getPrizes() {
		return prizes;
	}
}
