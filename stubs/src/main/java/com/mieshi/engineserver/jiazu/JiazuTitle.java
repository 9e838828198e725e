package com.mieshi.engineserver.jiazu;

/**
 * Stand-in for the game server's titles in a family (家族).
 */
public enum JiazuTitle {
	master, vice_master, law_elder, fight_elder, research_elder, elite, civilian
}
