/*
 * Part of the server replacement (see StubServer), written for this project: the routes of the app's
 * favourite area. A user's favourites of a channel type (list.TYPE.php method "myfav", answered through
 * list(), the collections being ChannelRoutes' marks); the single avatars (items of type "touxiang" in
 * Store), their flowers and eggs (once per user, in ChannelRoutes' marks too) and a user's favourite
 * avatars, newest first; a user's works of a type (user.TYPE.php).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FavouriteRoutes {
	static final int PAGE_SIZE = 10;
	/** Favourite avatar ids per user id, newest first. */
	static final Map<Long, List<Long>> avatarFavourites = new ConcurrentHashMap<Long, List<Long>>();

	static void register() {
		StubServer.route("v1\\.3/singletouxiang\\.s\\.php", r -> avatars(r, snapshot(Store.items("touxiang"))));
		StubServer.route("v1\\.3/singletouxiang\\.fav\\.php", r -> {
			JSONObject user = Store.user(r);
			List<JSONObject> found = new ArrayList<JSONObject>();
			if (user != null) {
				for (Long id : snapshot(ids(user))) {
					JSONObject avatar = Store.findItem(id);
					if (avatar != null) {
						found.add(avatar);
					}
				}
			}
			return avatars(r, found);
		});
		StubServer.action("v1\\.3/api\\.php", "singlelike", r -> mark(r, "flower"));
		StubServer.action("v1\\.3/api\\.php", "singleegg", r -> mark(r, "egg"));
		StubServer.action("v1\\.3/api\\.php", "singlefavorite", r -> collect(r, false));
		StubServer.action("v1\\.3/api\\.php", "singleremovefavorite", r -> collect(r, true));
		StubServer.route("v1\\.1/user\\.\\w+\\.php", r -> {
			String type = r.path.substring(10, r.path.length() - 4);
			long uid = r.intParam("id", 0);
			List<JSONObject> works = new ArrayList<JSONObject>();
			for (JSONObject o : snapshot(Store.items(type))) {
				if (o.has("user") && o.getJSONObject("user").optLong("id") == uid) {
					works.add(o);
				}
			}
			return flagged(r, Store.page(works, r.intParam("p", 1), PAGE_SIZE));
		});
	}

	/**
	 * The list page (v1.1/list.TYPE.php) for method "myfav": the signed-in user's favourites of TYPE,
	 * newest item first; null for any other method, which the channel list answers.
	 */
	public static String list(StubServer.Request r) throws Exception {
		if (!"myfav".equals(r.param("method"))) {
			return null;
		}
		String type = r.path.substring(10, r.path.length() - 4);
		JSONObject user = Store.user(r);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject o : snapshot(Store.items(type))) {
			if (marked("collection", user, o.optLong("id"))) {
				found.add(o);
			}
		}
		return flagged(r, Store.page(found, r.intParam("page", 1), PAGE_SIZE));
	}

	/** Adds (or with cancel removes) an avatar to the user's favourites, moving the counts. */
	private static String collect(StubServer.Request r, boolean cancel) throws Exception {
		JSONObject user = Store.user(r);
		JSONObject avatar = Store.findItem(r.intParam("id", 0));
		if (user == null) {
			return error("请先登录");
		}
		if (avatar == null) {
			return error("头像不存在");
		}
		List<Long> ids = ids(user);
		boolean changed;
		synchronized (ids) {
			if (cancel) {
				changed = ids.remove(Long.valueOf(avatar.optLong("id")));
			} else if (changed = !ids.contains(avatar.optLong("id"))) {
				ids.add(0, avatar.optLong("id"));
			}
		}
		synchronized (avatar) {
			if (changed) {
				int step = cancel ? -1 : 1;
				avatar.put("favorite_count", avatar.optInt("favorite_count") + step);
				user.put("single_touxiang_collection_count", user.optInt("single_touxiang_collection_count") + step);
			}
			return new JSONObject().put("result", "ok").put("favorite_count", avatar.optInt("favorite_count")).toString();
		}
	}

	/** A flower or an egg for an avatar, once per signed-in user. */
	private static String mark(StubServer.Request r, String kind) throws Exception {
		JSONObject user = Store.user(r);
		JSONObject avatar = Store.findItem(r.intParam("id", 0));
		if (user == null) {
			return error("请先登录");
		}
		if (avatar == null) {
			return error("头像不存在");
		}
		if (!set(kind, user).add(avatar.getLong("id"))) {
			return error("已经送过了");
		}
		synchronized (avatar) {
			avatar.put(kind + "_count", avatar.optInt(kind + "_count") + 1);
			return new JSONObject().put("result", "ok").put(kind + "_count", avatar.optInt(kind + "_count")).toString();
		}
	}

	/** A page of avatars with the asking user's marks and the time each was made a favourite. */
	private static String avatars(StubServer.Request r, List<JSONObject> list) throws Exception {
		JSONObject user = Store.user(r);
		JSONArray page = Store.page(list, r.intParam("p", 1), PAGE_SIZE);
		for (int i = 0; i < page.length(); i++) {
			JSONObject a = new JSONObject(page.getJSONObject(i).toString());
			a.put("is_flower", marked("flower", user, a.optLong("id")));
			a.put("is_egg", marked("egg", user, a.optLong("id")));
			a.put("is_favorite", user != null && ids(user).contains(a.optLong("id")));
			page.put(i, a);
		}
		return page.toString();
	}

	/** Copies of the page's items with the asking user's flower, egg and collection marks. */
	private static String flagged(StubServer.Request r, JSONArray page) throws Exception {
		JSONObject user = Store.user(r);
		for (int i = 0; i < page.length(); i++) {
			JSONObject o = new JSONObject(page.getJSONObject(i).toString());
			o.put("is_flower", marked("flower", user, o.optLong("id")));
			o.put("is_egg", marked("egg", user, o.optLong("id")));
			o.put("is_favorite", marked("collection", user, o.optLong("id")));
			page.put(i, o);
		}
		return page.toString();
	}

	private static Set<Long> set(String kind, JSONObject user) {
		return ChannelRoutes.marks.computeIfAbsent(kind + ":" + user.optLong("id"), k -> ConcurrentHashMap.newKeySet());
	}

	private static boolean marked(String kind, JSONObject user, long id) {
		return user != null && set(kind, user).contains(id);
	}

	private static List<Long> ids(JSONObject user) {
		return avatarFavourites.computeIfAbsent(user.optLong("id"), k -> new ArrayList<Long>());
	}

	private static <E> List<E> snapshot(List<E> list) {
		synchronized (list) {
			return new ArrayList<E>(list);
		}
	}

	private static String error(String message) throws Exception {
		return new JSONObject().put("result", "error").put("message", message).toString();
	}
}
