package com.xuanzhi.tools.text;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the maker's library: formats and parses dates with a pattern.
 */
public class DateUtil {

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			throw new IllegalArgumentException("not a date of the form " + pattern + ": " + text, e);
		}
	}
}
