package com.mieshi.engineserver.datasource.language;

/**
 * Stand-in for the game server's table of interface texts.
 */
public class Translate {

	public static String text_2901 = "关闭";
	public static String text_4220 = "世界";
	public static String text_4223 = "GM提示";
	public static String text_4224 = "[GM弹框:";
}
