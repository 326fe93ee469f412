/*
 * Stand-in server: one small program that replaces every remote host the program calls (the partner
 * ticketing API, the events API, top picks, Katana, the scores database, Wikipedia, the knowledge graph,
 * remote config and event images). It listens on 127.0.0.1 only and answers from the data files in
 * stubs/data (on the class path under standin/) and from what it was sent; it keeps what it is sent
 * (carts, payments, database writes) in memory for as long as it runs.
 *
 * Start: java -cp target/classes:<class path> standin.StandInServer [port]   (default port 8089)
 * The program finds it through the setting `shortlist.server` (com.fentatra.shortlist.BuildConfig).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
    public static final int DEFAULT_PORT = 8089;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        // each host the program calls: its path prefix and its handler
        http.createContext("/partners/v1/", new PartnerApi());
        http.createContext("/discovery/v2/events", new EventsSearch());
        http.createContext("/discovery/v2/markets", new Markets());
        http.createContext("/inventory-status/v1/", new InventoryStatus());
        http.createContext("/recommendations/v1/", new TopSellers());
        http.createContext("/commerce/v2/", new EventOffers());
        http.createContext("/top-picks/v1/", new TopPicks());
        http.createContext("/katana/", new Katana());
        http.createContext("/scores/", new ScoresDatabase());
        http.createContext("/wikipedia/", new Wikipedia());
        http.createContext("/kg/", new KnowledgeGraph());
        http.createContext("/remote-config/", new RemoteConfig());
        http.createContext("/images/", new EventImages());
        http.start();
        return new StandInServer(http);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL of this server, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer server = start(port);
        System.out.println("stand-in server listening on " + server.url());
    }

    // ---- what the handlers share ----

    /** Reads a data file of stubs/data. */
    static Reader data(String name) {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name);
        if (in == null) throw new UncheckedIOException(new IOException("no data file " + name));
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean empty = status == 204 || bytes.length == 0;
        exchange.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty) exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static void json(HttpExchange exchange, int status, Object value) throws IOException {
        String text = value instanceof String ? (String) value : GSON.toJson(value);
        send(exchange, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A host: routes by method and path, answers 404 for what it does not know, 500 with the reason on a fault. */
    abstract static class Host implements HttpHandler {
        @Override
        public final void handle(HttpExchange exchange) throws IOException {
            try {
                if (!route(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath())) {
                    json(exchange, 404, Map.of("error", "no route for " + exchange.getRequestURI().getPath()));
                }
            } catch (RuntimeException e) {
                json(exchange, 500, Map.of("error", String.valueOf(e)));
            }
        }

        /** Answers the request and returns true, or returns false when no route matches. */
        abstract boolean route(HttpExchange exchange, String method, String path) throws IOException;
    }
}
