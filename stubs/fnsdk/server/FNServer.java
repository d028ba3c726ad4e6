/*
 * Stand-in for the fnsdk server, which this machine can't reach: a small HTTP server that signs
 * orders (/sign) with a key of its own and answers role info (/role) from roles.properties beside
 * it. Start it alone with: java -cp target/classes fnsdk.server.FNServer [port]
 */
package fnsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FNServer {

	public static final String ROLES = "stubs/fnsdk/server/roles.properties";
	private static final String KEY = "fnsdk-stand-in-key";
	private static final String[] ORDER_FIELDS = {"uid", "orderId", "roleId", "money", "callbackInfo"};

	/** Starts the server on port (0 for a free one) and returns it. */
	public static HttpServer start(int port) throws IOException {
		final Properties roles = new Properties();
		try (FileReader in = new FileReader(ROLES)) {
			roles.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/sign", exchange -> {
			Map<String, String> query = query(exchange);
			String[] fields = new String[ORDER_FIELDS.length];
			for (int i = 0; i < fields.length; i++) {
				fields[i] = query.get(ORDER_FIELDS[i]);
				if (fields[i] == null || fields[i].isEmpty()) {
					answer(exchange, 400, "missing " + ORDER_FIELDS[i]);
					return;
				}
			}
			answer(exchange, 200, sign(fields));
		});
		server.createContext("/role", exchange -> {
			Map<String, String> query = query(exchange);
			String times = roles.getProperty(query.get("uid") + "/" + query.get("serverId") + "/" + query.get("roleId"));
			if (times == null) {
				answer(exchange, 404, "unknown role");
			} else {
				String[] t = times.split(",");
				answer(exchange, 200, "{\"creation_time\":\"" + t[0].trim() + "\",\"last_level_time\":\"" + t[1].trim() + "\"}");
			}
		});
		server.start();
		return server;
	}

	/** The hex MD5 of the order's fields and the key. */
	public static String sign(String... fields) {
		try {
			String text = String.join("|", fields) + "|" + KEY;
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("fnsdk server stand-in on port " + server.getAddress().getPort());
	}
}
