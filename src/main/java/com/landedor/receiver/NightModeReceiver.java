/*
 * Handles a broadcast by looking up the activity registered under MainService.currentAct and
 * asking it to switch to night mode. If no activity is found under that key, the broadcast is
 * ignored.
 */
package com.landedor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landedor.logic.MainService;
import com.landedor.manager.ActivityManager;
import com.landedor.ui.base.BaseActivity;

public class NightModeReceiver extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
        //告诉当前activity更换背景
        ActivityManager am = ActivityManager.getInstance();
        BaseActivity ba = am.getActivity(MainService.currentAct);
        if (ba != null)
        	ba.alertNightMode();
    }
}
