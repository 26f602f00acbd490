/*
 * The in-memory data of the server replacement (see StubServer): items per channel type, newest first,
 * users and their sign-in tokens, and the uploaded files, served back under "files/".
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
	static String base;
	private static final AtomicLong ids = new AtomicLong(1000);
	/** Items of each channel type, newest first. */
	public static final Map<String, List<JSONObject>> items = new ConcurrentHashMap<String, List<JSONObject>>();
	/** Users by id. */
	public static final Map<Long, JSONObject> users = new ConcurrentHashMap<Long, JSONObject>();
	/** Sign-in tokens (the "cookie" parameter the app sends, a user's verify) to user ids. */
	public static final Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
	public static final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

	static {
		StubServer.route("files/.*", r -> files.get(r.path));
	}

	public static long nextId() {
		return ids.incrementAndGet();
	}

	public static synchronized List<JSONObject> items(String type) {
		List<JSONObject> list = items.get(type);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			items.put(type, list);
		}
		return list;
	}

	/** Stores an item at the top of its type's list, with a new id and the time now. */
	public static JSONObject addItem(String type, JSONObject item) throws Exception {
		if (!item.has("id")) {
			item.put("id", nextId());
		}
		if (!item.has("time")) {
			item.put("time", System.currentTimeMillis() / 1000);
		}
		List<JSONObject> list = items(type);
		synchronized (list) {
			list.add(0, item);
		}
		return item;
	}

	public static JSONObject findItem(long id) {
		for (List<JSONObject> list : items.values()) {
			synchronized (list) {
				for (JSONObject o : list) {
					if (o.optLong("id") == id) {
						return o;
					}
				}
			}
		}
		return null;
	}

	/** Page p (from 1) of size entries, as a JSON array. */
	public static JSONArray page(List<JSONObject> list, int p, int size) {
		JSONArray array = new JSONArray();
		synchronized (list) {
			for (int i = (Math.max(p, 1) - 1) * size; i < list.size() && i < p * size; i++) {
				array.put(list.get(i));
			}
		}
		return array;
	}

	/** The signed-in user a request names through its "cookie" parameter, or null. */
	public static JSONObject user(StubServer.Request r) {
		String token = r.param("cookie");
		Long uid = token == null ? null : tokens.get(token);
		return uid == null ? null : users.get(uid);
	}

	/** Keeps an uploaded file and answers the address it is served at. */
	public static String saveFile(byte[] data, String ext) {
		String name = nextId() + "." + ext;
		files.put(name, data);
		return base + "/files/" + name;
	}
}
