/*
 * Holds CHAT_KEY, one static list of strings shared process-wide, initially empty.
 */
package com.gm.model;

import java.util.ArrayList;
import java.util.List;

public class GMCache {
	public static List<String> CHAT_KEY = new ArrayList<String>();
}
