package com.mieshi.engineserver.newtask;

/**
 * Stand-in for the game server's record of a task a player delivered (交付).
 */
public class DeliverTask {

	long id;
	long playerId;
	long taskId;

	public long getTaskId() {
		return taskId;
	}
}
