package com.mieshi.engineserver.jiazu.service;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.jiazu.Jiazu;
import com.mieshi.engineserver.jiazu.JiazuMember;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server's family manager: the families of the world file.
 */
public class JiazuManager {

	private static JiazuManager self = new JiazuManager();

	public static JiazuManager getInstance() {
		return self;
	}

	public Map<Long, Jiazu> getJiazuLruCacheByID() {
		Map<Long, Jiazu> map = new LinkedHashMap<Long, Jiazu>();
		for (Jiazu j : World.get().jiazus) {
			map.put(j.getJiazuID(), j);
		}
		return map;
	}

	/** the family of that id, or null */
	public Jiazu getJiazu(long id) {
		return getJiazuLruCacheByID().get(id);
	}

	/** the members of the family, none for an unknown one */
	public Set<JiazuMember> getJiazuMember(long jiazuId) {
		Jiazu j = getJiazu(jiazuId);
		Set<JiazuMember> set = new LinkedHashSet<JiazuMember>();
		if (j != null) set.addAll(j.getMembers());
		return set;
	}
}
