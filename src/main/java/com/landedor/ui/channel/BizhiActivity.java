/*
 * Shows the Bizhi channel as a waterfall of image items, with ShaituFinalActivity as the detail
 * screen, and loads an interstitial ad on create. refresh sends task type 0 to getList with the
 * Bizhi store and adapter, and type 1 to getListMore. The write button opens
 * WriteShaituActivityNew for a signed-in user, or the login screen otherwise.
 */
package com.landedor.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landedor.app.GexingAD;
import com.landedor.bizhi.ui.R;
import com.landedor.config.Configs;
import com.landedor.logic.MainService;
import com.landedor.model.Task;
import com.landedor.ui.adapter.item.BizhiAdapter;
import com.landedor.ui.itemfinal.ShaituFinalActivity;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.write.WriteShaituActivityNew;

public class BizhiActivity extends WaterFallActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, ShaituFinalActivity.class);
		GexingAD.initInterstitialAD(this);
	}

	@Override
	public void onClick(View v) {
		// Runs first so that WaterFallActivity still opens the detail screen when an image is
		// tapped.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_ib_write:
			// A non-null MainService.user opens the editor with request code 5. A null one opens
			// LoginActivity with request code 7.
			if (MainService.user != null) {
				Intent intent = new Intent(this, WriteShaituActivityNew.class);
				intent.putExtra("actID", actID);
				intent.putExtra("type", type);
				intent.putExtra("typeName", typeName);
				startActivityForResult(intent, 5);
				animationForNew();

			} else {
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivityForResult(intent, 7);
				animationForNew();

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void refresh(Task task) {
		super.refresh(task);
		switch (task.getTaskType()) {
		case 0:
			getList(task, Configs.BIZHI_LIST_STORE, BizhiAdapter.class);
			break;
		case 1:
			getListMore(task);
			break;
		default:
			break;
		}
	}
	
}
