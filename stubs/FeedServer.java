/*
 * Stand-in for the app's JSON feed server, which can't be had here: a small HTTP server on the
 * JDK's com.sun.net.httpserver that serves the sample feed in stubs/feed on this machine.
 *
 *     java stubs/FeedServer.java [port] [folder]      (defaults: 18089 and stubs/feed)
 *
 * GET and POST get the file under the folder that the request's path names, 404 where there is
 * none. A commentary request, /commentary?fileno=N&matchPath=ID, gets commentary/ID/N.json.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class FeedServer {

    public static final int PORT = 18089;

    public static HttpServer start(int port, final Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        Path file = fileFor(folder, exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
        exchange.getRequestBody().readAllBytes();
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file);
            String name = file.getFileName().toString();
            exchange.getResponseHeaders().set("Content-Type",
                    name.endsWith(".json") ? "application/json; charset=utf-8" :
                    name.endsWith(".png") ? "image/png" : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * The file that a request names, or null for a path that leaves the folder.
     */
    static Path fileFor(Path folder, String path, String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null)
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        String relative = path.replaceFirst("^/+", "");
        if (params.containsKey("matchPath") && params.containsKey("fileno"))
            relative += "/" + params.get("matchPath") + "/" + params.get("fileno") + ".json";
        Path root = folder.toAbsolutePath().normalize();
        Path file = root.resolve(relative).normalize();
        return file.startsWith(root) ? file : null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/feed");
        start(port, folder);
        System.out.println("Feed stand-in on http://localhost:" + port + "/ serving " + folder.toAbsolutePath());
    }
}
