/*
 * Chat screen built on KJTalkActivity. chatId is read from the Intent before the base onCreate
 * runs, because that onCreate already calls getTalkParameters for its first detail load. Each chat
 * item becomes a line of its text and time.
 */
package com.landedor.kj.ui.itemfinal;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.landedor.kj.model.ChatListItem;
import com.landedor.kj.model.ChatSingleItem;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;

/**
 * The lines of chat chatId with user_name, and a box to send a new one.
 */
public class ChatFinalActivity extends KJTalkActivity {
	private long chatId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Becomes -1 when the extra is missing.
		chatId = getIntent().getLongExtra("chatId", -1);
		super.onCreate(savedInstanceState, getIntent().getStringExtra("user_name"));
	}

	@Override
	protected void addLines(String json) {
		ChatListItem chat = JSON.parseObject(json, ChatListItem.class);
		// A packet without a chat item list leaves the already cleared list empty.
		if (chat.getChatingItemList() != null) {
			for (ChatSingleItem item : chat.getChatingItemList()) {
				lines.add(item.getLiuyanText().getText_content() + "  " + item.getLiuyanText().getText_time());
			}
		}
	}

	@Override
	protected FParameter[] getTalkParameters() {
		// uid is set by the base onCreate before its first loadDetail, so it is filled whenever
		// this runs.
		return new FParameter[] { new FParameter("chatId", Long.toString(chatId)), new FParameter("uid", uid) };
	}

	@Override
	protected FInterfaceEnumerate getDetailInterface() {
		return FInterfaceEnumerate.MSG_DETAIL;
	}

	@Override
	protected FInterfaceEnumerate getSendInterface() {
		return FInterfaceEnumerate.MSG_SEND;
	}
}
