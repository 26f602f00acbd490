/*
 * Formats a past moment relative to the current clock for display.
 */
package com.landedor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	/**
	 * Under a minute ago (or in the future) "刚刚", under an hour "N分钟前", under a day "N小时前",
	 * otherwise "MM-dd HH:mm".
	 */
	public static String getShowTimeString(Date date) {
		long diff = System.currentTimeMillis() - date.getTime();
		if (diff < 60 * 1000L) {
			return "刚刚";
		} else if (diff < 60 * 60 * 1000L) {
			// Integer division truncates: 119 seconds ago gives "1分钟前".
			return diff / (60 * 1000L) + "分钟前";
		} else if (diff < 24 * 60 * 60 * 1000L) {
			return diff / (60 * 60 * 1000L) + "小时前";
		}
		// The year is not shown, so moments a year apart format alike.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
	}
}
