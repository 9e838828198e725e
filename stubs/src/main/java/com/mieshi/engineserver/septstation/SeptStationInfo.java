package com.mieshi.engineserver.septstation;

/**
 * Stand-in for the game server's figures of a family station: its upkeep (维护费).
 */
public class SeptStationInfo {

	long currMaintai;

	public long getCurrMaintai() {
		return currMaintai;
	}
}
