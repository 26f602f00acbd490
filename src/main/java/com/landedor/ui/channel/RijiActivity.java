/*
 * Lists Riji items, using RijiFinalActivity both as the channel's detail class and for taps on an
 * item's content area. refresh sends task type 0 to getList with the Riji store and adapter, and
 * type 1 to getListMore.
 */
package com.landedor.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landedor.bizhi.ui.R;
import com.landedor.config.Configs;
import com.landedor.logic.MainService;
import com.landedor.model.Riji;
import com.landedor.model.Task;
import com.landedor.ui.adapter.item.RijiAdapter;
import com.landedor.ui.itemfinal.RijiFinalActivity;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.write.WriteRijiActivity;

public class RijiActivity extends ChannelActivity<Riji> {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, RijiFinalActivity.class, Riji.class);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.list_user_ll_content:
			startFinalAct(RijiFinalActivity.class, v);
			break;
		case R.id.title_ib_write:
			onClickEvent(titlenav, true);
			// When a user is set, the editor opens with request code 5. When none is set,
			// LoginActivity opens with request code 7.
			if (MainService.user != null) {
				Intent intent = new Intent(this, WriteRijiActivity.class);
				// Only the type extra is sent, unlike the image channels, which also pass actID
				// and typeName.
				intent.putExtra("type", type);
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
			getList(task, Configs.RIJI_LIST_STORE, RijiAdapter.class);
			break;
		case 1:
			getListMore(task);
			break;
		default:
			break;
		}
	}
}
