package com.mieshi.engineserver.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the game server's time formats.
 */
public class TimeTool {

	public enum formatter {
		varChar19("yyyy-MM-dd HH:mm:ss");

		private String pattern;

		formatter(String pattern) {
			this.pattern = pattern;
		}

		public String format(long time) {
			return new SimpleDateFormat(pattern).format(new Date(time));
		}
	}
}
