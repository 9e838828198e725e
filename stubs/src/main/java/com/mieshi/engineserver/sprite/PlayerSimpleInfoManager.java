package com.mieshi.engineserver.sprite;

/**
 * Stand-in for the game server's manager of short player records, read from the players.
 */
public class PlayerSimpleInfoManager {

	private static PlayerSimpleInfoManager self = new PlayerSimpleInfoManager();

	public static PlayerSimpleInfoManager getInstance() {
		return self;
	}

	/** null when no player has this id */
	public PlayerSimpleInfo getInfoById(long id) {
		Player p = PlayerManager.getInstance().getPlayer(id);
		if (p == null) return null;
		PlayerSimpleInfo info = new PlayerSimpleInfo();
		info.name = p.name;
		info.career = p.career;
		info.level = p.level;
		return info;
	}
}
