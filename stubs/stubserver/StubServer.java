/*
 * A small replacement, written for this project, of the app's own servers (list, detail, interaction,
 * comment, publish, upload, user, sign-in, interface and push-counter servers). It runs on 127.0.0.1 with
 * the JDK's HttpServer and keeps everything in memory (see Store). Every host the app names is kept apart
 * as the first part of the path, as com.landedor.config.Urls lays them out; the routes of each area of the
 * app are registered by the *Routes classes beside this one.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class StubServer {
	public interface Route {
		/** A String or byte[] answer; null answers 404. */
		Object handle(Request request) throws Exception;
	}

	/** One request: the path below the host, the query and form fields, and the uploaded files. */
	public static class Request {
		public String method, host, path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		public String header(String name) {
			return headers.get(name.toLowerCase());
		}
		public String param(String name) {
			return params.get(name);
		}
		public int intParam(String name, int def) {
			try {
				return Integer.parseInt(params.get(name));
			} catch (Exception e) {
				return def;
			}
		}
		final Map<String, String> headers = new LinkedHashMap<String, String>();
	}

	private static final Map<String, Route> routes = new LinkedHashMap<String, Route>();
	private static String base;

	/** Registers a route for the paths that match regex: "host/path", or the path below the host. */
	public static synchronized void route(String regex, Route route) {
		routes.put(regex, route);
	}

	/** Registers a route for the requests to path whose "action" (or "abaca_action") field is action. */
	public static synchronized void action(String regex, String action, Route route) {
		routes.put(regex + "#" + action, route);
	}

	/** Starts the server once per JVM, points the app's Urls setting at it and answers its address. */
	public static synchronized String start() throws Exception {
		if (base == null) {
			ChannelRoutes.register();
			DetailRoutes.register();
			WriteRoutes.register();
			SignInRoutes.register();
			FavouriteRoutes.register();
			SpaceRoutes.register();
			FrameworkRoutes.register();
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", StubServer::serve);
			server.setExecutor(Executors.newFixedThreadPool(4));
			server.start();
			base = "http://127.0.0.1:" + server.getAddress().getPort();
			Store.base = base;
		}
		System.setProperty("gexing.server", base);
		return base;
	}

	private static void serve(HttpExchange ex) {
		try {
			Request r = parse(ex);
			Object answer = null;
			boolean found = false;
			// A route naming the host ("host/path") comes before one for the path alone.
			for (String target : new String[] { r.host + "/" + r.path, r.path }) {
				for (Map.Entry<String, Route> e : routes.entrySet()) {
					String[] key = e.getKey().split("#");
					if (!found && target.matches(key[0]) && (key.length == 1 || key[1].equals(r.param("action"))
							|| key[1].equals(r.param("abaca_action")))) {
						found = true;
						answer = e.getValue().handle(r);
					}
				}
			}
			byte[] body = answer instanceof byte[] ? (byte[]) answer
					: answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream"
					: "text/html; charset=utf-8");
			ex.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static Request parse(HttpExchange ex) throws Exception {
		Request r = new Request();
		r.method = ex.getRequestMethod();
		for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
			r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
		}
		String p = ex.getRequestURI().getRawPath().substring(1);
		int slash = p.indexOf('/');
		r.host = slash < 0 ? p : p.substring(0, slash);
		r.path = slash < 0 ? "" : URLDecoder.decode(p.substring(slash + 1), "UTF-8");
		form(r, ex.getRequestURI().getRawQuery());
		byte[] body = readAll(ex.getRequestBody());
		String type = r.header("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(r, body, type.substring(type.indexOf("boundary=") + 9));
		} else if (body.length > 0) {
			form(r, new String(body, StandardCharsets.UTF_8));
		}
		return r;
	}

	private static void form(Request r, String query) throws Exception {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				r.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** Splits a multipart body: parts with a filename go to files, the others to params. */
	private static void multipart(Request r, byte[] body, String boundary) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + Pattern.quote(boundary.replace("\"", "")))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String value = part.substring(head + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			java.util.regex.Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			if (!m.find()) {
				continue;
			}
			byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
			if (headers.contains("filename=")) {
				r.files.put(m.group(1), bytes);
			} else {
				r.params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}
}
