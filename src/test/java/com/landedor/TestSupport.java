/*
 * Helpers for the Robolectric tests. waitFor idles the main looper in a polling loop so that
 * results posted back by worker threads get delivered. signIn writes a user and its verify token
 * into the server's Store tables and installs the same user as MainService.user.
 */
package com.landedor;

import android.os.Looper;

import com.landedor.logic.MainService;
import com.landedor.model.User;

import org.json.JSONObject;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import stubserver.Store;

/** Shared steps of the tests: waiting on background work, a signed-in user. */
public class TestSupport {
	/** Runs the main looper until cond holds (background threads post to it), at most 10 s. */
	public static void waitFor(Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (cond.call()) {
				return;
			}
			// The 20 ms pause lets worker threads progress between idles, so about 500 rounds fit
			// into the 10 s window.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** A user known to the server replacement, signed in as MainService.user. */
	public static User signIn(String nickname) throws Exception {
		long id = Store.nextId();
		JSONObject u = new JSONObject().put("id", id).put("nickname", nickname).put("verify", "v" + id);
		Store.users.put(id, u);
		Store.tokens.put("v" + id, id);
		User user = new User();
		user.setId(id);
		user.setNickname(nickname);
		user.setVerify("v" + id);
		MainService.user = user;
		return user;
	}
}
