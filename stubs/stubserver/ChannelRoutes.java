/*
 * Part of the server replacement (see StubServer): the routes of the app's channel area, written for this
 * project. list.<type>.php pages a type's items (newest first, or most flowers first for method "hot"; a
 * label narrows them; method "myfav" is FavouriteRoutes.list's) with the asking user's flower, egg and collection marks; hudong.php counts flowers and
 * eggs (once per signed-in user) and toggles collections (signed in only). A few plain sample items per
 * channel are stored at the first list request so that a first start has something to list.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ChannelRoutes {
	static final int PAGE_SIZE = 10;
	/** "flower" / "egg" / "collection" + ":" + user id to the item ids that user marked. */
	static final Map<String, Set<Long>> marks = new ConcurrentHashMap<String, Set<Long>>();
	private static final String[] TYPES = { "bizhi", "qqpifu", "fenzu", "qianming", "riji", "shaitu", "wangming", "zipai" };
	private static final String[] LABELS = { "唯美", "伤感", "搞笑" };
	private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

	private static boolean seeded;

	static void register() {
		StubServer.route("v1\\.1/list\\.\\w+\\.php", r -> {
			seed();
			String favourites = FavouriteRoutes.list(r);
			if (favourites != null) {
				return favourites;
			}
			String type = r.path.substring(r.path.indexOf("list.") + 5, r.path.length() - 4);
			String label = r.params.getOrDefault("label", "");
			JSONObject user = Store.user(r);
			List<JSONObject> list = new ArrayList<JSONObject>();
			List<JSONObject> all = Store.items(type);
			synchronized (all) {
				for (JSONObject o : all) {
					if (label.length() == 0 || ("," + o.optString("label") + ",").contains("," + label + ",")) {
						list.add(o);
					}
				}
			}
			if ("hot".equals(r.param("method"))) {
				list.sort((a, b) -> b.optInt("flower_count") - a.optInt("flower_count"));
			}
			JSONArray page = Store.page(list, r.intParam("page", 1), PAGE_SIZE);
			for (int i = 0; i < page.length(); i++) {
				JSONObject o = new JSONObject(page.getJSONObject(i).toString());
				for (String kind : new String[] { "flower", "egg", "collection" }) {
					o.put(kind.equals("collection") ? "is_favorite" : "is_" + kind, user != null && marked(kind, user, o));
				}
				page.put(i, o);
			}
			return page.toString();
		});
		StubServer.action("hudong\\.php", "flower", r -> count(r, "flower"));
		StubServer.action("hudong\\.php", "egg", r -> count(r, "egg"));
		StubServer.action("hudong\\.php", "collection", r -> {
			JSONObject user = Store.user(r);
			JSONObject item = Store.findItem(r.intParam("id", 0));
			if (user == null) {
				return error("请先登录");
			}
			if (item == null) {
				return error("内容不存在");
			}
			Set<Long> set = set("collection", user);
			synchronized (item) {
				if (r.param("cancel") != null) {
					if (set.remove(item.getLong("id"))) {
						item.put("favorite_count", item.optInt("favorite_count") - 1);
					}
				} else if (set.add(item.getLong("id"))) {
					item.put("favorite_count", item.optInt("favorite_count") + 1);
				}
				return ok("favorite_count", item.optInt("favorite_count"));
			}
		});
	}

	/** A flower or an egg for an item; a signed-in user gives each once, a signed-out one is not kept apart. */
	private static String count(StubServer.Request r, String kind) throws Exception {
		JSONObject item = Store.findItem(r.intParam("id", 0));
		if (item == null) {
			return error("内容不存在");
		}
		JSONObject user = Store.user(r);
		if (user != null && !set(kind, user).add(item.getLong("id"))) {
			return error("已经送过了");
		}
		synchronized (item) {
			item.put(kind + "_count", item.optInt(kind + "_count") + 1);
			return ok(kind + "_count", item.optInt(kind + "_count"));
		}
	}

	private static Set<Long> set(String kind, JSONObject user) {
		return marks.computeIfAbsent(kind + ":" + user.optLong("id"), k -> ConcurrentHashMap.newKeySet());
	}

	private static boolean marked(String kind, JSONObject user, JSONObject item) {
		return set(kind, user).contains(item.optLong("id"));
	}

	/** Stored at the first list request, when the server's address (for the image) is known. */
	private static synchronized void seed() {
		if (seeded) {
			return;
		}
		seeded = true;
		try {
			long uid = Store.nextId();
			JSONObject user = new JSONObject().put("id", uid).put("nickname", "小样");
			Store.users.put(uid, user);
			String image = null;
			for (String type : TYPES) {
				for (int i = 1; i <= 12; i++) {
					JSONObject item = new JSONObject().put("user", user).put("label", LABELS[i % 3])
							.put("time", System.currentTimeMillis() / 1000 - 600 * (12 - i));
					switch (type) {
					case "qianming":
					case "wangming":
						item.put("text", "示例" + i);
						break;
					case "riji":
					case "fenzu":
						item.put("title", "标题" + i).put("text", "示例" + i);
						if (type.equals("fenzu")) {
							item.put("number", "10000" + i);
						}
						break;
					default:
						if (image == null) {
							image = Store.saveFile(PNG, "png");
						}
						item.put("title", "图" + i).put("image_array", new JSONArray().put(image)).put("image_count", 1);
					}
					Store.addItem(type, item);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static String ok(String key, int value) throws Exception {
		return new JSONObject().put("result", "ok").put(key, value).toString();
	}

	private static String error(String message) throws Exception {
		return new JSONObject().put("result", "error").put("message", message).toString();
	}
}
