package jalderel.studiomake;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A static file server on loopback: serves what a folder holds, with each file's Last-Modified,
 * and counts the requests for each path.
 */
public class FeedServer {
	private final HttpServer server;
	public final ConcurrentHashMap<String, AtomicInteger> requests = new ConcurrentHashMap<>();

	public FeedServer(File folder, int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// A single handler takes every path, and the request path is resolved under the folder as
		// it stands.
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// The count is raised before the existence check, so 404s are counted too.
			requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
			File file = new File(folder, path);
			if (!file.isFile()) {
				// A length of -1 sends the 404 with no body.
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			// Dates use the HTTP date form, with English day and month names in GMT, as
			// Last-Modified needs.
			SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
			http.setTimeZone(TimeZone.getTimeZone("GMT"));
			exchange.getResponseHeaders().add("Last-Modified", http.format(new Date(file.lastModified())));
			byte[] body = Files.readAllBytes(file.toPath());
			// HEAD declares -1, meaning no body, while GET declares the file's full length.
			exchange.sendResponseHeaders(200, exchange.getRequestMethod().equals("HEAD") ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public int requests(String path) {
		AtomicInteger count = requests.get(path);
		// A path that was never requested gives 0.
		return count == null ? 0 : count.get();
	}

	public void stop() {
		// Stopping with 0 ends the server at once, without waiting for open exchanges.
		server.stop(0);
	}
}
