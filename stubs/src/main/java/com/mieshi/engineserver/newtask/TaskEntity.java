package com.mieshi.engineserver.newtask;

/**
 * Stand-in for the game server's task a player has taken.
 */
public class TaskEntity {

	public long taskId;
}
