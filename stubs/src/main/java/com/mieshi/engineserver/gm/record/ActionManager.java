package com.mieshi.engineserver.gm.record;

import com.mieshi.engineserver.World;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the game server's record of GM actions, kept in World.gmActions.
 */
public class ActionManager {

	public static Log logger = LogFactory.getLog(ActionManager.class);

	private static ActionManager self = new ActionManager();

	public static ActionManager getInstance() {
		return self;
	}

	public void save(String gmName, String action) {
		World.get().gmActions.add(new String[] { gmName, action });
	}
}
