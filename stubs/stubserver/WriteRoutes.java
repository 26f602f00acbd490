/*
 * Part of the server replacement (see StubServer): the routes of the app's write area. upload.php keeps
 * the uploaded image, publish_new.php stores a new item at the top of its type's list and recommends the
 * labels most used in that list.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WriteRoutes {
	static void register() {
		StubServer.action("upload\\.php", "upload", r -> {
			if (Store.user(r) == null) {
				return error("请先登录");
			}
			if (r.files.isEmpty()) {
				return error("没有图片");
			}
			String url = Store.saveFile(r.files.values().iterator().next(), "jpg");
			return new JSONObject().put("result", "ok").put("data", url).toString();
		});
		StubServer.action("publish_new\\.php", "publish", r -> {
			JSONObject user = Store.user(r);
			if (user == null) {
				return error("请先登录");
			}
			String type = r.param("type");
			JSONObject item = new JSONObject().put("user", SignInRoutes.profile(user)).put("label", r.params.getOrDefault("label", ""));
			for (String key : new String[] { "title", "text", "number" }) {
				if (r.param(key) != null) {
					item.put(key, r.param(key));
				}
			}
			if (r.param("image") != null) {
				item.put("image_array", new JSONArray().put(r.param("image"))).put("image_count", 1);
			}
			if (type == null || !item.has("title") && !item.has("text") && !item.has("image_array")) {
				return error("内容不能为空");
			}
			Store.addItem(type, item);
			return new JSONObject().put("result", "ok").put("data", item.getLong("id")).toString();
		});
		StubServer.action("publish_new\\.php", "recommend_label", r -> {
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			List<JSONObject> list = Store.items(r.param("type") == null ? "" : r.param("type"));
			synchronized (list) {
				for (JSONObject o : list) {
					for (String label : o.optString("label").split(",")) {
						if (label.trim().length() > 0) {
							counts.merge(label.trim(), 1, Integer::sum);
						}
					}
				}
			}
			List<String> names = new ArrayList<String>(counts.keySet());
			names.sort((a, b) -> counts.get(b) - counts.get(a));
			JSONArray labels = new JSONArray();
			for (String name : names) {
				labels.put(new JSONObject().put("name", name));
			}
			return labels.toString();
		});
	}

	private static String error(String message) throws Exception {
		return new JSONObject().put("result", "error").put("message", message).toString();
	}
}
