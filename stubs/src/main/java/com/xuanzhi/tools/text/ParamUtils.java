package com.xuanzhi.tools.text;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the maker's library: reads request parameters.
 */
public class ParamUtils {

	/** the parameter, or the default when it is missing */
	public static String getParameter(HttpServletRequest request, String name, String defaultValue) {
		String value = request.getParameter(name);
		return value != null ? value : defaultValue;
	}

	/** true for "true", "on", "yes" or "1" */
	public static boolean getBooleanParameter(HttpServletRequest request, String name) {
		String value = request.getParameter(name);
		return value != null && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on") || value.equalsIgnoreCase("yes") || value.equals("1"));
	}
}
