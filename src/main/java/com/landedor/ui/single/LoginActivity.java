/*
 * Signs in in two steps. The SSO login yields a user id and verify token, then task 5 fetches that
 * user, who receives the token and becomes MainService.user. Every failure cancels the progress
 * dialog and only toasts, leaving the screen open for another try. autoLogin is a separate static
 * path that sets MainService.user from the stored SSO login without showing any screen.
 */
package com.landedor.ui.single;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.landedor.bizhi.ui.R;
import com.landedor.logic.MainService;
import com.landedor.model.Task;
import com.landedor.model.User;
import com.landedor.ui.base.BaseActivity;
import com.landedor.utils.UrlUtils;

import shouji.gexing.framework.sso.gexing.GeXingSSOManager;
import shouji.gexing.framework.sso.gexing.GeXingSSO_UserObject;

/**
 * Signs in with email and password through GeXingSSOManager, then loads the user's info (task type 5)
 * into MainService.user and returns RESULT_OK. Opened from a notification ("isfn"), it leaves to
 * MainActivity.
 */
public class LoginActivity extends BaseActivity {
	private EditText emailEt;
	private EditText passwordEt;
	private AlertDialog alertDialog;
	/**
	 * Verify token from the SSO answer, held until task 5 returns so it can be set on the user
	 * fetched there.
	 */
	private String verify;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		emailEt = findEditTextById(R.id.login_et_email);
		passwordEt = findEditTextById(R.id.login_et_password);
		findButtonById(R.id.login_bt_login).setOnClickListener(this);
		findButtonById(R.id.login_bt_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_bt_login:
			// The email is trimmed, but the password is taken as typed, spaces included.
			String email = emailEt.getText().toString().trim();
			String password = passwordEt.getText().toString();
			if (email.length() == 0 || password.length() == 0) {
				toast("请输入邮箱和密码");
				return;
			}
			// The dialog is created before the SSO call so that fail and refresh can cancel it.
			alertDialog = getAlertDialog();
			GeXingSSOManager.getInstance().sso_login(email, password, call);
			break;
		case R.id.login_bt_cancel:
			close();
			break;
		}
	}

	/** The SSO answers; the timeout check calls from its own thread, so all go to the main thread. */
	private final GeXingSSOManager.Callback call = new GeXingSSOManager.Callback() {
		@Override
		public void RequestTimedOut() {
			fail("登录超时,请稍后重试");
		}

		@Override
		public void RequestSuccessful(String success, final GeXingSSO_UserObject userObj) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					verify = userObj.getUserVerify();
					// The SSO id arrives as a string and is parsed to the long that getUserInfo
					// takes.
					new Task(actID, 5, UrlUtils.getUserInfo(Long.parseLong(userObj.getUserID())));
				}
			});
		}

		@Override
		public void RequestError(String error) {
			fail(error);
		}
	};

	/**
	 * Shared by timeout, SSO error and a bad task 5 reply; it only toasts, so the fields keep
	 * their text for a retry.
	 */
	private void fail(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (alertDialog != null) {
					alertDialog.cancel();
				}
				toast(message);
			}
		});
	}

	@Override
	public void refresh(Task task) {
		switch (task.getTaskType()) {
		case 5:
			User user = (User) task.getData();
			// A null user or an id of 0 or less counts as a failed fetch.
			if (user == null || user.getId() <= 0) {
				fail("获取用户信息失败");
				return;
			}
			alertDialog.cancel();
			user.setVerify(verify);
			MainService.user = user;
			// RESULT_OK tells the caller, for example the avatar list's request 7, that
			// MainService.user is now set.
			setResult(RESULT_OK);
			close();
			break;
		}
	}

	/**
	 * At start: signs the last user in again (GeXingSSOManager.aoto_sso_login) and makes that user
	 * MainService.user, as the united login does.
	 */
	public static void autoLogin() {
		// Timeouts and errors are ignored and leave MainService.user as it was. On success the new
		// user carries only id and verify.
		GeXingSSOManager.getInstance().aoto_sso_login(new GeXingSSOManager.Callback() {
			@Override
			public void RequestTimedOut() {
			}

			@Override
			public void RequestSuccessful(String success, GeXingSSO_UserObject userObj) {
				User user = new User();
				user.setId(Long.parseLong(userObj.getUserID()));
				user.setVerify(userObj.getUserVerify());
				MainService.user = user;
			}

			@Override
			public void RequestError(String error) {
			}
		});
	}
}
