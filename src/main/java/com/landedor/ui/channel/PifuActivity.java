/*
 * Shows the Pifu channel as a waterfall of image items whose taps open PifuFinalActivity, and
 * loads an interstitial ad on create. refresh sends task type 0 to getList with the Pifu store and
 * adapter, and type 1 to getListMore. The write button opens WritePifuActivity with the channel's
 * actID, type and typeName.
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
import com.landedor.ui.adapter.item.PifuAdapter;
import com.landedor.ui.itemfinal.PifuFinalActivity;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.write.WritePifuActivity;

public class PifuActivity extends WaterFallActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, PifuFinalActivity.class);
		GexingAD.initInterstitialAD(this);
	}

	@Override
	public void refresh(Task task) {
		super.refresh(task);
		switch (task.getTaskType()) {
		case 0:
			getList(task, Configs.PIFU_LIST_STORE, PifuAdapter.class);
			break;
		case 1:
			getListMore(task);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_ib_write:
			// MainService.user decides the branch: non-null opens the editor with request code 5,
			// and null opens login with request code 7.
			if (MainService.user != null) {
				Intent intent = new Intent(this, WritePifuActivity.class);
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
		}
	}

}
