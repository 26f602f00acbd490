/*
 * Keeps per-user flower flags in private preferences named "flower_" plus uid, keyed by type then
 * sid; saveFlower writes a flag that getFlower later finds.
 */
package com.landedor.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录送了哪些花
 * 
 */
public class FlowerData {
	
	public static void saveFlower(Context context, String uid, String sid, String type) {
		SharedPreferences pref = context.getSharedPreferences("flower_" + uid, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(type + sid, "true");
		editor.commit();
	}
	
	public static boolean getFlower(Context context, String uid, String sid, String type) {
		SharedPreferences pref = context.getSharedPreferences("flower_" + uid, Context.MODE_PRIVATE);
		// Presence of the key is the answer; the stored value is ignored.
		return pref.contains(type + sid);
	}
	
}
