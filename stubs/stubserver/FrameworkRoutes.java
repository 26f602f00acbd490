/*
 * Part of the server replacement (see StubServer): the routes of the app's framework area: the zhuanti
 * pages, the interface server's upload page and the images the framework's downloader fetches.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FrameworkRoutes {
	/** How many times each file was fetched through "pics/". */
	public static final Map<String, Integer> fetches = new ConcurrentHashMap<String, Integer>();

	static void register() {
		// Zhuanti are kept in Store under "zhuanti" ({id, title, type, image, items: ids of items of type}).
		StubServer.route("v1\\.2/zhuanti\\.tuijian\\.php", r -> zhuantiList(null, 1));
		StubServer.route("v1\\.2/zhuanti\\.list\\.php", r -> zhuantiList(r.param("type"), r.intParam("p", 1)));
		StubServer.route("v1\\.2/zhuanti\\.\\w+\\.php", r -> {
			String type = r.path.substring("v1.2/zhuanti.".length(), r.path.length() - 4);
			JSONObject z = Store.findItem(r.intParam("id", 0));
			if (z == null || !type.equals(z.optString("type")) || !z.has("items")) {
				return "{}";
			}
			JSONObject answer = head(z);
			JSONArray list = new JSONArray();
			JSONArray ids = z.getJSONArray("items");
			for (int i = 0; i < ids.length(); i++) {
				JSONObject item = Store.findItem(ids.getLong(i));
				if (item != null) {
					list.put(item);
				}
			}
			return answer.put("list", list).toString();
		});
		// The interface server's multipart upload (UPLOAD_PHOTOS, UPLOAD_AVATAR): the file is kept. Its path is
		// the write area's upload page's, so the host is named.
		StubServer.action("pic\\.upload\\.z\\.demoapp\\.example/upload\\.php", "upload", r -> {
			if (r.files.isEmpty()) {
				return new JSONObject().put("code", "E1000002").put("msg", "没有文件").toString();
			}
			String url = Store.saveFile(r.files.values().iterator().next(), "jpg");
			return new JSONObject().put("code", "E0000000").put("msg", "操作成功")
					.put("data", new JSONObject().put("url", url).put("type", r.param("type"))).toString();
		});
		StubServer.route("pics/.*", r -> {
			String name = r.path.substring(5);
			fetches.merge(name, 1, Integer::sum);
			return Store.files.get(name);
		});
	}

	/** Page p (10 a page) of the zhuanti of type (all types when null), without their items. */
	private static String zhuantiList(String type, int p) throws Exception {
		List<JSONObject> all = Store.items("zhuanti");
		JSONArray answer = new JSONArray();
		JSONArray page = Store.page(all, 1, all.size());
		for (int i = 0; i < page.length(); i++) {
			JSONObject z = page.getJSONObject(i);
			if (type == null || type.equals(z.optString("type"))) {
				answer.put(head(z));
			}
		}
		JSONArray out = new JSONArray();
		for (int i = (Math.max(p, 1) - 1) * 10; i < answer.length() && i < p * 10; i++) {
			out.put(answer.get(i));
		}
		return out.toString();
	}

	private static JSONObject head(JSONObject z) throws Exception {
		return new JSONObject().put("id", z.getLong("id")).put("title", z.optString("title"))
				.put("type", z.optString("type")).put("image", z.optString("image"));
	}
}
