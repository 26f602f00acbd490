/*
 * Stand-in for the push SDK's JPushInterface, written for this project (the Android client is not on Maven Central).
 * It only keeps what it was given; notifications reach the receiver as broadcasts with the actions below.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static boolean debugMode;
	public static Context context;
	public static String alias;
	public static Set<String> tags;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context ctx) {
		context = ctx;
	}

	public static void setAliasAndTags(Context ctx, String aliasName, Set<String> tagSet) {
		alias = aliasName;
		// Only stores the values; the real SDK sends alias and tags to its server.
		tags = tagSet;
	}
}
