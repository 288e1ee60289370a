// A small working stand-in for the update server that UpdateCheckTask asks: on a loopback port it
// answers application.php?i=<app id> with the update notice for each app id that it was told to
// replace, and with an empty body for any other.
// Run: java stubs/updateserver/UpdateServer.java <port> <app id>=<package> ...
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class UpdateServer {
	/** Serves on the given loopback port, 0 for a free one; replacements maps app id to package. */
	public static HttpServer start(int port, Map<String, String> replacements) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/application.php", exchange -> answer(exchange, replacements));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Map<String, String> replacements) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String appId = query != null && query.startsWith("i=") ? query.substring(2) : "";
		String replacement = replacements.get(appId);
		byte[] body = (replacement == null ? "" : "NEED_UP_SAVE_FROM_FACE000savefromfb000" + replacement)
				.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> replacements = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			String[] pair = args[i].split("=", 2);
			replacements.put(pair[0], pair[1]);
		}
		HttpServer server = start(Integer.parseInt(args[0]), replacements);
		System.out.println("update server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
