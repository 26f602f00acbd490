/*
 * Part of the server replacement (see StubServer): the routes of the app's space area. The
 * {code,msg,data} interface server's album, message-center, circle, chat, message-card and push
 * actions (paths z/index.php and t/index.php, the action in "abaca_action"), and the version check
 * (index.php?action=checkVersion). Albums, photos, circle members, chat and message-card lines,
 * push receipts and published versions are kept in Store under the types "album", "photo",
 * "friend", "chat", "liuyan", "push_receipt" and "version".
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers each interface action as a handler that reads request parameters and reads or edits
 * the Store lists of one type, locking that list or the single album while it does so. Answers go
 * out through ok and err in the code, msg, data form. Lookups go through select, which matches
 * string fields and keeps Store's order or reverses it. album takes the first album whose
 * zhuanji_id matches. Album deletion also deletes the album's photos through remove.
 */
class SpaceRoutes {
	static final String Z = "z/index\\.php", T = "t/index\\.php";

	static void register() {
		StubServer.action(Z, "api_albumpic", r -> {
			JSONObject album = album(r.param("albumId"));
			if (album == null) {
				return err("E2000001", "相册不存在");
			}
			JSONArray photos = select("photo", "album_id", r.param("albumId"), false);
			JSONObject zhuanji = new JSONObject(album.toString()).put("zhuanji_pic_num", photos.length());
			return ok(new JSONObject().put("zhuanji", zhuanji).put("photo", photos));
		});
		StubServer.action(Z, "api_delphoto", r -> {
			List<JSONObject> photos = Store.items("photo");
			synchronized (photos) {
				for (Iterator<JSONObject> it = photos.iterator(); it.hasNext();) {
					JSONObject p = it.next();
					if (p.optString("photo_id").equals(r.param("photoId")) && p.optString("album_id").equals(r.param("albumId"))) {
						it.remove();
						return ok("");
					}
				}
			}
			return err("E2000002", "相片不存在");
		});
		StubServer.action(Z, "api_editalbum", r -> {
			JSONObject album = album(r.param("albumId"));
			if (album == null) {
				return err("E2000001", "相册不存在");
			}
			synchronized (album) {
				album.put("zhuanji_name", r.param("albumName")).put("zhuanji_allow_visit", r.param("allowVisit"));
			}
			return ok("");
		});
		StubServer.action(Z, "api_delalbum", r -> {
			JSONObject album = album(r.param("albumId"));
			if (album == null) {
				return err("E2000001", "相册不存在");
			}
			remove("album", "zhuanji_id", r.param("albumId"));
			remove("photo", "album_id", r.param("albumId"));
			return ok("");
		});
		StubServer.action(Z, "new_message", r -> {
			int leaveword = select("liuyan", "to_uid", r.param("uid"), false).length();
			int fans = select("friend", "uid", r.param("uid"), false).length();
			return ok(new JSONObject().put("new_leaveword", leaveword).put("new_fans", fans)
					.put("news_total_num", leaveword + fans));
		});
		StubServer.action(Z, "api_get_members", r -> {
			// 6 is every group
			JSONArray users = new JSONArray();
			JSONArray all = select("friend", "uid", r.param("uid"), false);
			for (int i = 0; i < all.length(); i++) {
				JSONObject f = all.getJSONObject(i);
				if ("6".equals(r.param("groupId")) || f.optString("group_id").equals(r.param("groupId"))) {
					users.put(f);
				}
			}
			return ok(new JSONObject().put("is_search", 0).put("page_id", 1).put("user", users));
		});
		StubServer.action(T, "api_chat_user_detail", r -> {
			JSONArray lines = select("chat", "chat_id", r.param("chatId"), true);
			JSONArray datas = new JSONArray();
			for (int i = 0; i < lines.length(); i++) {
				JSONObject l = lines.getJSONObject(i);
				datas.put(new JSONObject().put("user", new JSONObject().put("uid", l.opt("from_uid")))
						.put("text", new JSONObject().put("id", l.get("id")).put("content", l.get("content")).put("time", l.get("time"))));
			}
			return ok(new JSONObject().put("id", r.param("chatId")).put("datas", datas).put("total", datas.length()));
		});
		StubServer.action(T, "api_publish_chat", r -> {
			if (r.param("content") == null || r.param("chatId") == null) {
				return err("E2000003", "内容不能为空");
			}
			JSONObject line = Store.addItem("chat", new JSONObject().put("chat_id", r.param("chatId"))
					.put("from_uid", r.param("uid")).put("content", r.param("content")));
			return ok(new JSONObject().put("id", line.get("id")));
		});
		StubServer.action(Z, "api_dialogue_info", r -> {
			JSONArray lines = select("liuyan", "liuyan_id", r.param("liuyanId"), true);
			JSONArray datas = new JSONArray();
			for (int i = 0; i < lines.length(); i++) {
				JSONObject l = lines.getJSONObject(i);
				datas.put(new JSONObject().put("id", l.get("id").toString()).put("content", l.get("content"))
						.put("time", l.get("time")).put("user", new JSONObject().put("uid", l.opt("from_uid"))));
			}
			return ok(datas);
		});
		StubServer.action(Z, "api_publish_leaveword", r -> {
			if (r.param("content") == null || r.param("liuyanId") == null) {
				return err("E2000003", "内容不能为空");
			}
			JSONObject line = Store.addItem("liuyan", new JSONObject().put("liuyan_id", r.param("liuyanId"))
					.put("from_uid", r.param("uid")).put("to_uid", r.param("toUid")).put("content", r.param("content")));
			return ok(new JSONObject().put("id", line.get("id")));
		});
		StubServer.action(Z, "api_receive_push", r -> {
			Store.addItem("push_receipt", new JSONObject().put("sendno", r.param("sendno")));
			return ok("");
		});
		StubServer.action("index\\.php", "checkVersion", r -> {
			List<JSONObject> versions = Store.items("version");
			synchronized (versions) {
				// the newest published version; none published means this one
				return versions.isEmpty() ? new JSONObject().put("version", "2.7").toString() : versions.get(0).toString();
			}
		});
	}

	private static JSONObject album(String id) {
		JSONArray a = select("album", "zhuanji_id", id, false);
		return a.length() == 0 ? null : a.optJSONObject(0);
	}

	/** The items of type whose key equals value, newest first or (oldestFirst) in the order sent. */
	private static JSONArray select(String type, String key, String value, boolean oldestFirst) {
		List<JSONObject> list = Store.items(type);
		List<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (list) {
			for (JSONObject o : list) {
				if (o.optString(key).equals(value)) {
					found.add(oldestFirst ? 0 : found.size(), o);
				}
			}
		}
		return new JSONArray(found);
	}

	private static void remove(String type, String key, String value) {
		List<JSONObject> list = Store.items(type);
		synchronized (list) {
			for (Iterator<JSONObject> it = list.iterator(); it.hasNext();) {
				if (it.next().optString(key).equals(value)) {
					it.remove();
				}
			}
		}
	}

	private static String ok(Object data) throws Exception {
		return new JSONObject().put("code", "E0000000").put("msg", "操作成功").put("data", data).toString();
	}

	private static String err(String code, String msg) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg).put("data", "").toString();
	}
}
