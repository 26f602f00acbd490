/*
 * Profile-field edit screen built on KJChangeActivity. Type 3 gets a limit of 12 with the counter
 * shown, and other types get 120 without it. Submit checks the type 3 minimum, then closes without
 * a request when the text equals the starting text or the OLD extra. Otherwise it shows a dialog
 * and sends USER_UPDATE with the field chosen by type. Success returns the new text with IS_CHANGE
 * true. Errors and timeouts reach UIHandler, which shows the message and returns the starting
 * text.
 */
package com.landedor.kj.ui.itemfinal;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.landedor.logic.MainService;
import com.landedor.utils.StringUtils;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.interfacedata.FInterfaceCallBack;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;
import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

public class KJUserChangeFinalActivity extends KJChangeActivity {

	private UIHandler uiHandler;
	private AlertDialog alertDialog;
	private String newChange;
	private String changeOld;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// type is only set by super.onCreate, so read it from the intent here
		if (getIntent().getIntExtra(CHANGE_TYPE, 0) == 3) {
			super.onCreate(savedInstanceState, 12, 1, true);
		}else{
			super.onCreate(savedInstanceState, 120, 1, false);
		}
		uiHandler = new UIHandler();
		changeOld = getIntent().getStringExtra(OLD);
	}

	@Override
	protected void submit() {
		newChange = changeEt.getText().toString();
		// The minimum count applies only to type 3.
		if (StringUtils.getTextCount(newChange) < 2 && type == 3) {
			toast("昵称最少2个中文字或4个英文字符");
		} else if (newChange.equals(changeText)) {
			finish();
			animationForOld();
		} else if(newChange.equals(changeOld)){
			Intent intent = new Intent();
			intent.putExtra(CHANGE, changeOld);
			intent.putExtra(IS_CHANGE, false);
			setResult(type, intent);
			finish();
			animationForOld();
		}else {
			// The dialog is kept in a field so that both callback paths can cancel it.
			alertDialog = getAlertDialog();
			FInterfaceManager.getInstance().RegistrationInterfaceTasks(
					FInterfaceEnumerate.USER_UPDATE, call, getFParameter());
		}
	}

	/**
	 * Maps type 5, 3, 4 and 8 to the email, nickname, declaration and xingzuo fields. Any other
	 * type leaves the array null.
	 */
	private FParameter[] getFParameter() {
		FParameter[] fp = null;
		switch (type) {
		case 5:
			fp = new FParameter[] {
					new FParameter("uid", "" + MainService.user.getId()),
					new FParameter("email", newChange) };
			break;
		case 3:
			fp = new FParameter[] {
					new FParameter("uid", "" + MainService.user.getId()),
					new FParameter("nickname", newChange) };
			break;
		case 4:
			fp = new FParameter[] {
					new FParameter("uid", "" + MainService.user.getId()),
					new FParameter("declaration", newChange),
					new FParameter("change", "1")};
			break;
		case 8:
			fp = new FParameter[] {
					new FParameter("uid", "" + MainService.user.getId()),
					new FParameter("xingzuo", newChange) };
		}
		return fp;
	}

	FInterfaceCallBack call = new FInterfaceCallBack() {
		@Override
		public void RequestTimedOut(long timeout) {
			debug("request time out");
			// A timeout ends as a failed request does: the dialog closes and the first text goes back.
			RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_NETWORK, FInterfaceDataError.ERR_MSG_NETWORK, ""));
		}

		@Override
		public void RequestSuccessful(FDataPacket dataPacket) {
			// On success the dialog is closed and the new text is returned as changed, under the
			// type as result code.
			alertDialog.cancel();
			Intent intent = new Intent();
			intent.putExtra(CHANGE, newChange);
			intent.putExtra(IS_CHANGE, true);
			setResult(type, intent);
			finish();
			animationForOld();
		}

		@Override
		public void RequestError(FInterfaceDataError error) {
			alertDialog.cancel();
			// The error text travels in the Bundle under "err" with what 2, and the handler shows
			// it and closes the screen.
			Message msg = uiHandler.obtainMessage();
			Bundle buddle = new Bundle();
			buddle.putString("err", error.ErrorMessage);
			msg.what = 2;
			msg.setData(buddle);
			uiHandler.sendMessage(msg);
		}
	};

	class UIHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				toast(msg.getData().getString("err"));
				Intent intent = new Intent();
				intent.putExtra(CHANGE, changeText);
				intent.putExtra(IS_CHANGE, false);
				setResult(type, intent);
				finish();
				animationForOld();
				break;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns OLD with IS_CHANGE false, then still passes the key on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra(CHANGE, changeOld);
			intent.putExtra(IS_CHANGE, false);
			setResult(type, intent);
			finish();
			animationForOld();
		}
		return super.onKeyDown(keyCode, event);
	}
}
