/*
 * Validates an edited nickname and decides how the screen closes. An unchanged field finishes with
 * no result, and the user's original nickname finishes with IS_CHANGE false. Any other name goes
 * to the server for a check, whose reply returns through refresh as task type 23.
 */
package com.landedor.ui.single;

import android.content.Intent;
import android.os.Bundle;

import com.landedor.model.Task;
import com.landedor.utils.StringUtils;
import com.landedor.utils.UrlUtils;

import org.json.JSONObject;

public class ChangeNicknameActivity extends ChangeActivity {

	/**
	 * Kept in a field because refresh, which runs after the server check, reports this submitted
	 * text.
	 */
	private String newChange;
	private String nickNameOld;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, 12, 1, false);
		nickNameOld = getIntent().getStringExtra(OLD);
	}

	@Override
	protected void submit() {
		newChange = changeEt.getText().toString();
		debug("newChange:" + newChange);
		debug("changeText:" + changeText);
		// Too short by StringUtils.getTextCount: the screen stays open with a hint and nothing is
		// sent.
		if (StringUtils.getTextCount(newChange) < 2) {
			toast("昵称最少2个中文字或4个英文字符");
			return;
		}
		if (newChange.equals(changeText)) {
			debug("no change");
			finish();
			animationForOld();
			return;
		}
		// Differs from the field's starting text but equals the original nickname, so it is
		// returned without a server call.
		if (newChange.equals(nickNameOld)) {
			debug("nickNameOld");
			Intent data = new Intent();
			data.putExtra(CHANGE, nickNameOld);
			data.putExtra(IS_CHANGE, false);
			setResult(RESULT_OK, data);
			finish();
			animationForOld();
			return;
		}
		new Task(actID, 23, UrlUtils.checkNickName(newChange));
	}

	@Override
	public void refresh(Task task) {
		switch (task.getTaskType()) {
		case 23:
			String nickNameResult = (String) task.getData();
			try {
				JSONObject jsonObject = new JSONObject(nickNameResult);
				String result = jsonObject.getString("result");
				if (result.equals("ok")) {
					isChange(true, newChange);
				} else if (result.equals("error")) {
					toast(jsonObject.getString("message"));
				}
			} catch (Exception e) {
				exception(e);
			}
			break;
		}
	}

}
