/*
 * Lists Wangming items with no detail screen class, passing null to ChannelActivity's onCreate.
 * refresh sends task type 0 to getList with the Wangming store and adapter, and type 1 to
 * getListMore. The write button first calls onClickEvent on titlenav. It then opens
 * WriteWangmingActivity with request code 5 when MainService.user is set, or LoginActivity with
 * request code 7 otherwise.
 */
package com.landedor.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landedor.bizhi.ui.R;
import com.landedor.config.Configs;
import com.landedor.logic.MainService;
import com.landedor.model.Task;
import com.landedor.model.Wangming;
import com.landedor.ui.adapter.item.WangmingAdapter;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.write.WriteWangmingActivity;

/**
 * 网名
 */
public class WangmingActivity extends ChannelActivity<Wangming> {
	protected Wangming wangmingOperate;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,null,Wangming.class);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_ib_write:
			onClickEvent(titlenav, true);
			if (MainService.user != null) {
				Intent intent = new Intent(this, WriteWangmingActivity.class);
				startActivityForResult(intent, 5);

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
			getList(task, Configs.WANGMING_LIST_STORE, WangmingAdapter.class);
			break;
		case 1:
			getListMore(task);
			break;
		default:
			break;
		}
	}
}
