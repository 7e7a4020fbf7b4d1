// Stand-in for the app's config server: answers GET /apps/getdata/<id> with that app's JSON from
// stubs/server/apps/<id>.json, and 404 for any other path or unknown id. Listens on this machine,
// on the port of the config.url setting that native-lib is built with (pom.xml).
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {
    private static final String PREFIX = "/apps/getdata/";

    private ConfigServer() {
    }

    /** Starts the server for the config.url and config.data system properties that pom.xml sets. */
    public static HttpServer start() throws IOException {
        URI url = URI.create(System.getProperty("config.url"));
        Path apps = Paths.get(System.getProperty("config.data"));
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", exchange -> answer(exchange, apps));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path apps) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        Path file = apps.resolve(id + ".json");
        boolean found = id.matches("\\d+") && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : "Not Found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", found ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
