package com.mieshi.engineserver.newtask.service;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.newtask.Task;
import com.mieshi.engineserver.sprite.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's task manager: the tasks of the world file.
 */
public class TaskManager {

	private static TaskManager self = new TaskManager();

	public static TaskManager getInstance() {
		return self;
	}

	/** the task of that id, or null */
	public Task getTask(long id) {
		for (Task t : World.get().tasks) {
			if (t.getId() == id) return t;
		}
		return null;
	}

	/** the tasks that open once the group is done */
	public List<Task> getnextTask(String groupName) {
		List<Task> list = new ArrayList<Task>();
		for (Task t : World.get().tasks) {
			if (groupName.equals(t.getFrontGroup())) list.add(t);
		}
		return list;
	}

	/** whether the player may take the task: its level is high enough */
	public static boolean workFit(Player p, Task t) {
		return p.getLevel() >= t.getMinLevel();
	}
}
