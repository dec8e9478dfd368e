/*
 * Stand-in for the licence server that apkScanService asks (url?opid=..&pgid=..&puid=..), which
 * cannot be had here. It runs on this machine's loopback and refuses every request, answering
 * with the refusal mark "&0&"; it never grants a licence. Run: java standin.LicenceServer PORT
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LicenceServer {
	private final HttpServer server;
	/** The queries it was asked, in order. */
	public final List<String> queries = Collections.synchronizedList(new ArrayList<String>());

	public LicenceServer(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			queries.add(exchange.getRequestURI().getRawQuery());
			byte[] body = "result=&0&".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		new LicenceServer(Integer.parseInt(args[0]));
	}
}
