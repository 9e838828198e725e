package com.mieshi.engineserver.dajing;

import com.mieshi.engineserver.World;

/**
 * Stand-in for the game server's manager of gold-farming studios (打金工作室), read from the
 * world file when it is initialised.
 */
public class DajingStudioManager {

	public boolean initialized;

	DajingStudio[] studios = new DajingStudio[0];

	public static DajingStudioManager getInstance() {
		return World.get().dajingStudioManager;
	}

	public void init() {
		studios = World.get().dajingStudios.toArray(new DajingStudio[0]);
		initialized = true;
	}

	public DajingStudio[] getDajingStudios() {
		return studios;
	}
}
