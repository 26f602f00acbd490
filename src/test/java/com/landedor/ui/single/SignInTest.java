/*
 * Tests sign-in, registration, account binding, auto-login and profile edits through
 * GeXingSSOManager and the app's screens, against the Store server. SSO calls answer
 * asynchronously through the Callback from recorder, which appends a one-line answer ("ok <id>",
 * "error <message>" or "timeout") to answers. Tests wait for an answer and remove it, so answers
 * works as a queue that has to be emptied in order. register builds a unique email from
 * System.nanoTime; login fills the login screen and taps its button. Each test starts signed out.
 */
package com.landedor.ui.single;

import static com.landedor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.landedor.bizhi.ui.R;
import com.landedor.config.Urls;
import com.landedor.kj.ui.itemfinal.KJChangeActivity;
import com.landedor.kj.ui.itemfinal.KJUserChangeFinalActivity;
import com.landedor.logic.MainService;
import com.landedor.ui.channel.QianmingActivity;
import com.landedor.ui.write.WriteQianmingActivity;
import com.landedor.utils.UrlUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shouji.gexing.framework.sso.gexing.GeXingSSOManager;
import shouji.gexing.framework.sso.gexing.GeXingSSO_UserDB;
import shouji.gexing.framework.sso.gexing.GeXingSSO_UserObject;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private final List<String> answers = new ArrayList<String>();

	@Before
	public void signOut() {
		MainService.user = null;
	}

	/** An account known to the sign-in stand-in, registered through the app's SSO call. */
	private String register(String nickname) throws Exception {
		// The nanoTime suffix keeps every registered email unique across calls and runs.
		String email = nickname + System.nanoTime() + "@mail.example";
		GeXingSSOManager.getInstance().sso_register(email, "pw1", nickname, recorder());
		waitFor(() -> !answers.isEmpty());
		// remove(0) takes the answer, so the next wait starts from an empty list.
		assertTrue(answers.remove(0).startsWith("ok"));
		return email;
	}

	private GeXingSSOManager.Callback recorder() {
		return new GeXingSSOManager.Callback() {
			public void RequestTimedOut() {
				answers.add("timeout");
			}
			public void RequestSuccessful(String success, GeXingSSO_UserObject userObj) {
				// The user id follows "ok ", which a later test reads back with substring(3).
				answers.add("ok " + userObj.getUserID());
			}
			public void RequestError(String error) {
				answers.add("error " + error);
			}
		};
	}

	private LoginActivity login(Intent intent, String email, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.login_et_email)).setText(email);
		((EditText) login.findViewById(R.id.login_et_password)).setText(password);
		// The click only starts the request; callers wait for its outcome.
		login.findViewById(R.id.login_bt_login).performClick();
		return login;
	}

	@Test
	public void channelWriteButtonSignsInThenOpensWriteScreen() throws Exception {
		String email = register("签到者");
		Intent open = new Intent().putExtra("type", "qianming").putExtra("typeName", "签名");
		QianmingActivity channel = Robolectric.buildActivity(QianmingActivity.class, open).setup().get();
		channel.findViewById(R.id.title_ib_write).performClick();
		// Signed out, the write button starts login for a result.
		Intent toLogin = shadowOf(channel).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		LoginActivity login = login(toLogin, email, "pw1");
		waitFor(login::isFinishing);
		// A good sign-in finishes with RESULT_OK and sets the static user.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("签到者", MainService.user.getNickname());
		assertTrue(MainService.user.getId() > 0);

		// With the user set, the same button opens the write screen.
		channel.findViewById(R.id.title_ib_write).performClick();
		assertEquals(WriteQianmingActivity.class.getName(),
				shadowOf(channel).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
		String email = register("错密码");
		LoginActivity login = login(new Intent(), email, "");
		// An empty password is refused at once with a toast, before any request.
		assertEquals("请输入邮箱和密码", ShadowToast.getTextOfLatestToast());
		login = login(new Intent(), email, "wrong");
		// A wrong password brings the server's error as a toast; the screen stays open and no user
		// is set.
		waitFor(() -> "邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(MainService.user);
	}

	@Test
	public void bindRegisterExitAndFailedRequests() throws Exception {
		GeXingSSOManager sso = GeXingSSOManager.getInstance();
		String email = register("绑定者");
		sso.sso_register(email, "pw1", "又一个", recorder());
		waitFor(() -> !answers.isEmpty());
		// Registering the same email a second time yields an error answer.
		assertEquals("error 邮箱已被注册", answers.remove(0));

		final List<String> united = new ArrayList<String>();
		GeXingSSOManager.UnitedLoginCallBack ul = new GeXingSSOManager.UnitedLoginCallBack() {
			public void login() { united.add("login"); }
			public void register() { united.add("register"); }
			public void error(String error) { united.add(error); }
		};
		// An unbound third-party id answers "register"; once do_regist binds "qq-1", the same
		// check answers "login" and sets the user.
		sso.check_bind("qq-1", "token", ul);
		waitFor(() -> !united.isEmpty());
		assertEquals("register", united.remove(0));
		sso.do_regist("new" + System.nanoTime() + "@mail.example", "新人", "pw2", "qq-1", recorder());
		waitFor(() -> !answers.isEmpty());
		assertTrue(answers.remove(0).startsWith("ok"));
		sso.check_bind("qq-1", "token", ul);
		waitFor(() -> !united.isEmpty());
		assertEquals("login", united.remove(0));
		assertTrue(MainService.user.getId() > 0);

		// do_bind checks the email's password first: the wrong one fails, the right one binds
		// "qq-2".
		sso.do_bind(email, "bad", "qq-2", recorder());
		waitFor(() -> !answers.isEmpty());
		assertEquals("error 邮箱或密码错误", answers.remove(0));
		sso.do_bind(email, "pw1", "qq-2", recorder());
		waitFor(() -> !answers.isEmpty());
		assertTrue(answers.remove(0).startsWith("ok"));

		// Exiting clears the current user object's id.
		assertTrue(sso.sso_exit_currentlogin());
		assertNull(sso.getCurrentUserObj().getUserID());

		// A request that fails outright reaches the error callback.
		String sso_url = Urls.SSO;
		// Pointing the SSO address at a path on the gexing.server property makes login and
		// register fail outright; the finally restores the address.
		Urls.SSO = System.getProperty("gexing.server") + "/nothing.example/none";
		try {
			sso.sso_login(email, "pw1", recorder());
			waitFor(() -> !answers.isEmpty());
			assertTrue(answers.remove(0).startsWith("error"));
			sso.sso_register("x@mail.example", "pw", "x", recorder());
			waitFor(() -> !answers.isEmpty());
			assertTrue(answers.remove(0).startsWith("error"));
		} finally {
			Urls.SSO = sso_url;
		}
	}

	@Test
	public void aNewPasswordIsKeptAndTheLastUserSignsInAgain() throws Exception {
		String email = register("回来者");
		GeXingSSOManager.getInstance().sso_login(email, "pw1", recorder());
		waitFor(() -> !answers.isEmpty());
		// Changes the password on the server's record directly, so only "pw2" works for the second
		// login.
		for (JSONObject u : Store.users.values()) {
			if (email.equals(u.optString("email"))) {
				u.put("password", "pw2");
			}
		}
		GeXingSSOManager.getInstance().sso_login(email, "pw2", recorder());
		waitFor(() -> answers.size() == 2);
		// The local user store keeps the password of the last sign-in.
		assertEquals("pw2", new GeXingSSO_UserDB().findLastLoginUser().getUserPassWord());

		// autoLogin signs in again with that stored user.
		LoginActivity.autoLogin();
		waitFor(() -> MainService.user != null);
		// substring(3) drops "ok ", leaving the id of the second sign-in, which must be the
		// signed-in user's id.
		assertEquals(answers.get(1).substring(3), "" + MainService.user.getId());
	}

	@Test
	public void loginUrlCarriesEmailAndPasswordAsTyped() {
		// The email holds '+' and the password '&', ' ' and '#', all of which must survive
		// encoding so each parameter parses back as typed.
		Uri login = Uri.parse(UrlUtils.login("li+1@mail.example", "a&b c#1"));
		assertEquals("li+1@mail.example", login.getQueryParameter("email"));
		assertEquals("a&b c#1", login.getQueryParameter("password"));
	}

	private static void text(Activity act, String text) {
		((EditText) act.findViewById(R.id.change_et)).setText(text);
	}

	private Intent change(String text) {
		// CHANGE and OLD start out with the same text.
		return new Intent().putExtra(KJChangeActivity.CHANGE, text).putExtra(KJChangeActivity.OLD, text);
	}

	@Test
	public void nicknameAndDeclarationScreensReturnTheNewValue() throws Exception {
		// nanoTime mod 100000 keeps the nickname short but varied; registering it makes the name
		// taken.
		String taken = "占用" + System.nanoTime() % 100000;
		register(taken);
		ChangeNicknameActivity nick = Robolectric.buildActivity(ChangeNicknameActivity.class, change("旧名字")).setup().get();
		text(nick, taken);
		nick.findViewById(R.id.change_bt_submit).performClick();
		// A taken nickname is refused with a toast and the screen stays open.
		waitFor(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(nick.isFinishing());
		text(nick, "新名字");
		nick.findViewById(R.id.change_bt_submit).performClick();
		waitFor(nick::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
		// On success the result carries the new value and IS_CHANGE set to true.
		assertEquals("新名字", shadowOf(nick).getResultIntent().getStringExtra(KJChangeActivity.CHANGE));
		assertTrue(shadowOf(nick).getResultIntent().getBooleanExtra(KJChangeActivity.IS_CHANGE, false));

		ChangeXuanyanActivity xy = Robolectric.buildActivity(ChangeXuanyanActivity.class, change("旧宣言")).setup().get();
		text(xy, "新宣言");
		xy.findViewById(R.id.change_bt_submit).performClick();
		// The result is checked straight after the click, with no wait.
		assertEquals("新宣言", shadowOf(xy).getResultIntent().getStringExtra(KJChangeActivity.CHANGE));
		assertTrue(shadowOf(xy).getResultIntent().getBooleanExtra(KJChangeActivity.IS_CHANGE, false));
	}

	@Test
	public void profileUpdateSendsEachTypeAndShowsRefusal() throws Exception {
		register("别人的名字");
		LoginActivity login = login(new Intent(), register("我自己"), "pw1");
		waitFor(login::isFinishing);
		JSONObject me = Store.users.get(MainService.user.getId());
		// Each case is the change type code, the server field it edits and the new value: 3
		// nickname, 4 declaration, 5 email, 8 xingzuo.
		String[][] cases = { { "3", "nickname", "我的新名" }, { "4", "declaration", "新宣言" },
				{ "5", "email", "me" + System.nanoTime() + "@mail.example" }, { "8", "xingzuo", "双鱼座" } };
		for (String[] c : cases) {
			int type = Integer.parseInt(c[0]);
			KJUserChangeFinalActivity act = Robolectric.buildActivity(KJUserChangeFinalActivity.class,
					change("旧值").putExtra(KJChangeActivity.CHANGE_TYPE, type)).setup().get();
			text(act, c[2]);
			act.findViewById(R.id.change_bt_submit).performClick();
			waitFor(act::isFinishing);
			// The result code is the change type itself, not RESULT_OK.
			assertEquals(type, shadowOf(act).getResultCode());
			assertEquals(c[2], shadowOf(act).getResultIntent().getStringExtra(KJChangeActivity.CHANGE));
			assertTrue(shadowOf(act).getResultIntent().getBooleanExtra(KJChangeActivity.IS_CHANGE, false));
			// The server's record for the signed-in user holds the new value.
			assertEquals(c[2], me.getString(c[1]));
		}
		KJUserChangeFinalActivity act = Robolectric.buildActivity(KJUserChangeFinalActivity.class,
				change("我的新名").putExtra(KJChangeActivity.CHANGE_TYPE, 3)).setup().get();
		text(act, "别人的名字");
		act.findViewById(R.id.change_bt_submit).performClick();
		waitFor(act::isFinishing);
		// A taken nickname still finishes the screen, with the toast shown; the result and the
		// server keep the old name.
		assertEquals("昵称已被使用", ShadowToast.getTextOfLatestToast());
		assertEquals("我的新名", shadowOf(act).getResultIntent().getStringExtra(KJChangeActivity.CHANGE));
		assertEquals("我的新名", me.getString("nickname"));
	}
}
