package com.mieshi.engineserver.sprite;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.sprite.concrete.GamePlayerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game server's player manager: the players of the world file.
 */
public class PlayerManager {

	public static PlayerManager getInstance() {
		return GamePlayerManager.getInstance();
	}

	public Player getPlayer(long id) {
		for (Player p : World.get().players) {
			if (p.id == id) return p;
		}
		return null;
	}

	public Player getPlayer(String name) {
		for (Player p : World.get().players) {
			if (p.name.equals(name)) return p;
		}
		return null;
	}

	public Player getPlayer(String name, String userName) {
		for (Player p : World.get().players) {
			if (p.name.equals(name) && p.username.equals(userName)) return p;
		}
		return null;
	}

	public Player[] getPlayerByUser(String userName) {
		List<Player> list = new ArrayList<Player>();
		for (Player p : World.get().players) {
			if (p.username.equals(userName)) list.add(p);
		}
		return list.toArray(new Player[0]);
	}

	public void kickPlayer(long id) {
		getPlayer(id).online = false;
	}

	public boolean isOnline(long id) {
		Player p = getPlayer(id);
		return p != null && p.online;
	}

	/** The players online in each minute of the day; for today the current minute is counted now. */
	public int[] getOnlineNumAsEveryMinute(String day) {
		Map<String, Map<Integer, Integer>> counts = World.get().onlineCounts;
		Date now = new Date();
		if (day.equals(new SimpleDateFormat("yyyy-MM-dd").format(now))) {
			int online = 0;
			for (Player p : World.get().players) {
				if (p.online) online++;
			}
			if (!counts.containsKey(day)) counts.put(day, new HashMap<Integer, Integer>());
			String hm = new SimpleDateFormat("H:m").format(now);
			int minute = Integer.parseInt(hm.split(":")[0]) * 60 + Integer.parseInt(hm.split(":")[1]);
			counts.get(day).put(minute, online);
		}
		int[] nums = new int[24 * 60];
		if (counts.containsKey(day)) {
			for (Map.Entry<Integer, Integer> e : counts.get(day).entrySet()) {
				nums[e.getKey()] = e.getValue();
			}
		}
		return nums;
	}
}
