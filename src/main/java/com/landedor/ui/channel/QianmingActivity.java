/*
 * Lists Qianming items with no detail screen class, passing null to ChannelActivity's onCreate.
 * refresh sends task type 0 to getList with the Qianming store and adapter, and type 1 to
 * getListMore, and ignores other types. The write button first calls onClickEvent on titlenav. It
 * then opens WriteQianmingActivity with request code 5 when MainService.user is set, or
 * LoginActivity with request code 7 otherwise.
 */
package com.landedor.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landedor.bizhi.ui.R;
import com.landedor.config.Configs;
import com.landedor.logic.MainService;
import com.landedor.model.Qianming;
import com.landedor.model.Task;
import com.landedor.ui.adapter.item.QianmingAdapter;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.write.WriteQianmingActivity;

public class QianmingActivity extends ChannelActivity<Qianming> {
	protected Qianming qianmingOperate;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,null,Qianming.class);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_ib_write:
			onClickEvent(titlenav, true);
			if (MainService.user != null) {
				Intent intent = new Intent(this, WriteQianmingActivity.class);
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
			getList(task, Configs.QIANMING_LIST_STORE, QianmingAdapter.class);
			break;
		case 1:
			getListMore(task);
			break;
		default:
			break;
		}
	}
}
