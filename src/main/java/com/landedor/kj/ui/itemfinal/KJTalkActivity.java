/*
 * Shared talk screen. A subclass sets its own fields, then calls onCreate(Bundle, String), which
 * builds the list and requests the conversation detail at once. Every successful detail reply
 * replaces the whole list through addLines. A send posts the talk parameters plus content and, on
 * success, clears the box and reloads the detail, so a new line appears only from the server's
 * copy.
 */
package com.landedor.kj.ui.itemfinal;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.landedor.bizhi.ui.R;
import com.landedor.kj.ui.base.KJBaseActivity;
import com.landedor.logic.MainService;
import com.landedor.utils.StringUtils;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.interfacedata.FInterfaceCallBack;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;
import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

import java.util.ArrayList;

/**
 * The lines of one conversation and a box to send a new one; subclasses name the conversation,
 * its detail and send actions, and read its lines.
 */
public abstract class KJTalkActivity extends KJBaseActivity {
	protected String uid;
	/**
	 * Backs the ArrayAdapter directly, so addLines only appends and the detail callback does the
	 * clearing and notifying.
	 */
	protected ArrayList<String> lines = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	/**
	 * One callback serves every detail load; a timeout does nothing and leaves the old lines
	 * shown.
	 */
	private FInterfaceCallBack detailCall = new FInterfaceCallBack() {
		@Override
		public void RequestTimedOut(long timeout) {
		}

		@Override
		public void RequestSuccessful(FDataPacket dataPacket) {
			// Cleared first so a reload does not repeat lines already shown.
			lines.clear();
			addLines(dataPacket.getJsonData());
			adapter.notifyDataSetChanged();
		}

		@Override
		public void RequestError(FInterfaceDataError error) {
			toast(error.getInterfaceDataError());
		}
	};

	protected void onCreate(Bundle savedInstanceState, String title) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_talk_final);
		// Needs a signed-in MainService.user; set before loadDetail so getTalkParameters can
		// include it.
		uid = Long.toString(MainService.user.getId());
		findTextViewById(R.id.kj_talk_tv_title).setText(title);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines);
		((ListView) findViewById(R.id.kj_talk_lv)).setAdapter(adapter);
		findImageButtonById(R.id.kj_talk_ib_back).setOnClickListener(this);
		findButtonById(R.id.kj_talk_bt_send).setOnClickListener(this);
		loadDetail();
	}

	/** The conversation's lines as text, from the detail packet's data. */
	protected abstract void addLines(String json);

	/** The conversation's own fields, sent with both requests. */
	protected abstract FParameter[] getTalkParameters();

	/**
	 * Also called after each successful send; each call registers a new request on the same
	 * callback.
	 */
	protected void loadDetail() {
		FInterfaceManager.getInstance().RegistrationInterfaceTasks(getDetailInterface(), detailCall, getTalkParameters());
	}

	protected abstract FInterfaceEnumerate getDetailInterface();

	protected abstract FInterfaceEnumerate getSendInterface();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kj_talk_ib_back:
			onBackPressed();
			break;
		case R.id.kj_talk_bt_send:
			String content = findEditTextById(R.id.kj_talk_et).getText().toString().trim();
			// content was trimmed, so text of only spaces is rejected too.
			if (!StringUtils.isNotBlank(content)) {
				toast("请输入内容");
				return;
			}
			FParameter[] talk = getTalkParameters();
			// Example: two talk parameters give a new array of three with content last; the
			// subclass array itself is left untouched.
			FParameter[] params = java.util.Arrays.copyOf(talk, talk.length + 1);
			params[talk.length] = new FParameter("content", content);
			FInterfaceManager.getInstance().RegistrationInterfaceTasks(getSendInterface(), new FInterfaceCallBack() {
				@Override
				public void RequestTimedOut(long timeout) {
				}

				@Override
				public void RequestSuccessful(FDataPacket dataPacket) {
					findEditTextById(R.id.kj_talk_et).setText("");
					// Box cleared and detail reloaded only on success; on error the typed text
					// stays for another try.
					loadDetail();
				}

				@Override
				public void RequestError(FInterfaceDataError error) {
					toast("发送失败：" + error.getInterfaceDataError());
				}
			}, params);
			break;
		}
	}
}
