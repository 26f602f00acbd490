/*
 * Shows the Zipai channel as a waterfall of image items whose taps open ZipaiFinalActivity. Unlike
 * the Bizhi and Pifu channels, it sets up no interstitial ad. refresh sends task type 0 to getList
 * with the Zipai store and adapter, and type 1 to getListMore.
 */
package com.landedor.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landedor.bizhi.ui.R;
import com.landedor.config.Configs;
import com.landedor.logic.MainService;
import com.landedor.model.Task;
import com.landedor.ui.adapter.item.ZipaiAdapter;
import com.landedor.ui.itemfinal.ZipaiFinalActivity;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.write.WriteZipaiActivity;

public class ZipaiActivity extends WaterFallActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, ZipaiFinalActivity.class);
	}

	@Override
	public void refresh(Task task) {
		super.refresh(task);
		switch (task.getTaskType()) {
		case 0:
			getList(task, Configs.ZIPAI_LIST_STORE, ZipaiAdapter.class);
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
			// A non-null MainService.user opens WriteZipaiActivity with actID, type and typeName
			// and request code 5. Otherwise LoginActivity opens with request code 7.
			if (MainService.user != null) {
				Intent intent = new Intent(this, WriteZipaiActivity.class);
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
