// Stand-in for the app's backend server: HTTP on 127.0.0.1 (JSON endpoints, static files with Range, start/stop API).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start by hand: {@code java -cp target/classes:<fastjson jar> server.StandInServer [port [data-dir]]}
 * (port 8080 by default; with a data dir the store is kept in data-dir/store.json and uploads under it).
 * From tests: {@code StandInServer s = StandInServer.start(8080); ... s.store().table("feedback"); s.stop();}
 */
public class StandInServer implements HttpHandler {

	private final HttpServer http;
	private final ExecutorService executor;
	private final Store store;
	private final Api api;

	private StandInServer(int port, File dataDir) throws IOException {
		store = new Store(shippedDir(), dataDir);
		api = new Api(store);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stand-in-server");
				t.setDaemon(true);
				return t;
			}
		});
		http.setExecutor(executor);
		http.createContext("/", this);
		http.start();
	}

	public static StandInServer start(int port) throws IOException {
		return new StandInServer(port, null);
	}

	public static StandInServer start(int port, File dataDir) throws IOException {
		return new StandInServer(port, dataDir);
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public Store store() {
		return store;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StandInServer server = start(port, args.length > 1 ? new File(args[1]) : null);
		System.out.println("[server] listening on http://127.0.0.1:" + server.port() + "/");
	}

	/** stubs/server/data, found from the working directory or from where the classes were loaded. */
	static File shippedDir() {
		String set = System.getProperty("standin.data");
		if (set != null) {
			return new File(set);
		}
		File dir = new File("stubs/server/data");
		if (!dir.isDirectory()) {
			File classes = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().getPath());
			dir = new File(classes.getParentFile().getParentFile(), "stubs/server/data");
		}
		return dir;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").substring(1);
			if (path.startsWith("songs/")) {
				path = path.substring("songs/".length());
			}
			if (path.startsWith("files/")) {
				sendFile(ex, path);
				return;
			}
			if (path.startsWith("share/")) {
				String page = api.sharePage(path.substring("share/".length()));
				send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "not found" : page);
				return;
			}
			Api.Handler handler = api.route(path);
			if (handler == null) {
				send(ex, 404, "text/plain; charset=utf-8", "no such endpoint: " + path);
				return;
			}
			Request request = new Request(ex);
			JSONObject answer;
			String body;
			synchronized (store) {
				answer = handler.handle(request);
				body = JSON.toJSONString(answer);
				store.save();
			}
			System.out.println("[server] " + path + " " + request.params + " -> " + answer.getString("respcode")
					+ " " + answer.getString("respinfo"));
			send(ex, 200, "application/json; charset=utf-8", body);
		} catch (Exception e) {
			e.printStackTrace();
			JSONObject error = new JSONObject();
			error.put("respcode", "99");
			error.put("respinfo", String.valueOf(e));
			send(ex, 500, "application/json; charset=utf-8", error.toJSONString());
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** Plain GET gives 200 and the whole file; "Range: bytes=a-b", "bytes=a-" or "bytes=-n" gives 206. */
	private void sendFile(HttpExchange ex, String path) throws IOException {
		byte[] data = store.file(path);
		if (data == null) {
			send(ex, 404, "text/plain; charset=utf-8", "not found");
			return;
		}
		Headers headers = ex.getResponseHeaders();
		headers.set("Content-Type", contentType(path));
		headers.set("Accept-Ranges", "bytes");
		int length = data.length;
		int from = 0;
		int to = length - 1;
		int status = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			String spec = range.substring("bytes=".length()).split(",")[0].trim();
			int dash = spec.indexOf('-');
			try {
				if (dash == 0) {
					from = Math.max(0, length - Integer.parseInt(spec.substring(1)));
				} else {
					from = Integer.parseInt(spec.substring(0, dash));
					if (dash < spec.length() - 1) {
						to = Math.min(to, Integer.parseInt(spec.substring(dash + 1)));
					}
				}
			} catch (RuntimeException e) {
				from = length;
			}
			if (from >= length || from > to) {
				headers.set("Content-Range", "bytes */" + length);
				ex.sendResponseHeaders(416, -1);
				return;
			}
			status = 206;
			headers.set("Content-Range", "bytes " + from + "-" + to + "/" + length);
		}
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(status, head ? -1 : to - from + 1);
		if (!head) {
			OutputStream out = ex.getResponseBody();
			out.write(data, from, to - from + 1);
			out.close();
		}
	}

	private static String contentType(String path) {
		String name = path.toLowerCase();
		if (name.endsWith(".wav")) return "audio/wav";
		if (name.endsWith(".mp3")) return "audio/mpeg";
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
		if (name.endsWith(".html")) return "text/html; charset=utf-8";
		return "application/octet-stream";
	}

	/** One call: parameters from the query string and a form, multipart or JSON body; uploaded files; raw JSON. */
	static final class Request {
		final Map<String, String> params = new HashMap<String, String>();
		final List<Part> files = new ArrayList<Part>();
		final String host;
		JSONObject json;

		Request(HttpExchange ex) throws IOException {
			String host = ex.getRequestHeaders().getFirst("Host");
			this.host = host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort();
			readForm(ex.getRequestURI().getRawQuery());
			byte[] body = readAll(ex.getRequestBody());
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			String text = new String(body, StandardCharsets.UTF_8).trim();
			if (type.startsWith("multipart/form-data")) {
				readMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
			} else if (text.startsWith("{")) {
				json = JSON.parseObject(text);
				for (String key : json.keySet()) {
					Object value = json.get(key);
					if (!params.containsKey(key) && (value instanceof String || value instanceof Number)) {
						params.put(key, String.valueOf(value));
					}
				}
			} else {
				readForm(text);
			}
		}

		String get(String key) {
			String value = params.get(key);
			return value == null ? "" : value.trim();
		}

		private void readForm(String form) throws UnsupportedEncodingException {
			if (form == null || form.isEmpty()) {
				return;
			}
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}

		private void readMultipart(byte[] body, String boundary) {
			byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, delimiter, 0);
			while (pos >= 0) {
				int start = pos + delimiter.length + 2;
				int next = indexOf(body, delimiter, start);
				int headEnd = indexOf(body, blank, start);
				if (next < 0 || headEnd < 0 || headEnd > next) {
					break;
				}
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
				String name = attribute(head, "name");
				String filename = attribute(head, "filename");
				if (filename != null) {
					files.add(new Part(name, filename, content));
				} else if (name != null) {
					params.put(name, new String(content, StandardCharsets.UTF_8));
				}
				pos = next;
			}
		}

		private static String attribute(String head, String key) {
			Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
			return m.find() ? m.group(1) : null;
		}

		private static int indexOf(byte[] data, byte[] pattern, int from) {
			outer:
			for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
				for (int j = 0; j < pattern.length; j++) {
					if (data[i + j] != pattern[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}

	static final class Part {
		final String name;
		final String filename;
		final byte[] data;

		Part(String name, String filename, byte[] data) {
			this.name = name;
			this.filename = filename;
			this.data = data;
		}
	}
}
