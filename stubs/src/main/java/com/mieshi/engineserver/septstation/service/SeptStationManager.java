package com.mieshi.engineserver.septstation.service;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.septstation.SeptStation;

/**
 * Stand-in for the game server's station manager: the stations of the world file.
 */
public class SeptStationManager {

	private static SeptStationManager self = new SeptStationManager();

	public static SeptStationManager getInstance() {
		return self;
	}

	/** the station of the family, or null */
	public SeptStation getSeptStationBySeptId(long septId) {
		for (SeptStation s : World.get().septStations) {
			if (s.getSeptId() == septId) return s;
		}
		return null;
	}
}
