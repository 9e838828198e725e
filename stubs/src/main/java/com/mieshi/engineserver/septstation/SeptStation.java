package com.mieshi.engineserver.septstation;

import com.mieshi.engineserver.jiazu.Jiazu;

/**
 * Stand-in for the game server's family station (驻地): septId is the family's id, and jiazuId
 * the family it is linked to, 0 when the link is lost.
 */
public class SeptStation {

	long septId;
	public long jiazuId;
	int mainBuildingLevel;
	SeptStationInfo info = new SeptStationInfo();
	transient Jiazu jiazu;

	public long getSeptId() {
		return septId;
	}

	public int getMainBuildingLevel() {
		return mainBuildingLevel;
	}

	public Jiazu getJiazu() {
		return jiazu;
	}

	public void setJiazu(Jiazu jiazu) {
		this.jiazu = jiazu;
	}

	public SeptStationInfo getInfo() {
		return info;
	}
}
