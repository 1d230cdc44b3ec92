// Stand-in for the game's remote-config server: serves stubs/remote_config.json at the path of the given URL, on this machine only.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

public class RemoteConfigServer {
    // Relative to the working directory, the project root.
    private static final String CONFIG_FILE = "stubs/remote_config.json";

    public static HttpServer start(String url) throws IOException {
        URI uri = URI.create(url);
        String path = uri.getPath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", exchange -> handle(exchange, path));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args[0]);
    }

    private static void handle(HttpExchange exchange, String path) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod()) || !path.equals(exchange.getRequestURI().getPath())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(Paths.get(CONFIG_FILE));
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
