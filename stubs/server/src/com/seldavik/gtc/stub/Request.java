// Stand-in for the app's missing backend REST API: one incoming request.
package com.seldavik.gtc.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Parameters (query string and url-encoded form, UTF-8), path parameters, headers and the caller. */
public final class Request {
    private final HttpExchange exchange;
    private final Store store;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> pathParams;
    private final String body;

    Request(HttpExchange exchange, Store store, Map<String, String> pathParams) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.pathParams = pathParams;
        this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parse(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body);
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A query or form field, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The value of a number field; def when absent, blank or not a number. */
    public long paramLong(String name, long def) {
        try {
            return Long.parseLong(param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public int paramInt(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public double paramDouble(String name, double def) {
        try {
            return Double.parseDouble(param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The value of a {name} segment of the route's path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String body() {
        return body;
    }

    /** The token of "Authorization: Bearer x", or null. */
    public String token() {
        String auth = header("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    /** The signed-in user's row (table "users"); throws Unauthorized (HTTP 401) for a missing/unknown token. */
    public JsonObject user() {
        JsonObject user = store.userForToken(token());
        if (user == null) throw new Unauthorized("Unauthorized: please sign in again");
        return user;
    }
}
