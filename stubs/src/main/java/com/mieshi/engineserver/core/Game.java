package com.mieshi.engineserver.core;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the game server's running game (a map instance) a player is in.
 */
public class Game {

	public static Log logger = LogFactory.getLog(Game.class);

	public GameInfo gi;
}
