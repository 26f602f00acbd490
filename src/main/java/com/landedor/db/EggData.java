/*
 * Keeps per-user egg flags in private preferences named "egg_" plus uid, keyed by type then sid;
 * saveEgg writes a flag that getEgg later finds.
 */
package com.landedor.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录砸了哪些蛋
 * 
 */
public class EggData {
	
	public static void saveEgg(Context context, String uid, String sid, String type) {
		SharedPreferences pref = context.getSharedPreferences("egg_" + uid, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(type + sid, "true");
		editor.commit();
	}
	
	public static boolean getEgg(Context context, String uid, String sid, String type) {
		SharedPreferences pref = context.getSharedPreferences("egg_" + uid, Context.MODE_PRIVATE);
		// Only the key's presence is checked, not the stored "true".
		return pref.contains(type + sid);
	}
	
}
