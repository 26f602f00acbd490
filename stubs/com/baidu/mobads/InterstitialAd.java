/* Stand-in for the ad SDK's interstitial ad, written for this project: no ad is ever ready, every load fails. */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			// Fails inside loadAd itself, while the SDK reports a network load later.
			listener.onAdFailed("no ad");
		}
	}

	public boolean isAdReady() {
		return false;
	}

	public void showAd(Activity activity) {
	}
}
