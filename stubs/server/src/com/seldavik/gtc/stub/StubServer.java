// Stand-in for the app's missing backend REST API: the HTTP server.
package com.seldavik.gtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the endpoints MainApiService declares at the root of http://127.0.0.1:PORT/, keeping its
 * data in a {@link Store} seeded from stubs/server/seed.json. Each feature area registers its
 * routes from its own XRoutes class (list in the constructor).
 */
public final class StubServer {
    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requestLog = java.util.Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService executor;

    private record Route(String method, String[] segments, Handler handler) {
    }

    public StubServer() {
        // Routes of each area (one line per area):
        NotificationRoutes.register(this);
        CatalogRoutes.register(this);
        MakeQuotationRoutes.register(this);
        AuthRoutes.register(this);
        CustomerRoutes.register(this);
        TermsRoutes.register(this);
        AdminRoutes.register(this);
        QuotationListRoutes.register(this);
    }

    /** Creates the server, loads the seed and listens on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.loadSeed(seedPath());
        s.listen(port);
        return s;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        new CountDownLatch(1).await();
    }

    /** The seed file: system property gtc.stub.seed, else stubs/server/seed.json under the working dir or a parent. */
    static Path seedPath() throws IOException {
        String given = System.getProperty("gtc.stub.seed");
        if (given != null) return Paths.get(given);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.exists(p)) return p;
        }
        throw new IOException("stubs/server/seed.json not found from " + Paths.get("").toAbsolutePath());
    }

    /** Inserts every row of every table of a JSON object {"table": [rows...]}. */
    public void loadSeed(Path file) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            JsonArray rows = t.getValue().getAsJsonArray();
            for (JsonElement row : rows) store.insert(t.getKey(), row.getAsJsonObject());
        }
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers a handler; path is relative ("quotation/list"), "{id}" segments match any value. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method.toUpperCase(), split(path), handler));
    }

    /** Every request served so far, as "METHOD path?query", oldest first (for tests). */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** A new random session token for the user (see {@link Store#issueToken}). */
    public String issueToken(JsonObject user) {
        return store.issueToken(user);
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String query = ex.getRequestURI().getRawQuery();
            requestLog.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            String[] segs = split(ex.getRequestURI().getPath());
            Map<String, String> pathParams = new HashMap<>();
            Route found = null;
            for (Route r : routes) {
                if (r.method.equals(ex.getRequestMethod()) && matches(r.segments, segs, pathParams)) {
                    found = r;
                    break;
                }
            }
            if (found == null) {
                reply = Reply.json(404, Replies.fail("Not found: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath()));
            } else {
                Object result = found.handler.handle(new Request(ex, store, pathParams));
                reply = result instanceof Reply ? (Reply) result : Reply.json(200, result);
            }
        } catch (Unauthorized e) {
            reply = Reply.json(401, Replies.fail(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Replies.fail("Server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static boolean matches(String[] pattern, String[] segs, Map<String, String> params) {
        if (pattern.length != segs.length) return false;
        params.clear();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                params.put(p.substring(1, p.length() - 1), java.net.URLDecoder.decode(segs[i], StandardCharsets.UTF_8));
            } else if (!p.equals(segs[i])) {
                return false;
            }
        }
        return true;
    }
}
