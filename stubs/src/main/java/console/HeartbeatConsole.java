// Stand-in for the console server that receives the assist plugin's heartbeats: prints the
// signature headers and the body of each POST to /rest/v1/heartbeat/apiAlive.
package console;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class HeartbeatConsole {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8070;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/rest/v1/heartbeat/apiAlive", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("heartbeat X-EDAS-AccessKey=" + exchange.getRequestHeaders().getFirst("X-EDAS-AccessKey")
                + " X-EDAS-Signature=" + exchange.getRequestHeaders().getFirst("X-EDAS-Signature") + " body=" + body);
            byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("heartbeat console on http://127.0.0.1:" + port);
    }
}
