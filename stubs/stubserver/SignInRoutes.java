/*
 * Part of the server replacement (see StubServer): the routes of the app's signin area. A plain
 * stand-in of the sign-in service over the in-memory account table (Store.users, Store.tokens): SSO
 * login and register, the united-login binding, user info, the nickname check and the interface
 * server's user update.
 */
package stubserver;

import org.json.JSONObject;

class SignInRoutes {
	static void register() {
		// SSO: the host alone, "action" login (GET) and regForMobile (POST).
		StubServer.action("", "login", r -> {
			JSONObject u = byEmail(r.param("email"));
			if (u == null || !u.optString("password").equals(r.param("password"))) {
				return error("邮箱或密码错误");
			}
			return ok(u);
		});
		StubServer.action("", "regForMobile", r -> register(r, null));
		StubServer.action("bind_index\\.php", "check_bind", r -> {
			JSONObject u = byField("open_id", r.param("open_id"));
			// An unbound open_id answers no uid, which the app takes as "register first".
			return u == null ? new JSONObject().put("result", "ok").toString() : ok(u).put("email", u.get("email")).toString();
		});
		StubServer.action("bind_index\\.php", "mobile_bind_saveReg", r -> register(r, r.param("open_id")));
		StubServer.action("bind_index\\.php", "bind_login_save", r -> {
			JSONObject u = byEmail(r.param("email"));
			if (u == null || !u.optString("password").equals(r.param("password"))) {
				return error("邮箱或密码错误");
			}
			u.put("open_id", r.param("open_id"));
			return ok(u);
		});
		// User info (task type 5): the stored profile without the account's secrets.
		StubServer.action("v1\\.3/index\\.php", "info", r -> {
			JSONObject u = Store.users.get((long) r.intParam("id", 0));
			if (u == null) {
				return error("用户不存在");
			}
			return profile(u).toString();
		});
		StubServer.action("api/index\\.php", "checknickname", r -> {
			String nickname = r.param("nickname");
			JSONObject u = byField("nickname", nickname);
			JSONObject me = Store.user(r);
			if (u != null && u != me) {
				return error("昵称已被使用");
			}
			return new JSONObject().put("result", "ok").toString();
		});
		// The interface server's user update: uid plus the one field changed.
		StubServer.action("z/index\\.php", "api_updateuser", r -> {
			JSONObject u = Store.users.get((long) r.intParam("uid", 0));
			if (u == null) {
				return packet("E0000001", "用户不存在", null);
			}
			for (String field : new String[] { "email", "nickname" }) {
				String value = r.param(field);
				JSONObject other = byField(field, value);
				if (value != null && other != null && other != u) {
					return packet("E0000002", "email".equals(field) ? "邮箱已被使用" : "昵称已被使用", null);
				}
			}
			for (String field : new String[] { "email", "nickname", "declaration", "xingzuo" }) {
				if (r.param(field) != null) {
					u.put(field, r.param(field));
				}
			}
			return packet("E0000000", "", null);
		});
	}

	/** A copy of the user's record without the account's secrets. */
	static JSONObject profile(JSONObject u) throws Exception {
		JSONObject info = new JSONObject(u.toString());
		info.remove("password");
		info.remove("verify");
		info.remove("open_id");
		return info;
	}

	private static String register(StubServer.Request r, String openId) throws Exception {
		String email = r.param("email");
		String nickname = r.param("nickname");
		if (email == null || email.length() == 0 || r.param("password") == null) {
			return error("请填写邮箱和密码");
		}
		if (byEmail(email) != null) {
			return error("邮箱已被注册");
		}
		if (nickname != null && byField("nickname", nickname) != null) {
			return error("昵称已被使用");
		}
		long id = Store.nextId();
		JSONObject u = new JSONObject().put("id", id).put("email", email).put("password", r.param("password"))
				.put("nickname", nickname).put("verify", "v" + id);
		if (openId != null) {
			u.put("open_id", openId);
		}
		Store.users.put(id, u);
		Store.tokens.put("v" + id, id);
		return ok(u).toString();
	}

	private static JSONObject byEmail(String email) {
		return byField("email", email);
	}

	private static JSONObject byField(String field, String value) {
		if (value == null) {
			return null;
		}
		for (JSONObject u : Store.users.values()) {
			if (value.equals(u.optString(field, null))) {
				return u;
			}
		}
		return null;
	}

	private static JSONObject ok(JSONObject u) throws Exception {
		return new JSONObject().put("result", "ok").put("uid", String.valueOf(u.getLong("id"))).put("verify",
				u.getString("verify"));
	}

	private static String error(String message) throws Exception {
		return new JSONObject().put("result", "error").put("message", message).toString();
	}

	private static String packet(String code, String msg, Object data) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? "" : data).toString();
	}
}
