/*
 * Places a banner ad into a container the caller supplies, unless the remote "show_ad" parameter
 * reads "false", in which case the container is hidden. It also manages one shared interstitial
 * ad. Both ads live in static fields, so the banner view is reused across calls from the same
 * Context and the interstitial is created only once. initInterstitialAD must run before
 * showInterstitialAd, and a new interstitial is loaded after each one is dismissed.
 */
package com.landedor.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.umeng.analytics.MobclickAgent;

import shouji.gexing.framework.utils.DebugUtils;

public class GexingAD {
	/**
	 * Shared across calls and rebuilt only when the requested Context differs from the one it was
	 * created with.
	 */
	private static AdView baiduAD;
	private static InterstitialAd interstitialAd;
	public static void initAD(Context context, final ViewGroup ad) {
		String showAdFlag = MobclickAgent.getConfigParams(context, "show_ad");

		if (showAdFlag.equals("false")) {
			ad.setVisibility(View.GONE);
		} else {
			addBaiduAD(context, ad);
		}

	}

	private static void addBaiduAD(Context context, ViewGroup ad) {
		if(baiduAD == null) {
			baiduAD = new AdView(context);
		}else if(!context.equals(baiduAD.getContext())) {

			baiduAD = new AdView(context);
		}
		// A view can have only one parent, so the banner is detached from any earlier container
		// before it is added to the new one.
		if(baiduAD.getParent() != null) {
			
			((ViewGroup)baiduAD.getParent()).removeView(baiduAD);
		}
		ad.addView(baiduAD);
	}
	
	
	public static void initInterstitialAD(Context context) {
		if (interstitialAd == null) {
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setListener(new InterstitialAdListener() {

				@Override
				public void onAdClick(InterstitialAd clickedAd)
				{
				}

				@Override
				public void onAdDismissed()
				{
					interstitialAd.loadAd();
				}

				@Override
				public void onAdFailed(String reason)
				{
				}

				@Override
				public void onAdPresent()
				{
				}

				@Override
				public void onAdReady()
				{
					DebugUtils.debug("ad_is_ready");

				}
			});
			interstitialAd.loadAd();
		}
		
	}

	public static void showInterstitialAd(Activity activity) {

		// When no ad is ready, this call only starts a load and shows nothing, so a later call can
		// show the loaded ad.
		if (interstitialAd.isAdReady()) {
			interstitialAd.showAd(activity);
		} else {

			interstitialAd.loadAd();
		}

	}


}
