package com.mieshi.engineserver.economic;

/**
 * Stand-in for the game server's billing centre: writes silver with its units, 1锭 = 1000两 =
 * 1000000文.
 */
public class BillingCenter {

	public static String 得到带单位的银两(long silver) {
		StringBuilder sb = new StringBuilder();
		if (silver >= 1000000) sb.append(silver / 1000000).append("锭");
		if (silver % 1000000 >= 1000) sb.append(silver % 1000000 / 1000).append("两");
		if (silver % 1000 > 0 || sb.length() == 0) sb.append(silver % 1000).append("文");
		return sb.toString();
	}
}
