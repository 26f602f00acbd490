/*
 * Message-card screen. It works out who receives a reply before the base onCreate runs, since that
 * onCreate already sends the talk parameters with its first detail request. Each detail item
 * becomes a line of content and time.
 */
package com.landedor.kj.ui.itemfinal;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.landedor.kj.model.LiuyanDetailItem;
import com.landedor.logic.MainService;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;

/**
 * The lines of message card liuyanId between from_uid and to_uid, and a box to reply to the other
 * one of the two.
 */
public class LiuyanFinalActivity extends KJTalkActivity {
	private long liuyanId;
	private long toUid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		liuyanId = getIntent().getLongExtra("liuyanId", -1);
		// If the card was addressed to the signed-in user, the reply goes to its sender instead.
		// Example: a card from 7 to 9, seen by user 9, gives toUid 7.
		toUid = getIntent().getLongExtra("to_uid", -1);
		// 回复给对方
		if (toUid == MainService.user.getId())
			toUid = getIntent().getLongExtra("from_uid", -1);
		super.onCreate(savedInstanceState, "留言");
	}

	@Override
	protected void addLines(String json) {
		// parseArray expects the packet data to be a JSON array of items.
		for (LiuyanDetailItem item : JSON.parseArray(json, LiuyanDetailItem.class)) {
			lines.add(item.getContent() + "  " + item.getTime());
		}
	}

	/** The reply goes to the other one; toUid is sent with the detail request too. */
	@Override
	protected FParameter[] getTalkParameters() {
		return new FParameter[] { new FParameter("liuyanId", Long.toString(liuyanId)), new FParameter("uid", uid),
				new FParameter("toUid", Long.toString(toUid)) };
	}

	@Override
	protected FInterfaceEnumerate getDetailInterface() {
		return FInterfaceEnumerate.LIUYAN_DETAIL;
	}

	@Override
	protected FInterfaceEnumerate getSendInterface() {
		return FInterfaceEnumerate.LIUYAN_SEND;
	}
}
