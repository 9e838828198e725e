package com.mieshi.engineserver.message;

import com.mieshi.engineserver.newtask.Task;

/**
 * Stand-in for the game server's message NEXT_TASK_OPEN: tells the player's client that a task can be taken.
 */
public class NEXT_TASK_OPEN implements ResponseMessage {

	public final long seq;
	public final Task task;
	public final String[] targets;
	public final String[] prizes;

	public NEXT_TASK_OPEN(long seq, Task task, String[] targets, String[] prizes) {
		this.seq = seq;
		this.task = task;
		this.targets = targets;
		this.prizes = prizes;
	}
}
