package com.mieshi.engineserver.zongzu.manager;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.zongzu.data.ZongPai;

/**
 * Stand-in for the game server's sect manager: the sects of the world file.
 */
public class ZongPaiManager {

	private static ZongPaiManager self = new ZongPaiManager();

	public static ZongPaiManager getInstance() {
		return self;
	}

	/** the sect of that id, or null */
	public ZongPai getZongPaiById(long id) {
		for (ZongPai z : World.get().zongPais) {
			if (z.getId() == id) return z;
		}
		return null;
	}
}
