// Stand-in for the ad SDK's reward server, which can't be had: a small HTTP server on loopback
// that holds reward items, lists those still pending with a new session key, and gives an item
// once, when asked.
package rewardserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardServer {
	private final HttpServer server;
	private final Map<String, JSONObject> pending = new LinkedHashMap<>();

	/** Starts serving at the address that the app's manifest gives, such as http://127.0.0.1:18777. */
	public RewardServer(String address) throws IOException {
		URI uri = URI.create(address);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		serve("/rewards", this::rewards);
		serve("/give", this::give);
		server.start();
	}

	public synchronized void add(String id, String name, int quantity, String currency) throws JSONException {
		pending.put(id, new JSONObject().put("id", id).put("name", name).put("quantity", quantity).put("currency", currency));
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized JSONObject rewards(Map<String, String> query) throws JSONException {
		return new JSONObject().put("status", true).put("code", 1).put("message", "success")
				.put("session_key", UUID.randomUUID().toString()).put("app_key", query.get("app_key"))
				.put("device_key", query.get("device_key")).put("items", new JSONArray(pending.values()));
	}

	private synchronized JSONObject give(Map<String, String> query) throws JSONException {
		JSONObject item = pending.remove(query.get("item_id"));
		if (item == null)
			return new JSONObject().put("status", false);
		return new JSONObject().put("status", true).put("quantity", item.get("quantity")).put("currency", item.get("currency"));
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	private interface Answer {
		JSONObject to(Map<String, String> query) throws JSONException;
	}

	private void serve(String path, Answer answer) {
		server.createContext(path, exchange -> {
			try {
				reply(exchange, answer.to(query(exchange)));
			} catch (JSONException e) {
				throw new IOException(e);
			}
		});
	}

	private static void reply(HttpExchange exchange, JSONObject body) throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
