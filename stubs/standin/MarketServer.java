/*
 * Stand-in for the market that BanadroidAPI signs in to over HTTPS, which cannot be had here. It
 * runs on this machine's loopback with the key of javax.net.ssl.keyStore; the run points the
 * market's host name here through the JVM's hosts file (jdk.net.hosts.file). get_token gives a
 * token cookie to any sign-in with an id and a password, and answers one without them with the
 * login error (300); auth_app answers every app with 320, not purchased. It never grants the app.
 * Run: java -Djavax.net.ssl.keyStore=target/market.p12 -Djavax.net.ssl.keyStorePassword=standin
 * standin.MarketServer 443
 */
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class MarketServer {
	/** A request as the market received it. */
	public static class Request {
		public final URI uri;
		public final Headers headers;
		public final String body;

		Request(HttpExchange exchange, String body) {
			this.uri = exchange.getRequestURI();
			this.headers = exchange.getRequestHeaders();
			this.body = body;
		}
	}

	private final HttpsServer server;
	/** The requests it was sent, in order. */
	public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

	public MarketServer(int port) throws Exception {
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/app/api/get_token", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			requests.add(new Request(exchange, body));
			String loginId = field(body, "login_id");
			if (loginId.isEmpty() || field(body, "password").isEmpty()) {
				answer(exchange, "{\"code\":300,\"result\":\"login error\"}");
				return;
			}
			exchange.getResponseHeaders().add("Set-Cookie",
					"token=" + UUID.randomUUID() + "; Path=/; Secure");
			answer(exchange, "{\"code\":0,\"mbid\":" + (loginId.hashCode() & 0x7fffffff) + "}");
		});
		server.createContext("/app/api/auth_app", exchange -> {
			requests.add(new Request(exchange, ""));
			answer(exchange, "{\"code\":320,\"result\":\"not purchased\"}");
		});
		server.start();
	}

	/** A string field of the sign-in's JSON, or "" where it has none. */
	private static String field(String json, String name) {
		Matcher value = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
		return value.find() ? value.group(1) : "";
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		new MarketServer(Integer.parseInt(args[0]));
	}
}
