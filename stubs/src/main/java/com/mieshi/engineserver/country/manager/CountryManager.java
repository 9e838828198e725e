package com.mieshi.engineserver.country.manager;

/**
 * Stand-in for the game server's country manager: countries 1 to 3, 0 for none.
 */
public class CountryManager {

	public static String[] 国家名称 = { "昆仑", "九黎", "万法" };

	public static String 得到国家名(int country) {
		return country >= 1 && country <= 国家名称.length ? 国家名称[country - 1] : "无国家";
	}
}
