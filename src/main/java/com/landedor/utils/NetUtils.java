/*
 * Answers connectivity questions from the network that ConnectivityManager reports as active. A
 * missing service or no active network counts as not connected in both checks.
 */
package com.landedor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

	/**
	 * 当前是否连接wifi
	 */
	public static boolean getWifi(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// A connected mobile network gives false here; only a connected active network of
		// TYPE_WIFI gives true.
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 是否有可用网络
	 */
	public static boolean checkNet(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
