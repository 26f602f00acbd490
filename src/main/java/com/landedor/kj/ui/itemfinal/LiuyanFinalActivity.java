package com.landedor.kj.ui.itemfinal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.landedor.bizhi.ui.R;
import com.landedor.kj.model.LiuyanDetailItem;
import com.landedor.kj.ui.base.KJBaseActivity;
import com.landedor.logic.MainService;
import com.landedor.ui.single.MainActivity;
import com.landedor.utils.StringUtils;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.interfacedata.FInterfaceCallBack;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;
import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

import java.util.ArrayList;

/**
 * The lines of message card liuyanId between from_uid and to_uid, and a box to reply to the other
 * one of the two.
 */
public class LiuyanFinalActivity extends KJBaseActivity {
	private long liuyanId;
	private long toUid;
	private String uid;
	private ArrayList<String> lines = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	private FInterfaceCallBack detailCall = new FInterfaceCallBack() {
		@Override
		public void RequestTimedOut(long CallbackValue) {
		}

		@Override
		public void RequestSuccessful(FDataPacket dataPacket) {
			lines.clear();
			for (LiuyanDetailItem item : JSON.parseArray(dataPacket.getJsonData(), LiuyanDetailItem.class)) {
				lines.add(item.getContent() + "  " + item.getTime());
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		public void RequestError(FInterfaceDataError error) {
			toast(error.getInterfaceDataError());
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_talk_final);
		liuyanId = getIntent().getLongExtra("liuyanId", -1);
		long fromUid = getIntent().getLongExtra("from_uid", -1);
		toUid = getIntent().getLongExtra("to_uid", -1);
		// 回复给对方
		if (toUid == MainService.user.getId())
			toUid = fromUid;
		uid = Long.toString(MainService.user.getId());
		findTextViewById(R.id.kj_talk_tv_title).setText("留言");
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines);
		((ListView) findViewById(R.id.kj_talk_lv)).setAdapter(adapter);
		findImageButtonById(R.id.kj_talk_ib_back).setOnClickListener(this);
		findButtonById(R.id.kj_talk_bt_send).setOnClickListener(this);
		loadDetail();
	}

	private void loadDetail() {
		FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.LIUYAN_DETAIL, detailCall,
				new FParameter("liuyanId", Long.toString(liuyanId)), new FParameter("uid", uid));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kj_talk_ib_back:
			onBackPressed();
			break;
		case R.id.kj_talk_bt_send:
			String content = findEditTextById(R.id.kj_talk_et).getText().toString().trim();
			if (!StringUtils.isNotBlank(content)) {
				toast("请输入内容");
				return;
			}
			FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.LIUYAN_SEND, new FInterfaceCallBack() {
				@Override
				public void RequestTimedOut(long CallbackValue) {
				}

				@Override
				public void RequestSuccessful(FDataPacket dataPacket) {
					findEditTextById(R.id.kj_talk_et).setText("");
					loadDetail();
				}

				@Override
				public void RequestError(FInterfaceDataError error) {
					toast("回复失败：" + error.getInterfaceDataError());
				}
			}, new FParameter("liuyanId", Long.toString(liuyanId)), new FParameter("uid", uid),
					new FParameter("toUid", Long.toString(toUid)), new FParameter("content", content));
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// 从通知打开时返回首页
		if (getIntent().getBooleanExtra("isfn", false)) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
		animationForOld();
	}
}
