/*
 * Stand-in for the share platform's server, which can't be had here. JDK only, it serves just what
 * PlatformHttpRequest calls, from a small data file (the accepted token and the friends):
 *   POST /friends         access_token, page, size -> that page of friends as JSON, sorted by firstchar
 *   POST /friends/share   access_token, userId, content -> {"statusCode":200} when shared
 *   POST /messages/share  access_token, userId, content -> {"statusCode":1} when shared
 *   POST /pageurl         url -> the URL's short code
 *   GET  /portrait/...    the one placeholder portrait
 * An unknown token gets 401, an unknown user 404. Run it by itself:
 *   java stubs/server/PlatformStubServer.java [port] [data file]
 * Tests start it in-process on a free port with start(0, dataFile).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformStubServer {
	/** The port of PlatformHttpRequest's default address. */
	public static final int DEFAULT_PORT = 8765;

	private final HttpServer http;
	private final byte[] portrait;
	private String token;
	/** userId, firstchar, nickname, isCmUser */
	private final List<String[]> friends = new ArrayList<>();
	private final List<String> pageUrls = new ArrayList<>();
	/** The shares done, "userId: content" each, friends and messages alike. */
	public final List<String> shares = new ArrayList<>();

	private PlatformStubServer(int port, File dataFile) throws IOException {
		for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
			String[] fields = line.split("\t");
			if (line.startsWith("#") || fields.length < 2) {
				continue;
			}
			if (fields[0].equals("token")) {
				token = fields[1];
			} else {
				friends.add(fields);
			}
		}
		friends.sort(Comparator.comparing(f -> f[1]));
		portrait = Files.readAllBytes(new File(dataFile.getParentFile(), "portrait.png").toPath());
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static PlatformStubServer start(int port, File dataFile) throws IOException {
		return new PlatformStubServer(port, dataFile);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/portrait/")) {
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			answer(exchange, 200, portrait);
			return;
		}
		Map<String, String> form = readForm(exchange.getRequestBody());
		if (path.equals("/friends") && !token.equals(form.get("access_token"))) {
			answer(exchange, 401, "{\"statusCode\":401}".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String text;
		synchronized (this) {
			text = respond(path, form, exchange.getRequestHeaders().getFirst("Host"));
		}
		answer(exchange, text == null ? 404 : 200, (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
	}

	/** The answer to one request; null for no such path. */
	private String respond(String path, Map<String, String> form, String host) {
		boolean knownToken = token.equals(form.get("access_token"));
		switch (path) {
		case "/friends": {
			int size = Integer.parseInt(form.getOrDefault("size", "20"));
			int from = (Integer.parseInt(form.getOrDefault("page", "1")) - 1) * size;
			StringBuilder json = new StringBuilder("[");
			for (int i = Math.max(from, 0); i < Math.min(from + size, friends.size()); i++) {
				String[] f = friends.get(i);
				json.append(json.length() > 1 ? "," : "").append("{\"userId\":").append(f[0])
						.append(",\"firstchar\":\"").append(f[1]).append("\",\"nickname\":\"")
						.append(f[2].replace("\\", "\\\\").replace("\"", "\\\""))
						.append("\",\"isCmUser\":").append(f[3])
						.append(",\"portraitMiddle\":\"http://").append(host).append("/portrait/").append(f[0])
						.append(".png\"}");
			}
			return json.append("]").toString();
		}
		case "/friends/share":
		case "/messages/share": {
			String userId = form.get("userId");
			boolean knownUser = friends.stream().anyMatch(f -> f[0].equals(userId));
			int done = path.equals("/friends/share") ? 200 : 1;
			int status = !knownToken ? 401 : !knownUser ? 404 : done;
			System.out.println(path + " to " + userId + " (" + status + "): " + form.get("content"));
			if (status == done) {
				shares.add(userId + ": " + form.get("content"));
			}
			return "{\"statusCode\":" + status + "}";
		}
		case "/pageurl": {
			String url = form.get("url");
			if (!pageUrls.contains(url)) {
				pageUrls.add(url);
			}
			return String.valueOf(pageUrls.indexOf(url) + 1);
		}
		default:
			return null;
		}
	}

	private static Map<String, String> readForm(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		Map<String, String> form = new HashMap<>();
		for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File data = new File(args.length > 1 ? args[1] : "stubs/platform-data.tsv");
		start(port, data);
		System.out.println("share platform stand-in on http://localhost:" + port + "/");
	}
}
