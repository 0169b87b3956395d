/*
 * Stand-in for the Simplify Commerce API server, a billing service that can't be reached here.
 * It takes the SDK's POST <base>/payment and answers that payment DECLINED; only a test's own call
 * to approve() makes it answer APPROVED. Run it with: java stubs/simplify/SimplifyServer.java
 */
package simplify;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class SimplifyServer {

	// the port of simplify.sandbox.url in src/main/resources/application.properties
	public static final int PORT = 8089;

	private static volatile boolean approving = false;

	public static void approve() {
		approving = true;
	}

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		server.createContext("/v1/api/payment", exchange -> {
			// the body is a JWS: header.payload.signature, the payload being the payment asked for
			String jws = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String asked = new String(Base64.getUrlDecoder().decode(jws.split("\\.")[1]), StandardCharsets.UTF_8);
			byte[] answer = (asked.substring(0, asked.lastIndexOf('}'))
					+ ",\"paymentStatus\":\"" + (approving ? "APPROVED" : "DECLINED") + "\"}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Simplify stand-in listening on http://localhost:" + PORT + "/v1/api");
	}

}
