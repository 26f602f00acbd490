/*
 * Receives image-loading callbacks from the image loader and reports each one as an analytics
 * event: a success, a failure with its URL, and a load count. One shared instance is created when
 * the class loads and is passed to the loader's default display options. getNetworkType is a
 * separate helper that classifies the active connection.
 */
package com.landedor.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.core.assist.TimeListener;
import com.umeng.analytics.MobclickAgent;

public class ImageLoadTime implements TimeListener
{

	/**
	 * getInstance fills this field when the class loads, so the null check inside it only matters
	 * if the field is later cleared.
	 */
	public static ImageLoadTime imageLoadTime = getInstance();

	public static ImageLoadTime getInstance()
	{
		if (imageLoadTime == null)
		{
			imageLoadTime = new ImageLoadTime();
		}
		return imageLoadTime;
	}

	@Override
	public void sendTime(long duration_time)
	{

		MobclickAgent.onEvent(MyApplication.getInstance(), "load_image_success");
	}

	@Override
	public void sendUrl(String url)
	{

		MobclickAgent.onEvent(MyApplication.getInstance(), "load_image_failed", url);

	}
	@Override
	public void loadCount()
	{
		MobclickAgent.onEvent(MyApplication.getInstance(), "load_image_count");
	}
	/**
	 * Returns "wifi", "2G" or "3G". It returns "" when there is no active network, when the
	 * network is neither Wi-Fi nor mobile, or when any exception is thrown.
	 */
	public String getNetworkType(Context context)
	{
		String networkState ="";
		try
		{
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();

			if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
			{
				networkState = "wifi";
			}
			else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				int networkType = networkInfo.getSubtype();
				// Cases run on into each other until a break, so each group ends with one value.
				// Any subtype from GPRS through UNKNOWN yields "2G", UMTS through HSPAP (LTE
				// included) yields "3G", and any other subtype takes the default "2G".
				switch (networkType)
				{
				case TelephonyManager.NETWORK_TYPE_GPRS:
					networkState = "2G";
				case TelephonyManager.NETWORK_TYPE_EDGE:
					networkState = "2G";
				case TelephonyManager.NETWORK_TYPE_CDMA:
					networkState = "2G";
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					networkState = "2G";
				case TelephonyManager.NETWORK_TYPE_IDEN:
					networkState = "2G";
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					networkState = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					networkState = "3G";
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					networkState = "3G";
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					networkState = "3G";
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					networkState = "3G";
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					networkState = "3G";
				case TelephonyManager.NETWORK_TYPE_LTE:
					networkState = "3G";
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					networkState = "3G";
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					networkState = "3G";
					break;

				default:
					networkState = "2G";
				}
			}
			

		}
		catch (Exception e)
		{
		}
		return networkState;
		

	}
}
