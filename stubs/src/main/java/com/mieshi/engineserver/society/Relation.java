package com.mieshi.engineserver.society;

import com.mieshi.engineserver.masterAndPrentice.MasterPrentice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's relations of a player: friends and master/prentices.
 */
public class Relation {

	long id;
	MasterPrentice masterPrentice;
	List<Long> friendlist = new ArrayList<Long>();

	public MasterPrentice getMasterPrentice() {
		return masterPrentice;
	}

	public List<Long> getFriendlist() {
		return friendlist;
	}
}
