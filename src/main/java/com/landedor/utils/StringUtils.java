/*
 * Blank checks and a length measure in which ASCII chars weigh half and all other chars weigh one.
 * Counting and cutting share charCount, so they always agree.
 */
package com.landedor.utils;

public class StringUtils {

	/**
	 * Null, empty and whitespace-only text are blank.
	 */
	public static boolean isNotBlank(String str) {
		return str != null && str.trim().length() > 0;
	}

	/**
	 * 字数：中文字算1，英文字符(ASCII)算0.5
	 */
	public static float getTextCount(String str) {
		float count = 0;
		if (str == null) {
			return count;
		}
		for (int i = 0; i < str.length(); i++) {
			count += charCount(str.charAt(i));
		}
		return count;
	}

	/**
	 * Cuts the text to the longest head whose count is at most max; text within max comes back
	 * unchanged.
	 */
	public static String getSubStringIfCountOut(String str, int max) {
		if (str == null) {
			return str;
		}
		float count = 0;
		for (int i = 0; i < str.length(); i++) {
			count += charCount(str.charAt(i));
			// Stops at the first char that pushes the count past max: with max 2, "abcde" counts
			// 0.5, 1, 1.5, 2, 2.5 and gives "abcd".
			if (count > max) {
				return str.substring(0, i);
			}
		}
		return str;
	}

	private static float charCount(char c) {
		// Counts per UTF-16 char, so a character outside the BMP weighs 2.
		return c < 128 ? 0.5f : 1f;
	}
}
