// Stand-in for the sources' server (INN, BULU, MSU), JDK only. GET /search?source=INN&q=dragon
// answers with the entries of catalogue.txt (source|name|url) for that source whose name contains
// the keyword, case-insensitive, as a JSON array of name and url.
// Run from the project's root: java stubs/server/SourceServer.java [port, default 8089]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class SourceServer {
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    public static HttpServer start(int port) throws IOException {
        List<String> catalogue = Files.readAllLines(Paths.get("stubs/server/catalogue.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            String keyword = query.get("q").toLowerCase();
            StringJoiner json = new StringJoiner(",", "[", "]");
            for (String line : catalogue) {
                String[] f = line.split("\\|");
                if (f[0].equals(query.get("source")) && f[1].toLowerCase().contains(keyword))
                    json.add("{\"name\":\"" + f[1] + "\",\"url\":\"" + f[2] + "\"}");
            }
            byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
