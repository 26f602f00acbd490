/*
 * Part of the server replacement (see StubServer): the routes of the app's detail area. The detail page
 * of each type answers the stored item; comment.php stores comments per item (send_comment) and lists
 * them back newest first, a page at a time (comment_list).
 */
package stubserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DetailRoutes {
	/** Comments of each item id, newest first. */
	static final Map<Long, List<JSONObject>> comments = new ConcurrentHashMap<Long, List<JSONObject>>();

	static void register() {
		StubServer.route("v1\\.1/detail\\.\\w+\\.php", r -> {
			JSONObject item = Store.findItem(r.intParam("id", 0));
			return item == null ? error("内容不存在") : item.toString();
		});
		StubServer.action("comment\\.php", "send_comment", r -> {
			JSONObject user = Store.user(r);
			if (user == null) {
				return error("请先登录");
			}
			String text = r.param("data");
			if (text == null || text.trim().isEmpty()) {
				return error("评论内容不能为空");
			}
			JSONObject item = Store.findItem(r.intParam("id", 0));
			if (item == null) {
				return error("内容不存在");
			}
			JSONObject comment = new JSONObject().put("id", Store.nextId()).put("text", text)
					.put("time", System.currentTimeMillis() / 1000).put("user", brief(user));
			if (r.param("to_uid") != null) {
				JSONObject to = Store.users.get((long) r.intParam("to_uid", 0));
				if (to == null) {
					return error("回复的用户不存在");
				}
				comment.put("to_user", brief(to));
			}
			List<JSONObject> list = list(item.getLong("id"));
			synchronized (list) {
				list.add(0, comment);
			}
			synchronized (item) {
				item.put("comment_count", item.optInt("comment_count") + 1);
			}
			return new JSONObject().put("result", "ok").put("data", comment.getLong("id")).toString();
		});
		StubServer.action("comment\\.php", "comment_list",
				r -> Store.page(list(r.intParam("id", 0)), r.intParam("page", 1), 10).toString());
	}

	private static synchronized List<JSONObject> list(long id) {
		List<JSONObject> list = comments.get(id);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			comments.put(id, list);
		}
		return list;
	}

	private static JSONObject brief(JSONObject user) throws Exception {
		return new JSONObject().put("id", user.getLong("id")).put("nickname", user.optString("nickname"))
				.put("avatar", user.optString("avatar"));
	}

	private static String error(String message) throws Exception {
		return new JSONObject().put("result", "error").put("message", message).toString();
	}
}
