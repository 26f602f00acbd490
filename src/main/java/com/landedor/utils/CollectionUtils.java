/*
 * Helpers for LinkedHashSet: copying into a list keeps insertion order, and addSetFirst builds a
 * new set rather than changing the old one.
 */
package com.landedor.utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class CollectionUtils {

	/**
	 * A list in the set's order; a null set gives an empty list.
	 */
	public static <T> ArrayList<T> setToArrayList(LinkedHashSet<T> set) {
		ArrayList<T> list = new ArrayList<T>();
		if (set != null) {
			list.addAll(set);
		}
		return list;
	}

	/**
	 * A new set with t first and the old elements after it; an equal element already in the set
	 * is dropped in favour of t.
	 */
	public static <T> LinkedHashSet<T> addSetFirst(LinkedHashSet<T> set, T t) {
		LinkedHashSet<T> newSet = new LinkedHashSet<T>();
		// Adding t first fixes it at the head: [a, b, c] with b gives [b, a, c].
		newSet.add(t);
		if (set != null) {
			for (T old : set) {
				if (!t.equals(old)) {
					newSet.add(old);
				}
			}
		}
		return newSet;
	}
}
