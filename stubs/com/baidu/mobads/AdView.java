/* Stand-in for the ad SDK's banner view, written for this project: an empty view that never shows an ad. */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
