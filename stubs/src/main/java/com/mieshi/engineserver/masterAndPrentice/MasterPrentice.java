package com.mieshi.engineserver.masterAndPrentice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's master and prentices (师徒) of a player; a master id of -1
 * means the player is the master.
 */
public class MasterPrentice {

	long masterId = -1;
	List<Long> prentices = new ArrayList<Long>();

	public long getMasterId() {
		return masterId;
	}

	public List<Long> getPrentices() {
		return prentices;
	}
}
