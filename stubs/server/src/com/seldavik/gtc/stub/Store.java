// Stand-in for the app's missing backend REST API: its in-memory database.
package com.seldavik.gtc.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Tables of JSON rows keyed by table name, each row keyed by its int "id". Rows go in and out as
 * copies, so a caller changes a row only through {@link #update}. Every row carries createdAt and
 * updatedAt (epoch ms from {@link #now()}, which never repeats, so "updatedAt > timeStamp" sync is
 * exact).
 */
public final class Store {
    private final Map<String, TreeMap<Integer, JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private long lastNow;

    /** Current time in ms, strictly increasing from call to call. */
    public synchronized long now() {
        lastNow = Math.max(System.currentTimeMillis(), lastNow + 1);
        return lastNow;
    }

    private TreeMap<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new TreeMap<>());
    }

    /** Adds a row; keeps its "id" if it has one (seed), else assigns the next. Returns the stored copy. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        JsonObject r = row.deepCopy();
        int last = lastIds.getOrDefault(table, 0);
        int id = r.has("id") && !r.get("id").isJsonNull() ? r.get("id").getAsInt() : last + 1;
        lastIds.put(table, Math.max(last, id));
        r.addProperty("id", id);
        long t = now();
        if (!r.has("createdAt")) r.addProperty("createdAt", t);
        r.addProperty("updatedAt", t);
        table(table).put(id, r);
        return r.deepCopy();
    }

    /** Merges fields into the row and bumps updatedAt; null when there is no such row. */
    public synchronized JsonObject update(String table, int id, JsonObject fields) {
        JsonObject r = table(table).get(id);
        if (r == null) return null;
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) r.add(e.getKey(), e.getValue().deepCopy());
        }
        r.addProperty("updatedAt", now());
        return r.deepCopy();
    }

    public synchronized boolean delete(String table, int id) {
        return table(table).remove(id) != null;
    }

    public synchronized JsonObject find(String table, int id) {
        JsonObject r = table(table).get(id);
        return r == null ? null : r.deepCopy();
    }

    public synchronized List<JsonObject> list(String table) {
        return list(table, r -> true);
    }

    /** Rows matching the predicate, in id order. */
    public synchronized List<JsonObject> list(String table, Predicate<JsonObject> predicate) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table).values()) {
            if (predicate.test(r)) out.add(r.deepCopy());
        }
        return out;
    }

    /** Stores a new random session token for the user (table "tokens") and returns it. */
    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject row = new JsonObject();
        row.addProperty("token", token);
        row.addProperty("userId", user.get("id").getAsInt());
        insert("tokens", row);
        return token;
    }

    /** The user a token was issued to, or null when the token is unknown or its user is gone. */
    public synchronized JsonObject userForToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject t : table("tokens").values()) {
            if (token.equals(t.get("token").getAsString())) return find("users", t.get("userId").getAsInt());
        }
        return null;
    }

    /** Helpers for reading optional fields of a row. */
    public static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static long num(JsonObject row, String key, long def) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }
}
