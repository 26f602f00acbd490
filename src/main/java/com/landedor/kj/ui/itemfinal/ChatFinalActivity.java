package com.landedor.kj.ui.itemfinal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.landedor.bizhi.ui.R;
import com.landedor.kj.model.ChatListItem;
import com.landedor.kj.model.ChatSingleItem;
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
 * The lines of chat chatId with user_name, and a box to send a new one.
 */
public class ChatFinalActivity extends KJBaseActivity {
	private long chatId;
	private String uid;
	private ArrayList<String> lines = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	private FInterfaceCallBack detailCall = new FInterfaceCallBack() {
		@Override
		public void RequestTimedOut(long CallbackValue) {
		}

		@Override
		public void RequestSuccessful(FDataPacket dataPacket) {
			ChatListItem chat = JSON.parseObject(dataPacket.getJsonData(), ChatListItem.class);
			lines.clear();
			if (chat.getChatingItemList() != null) {
				for (ChatSingleItem item : chat.getChatingItemList()) {
					lines.add(item.getLiuyanText().getText_content() + "  " + item.getLiuyanText().getText_time());
				}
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
		chatId = getIntent().getLongExtra("chatId", -1);
		uid = Long.toString(MainService.user.getId());
		findTextViewById(R.id.kj_talk_tv_title).setText(getIntent().getStringExtra("user_name"));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines);
		((ListView) findViewById(R.id.kj_talk_lv)).setAdapter(adapter);
		findImageButtonById(R.id.kj_talk_ib_back).setOnClickListener(this);
		findButtonById(R.id.kj_talk_bt_send).setOnClickListener(this);
		loadDetail();
	}

	private void loadDetail() {
		FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.MSG_DETAIL, detailCall,
				new FParameter("chatId", Long.toString(chatId)), new FParameter("uid", uid));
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
			FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.MSG_SEND, new FInterfaceCallBack() {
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
					toast("发送失败：" + error.getInterfaceDataError());
				}
			}, new FParameter("chatId", Long.toString(chatId)), new FParameter("uid", uid), new FParameter("content", content));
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
