// Stand-in for the app's missing backend REST API (see DESIGN.md 3.3): customers (job J15).
package com.seldavik.gtc.stub;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Customers: incremental list for any signed-in user; add for any signed-in user; update and
 * remove for the admin. A removed row leaves a tombstone in table "removed" so the list can tell
 * syncing devices which ids to drop.
 */
public final class CustomerRoutes {
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String[] FIELDS = {"firstName", "lastName", "companyName", "email", "phoneNumber",
            "address", "city", "state", "country", "pinCode", "panNumber", "gstNumber"};

    private CustomerRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "customer/list", req -> {
            req.user();
            return syncList(s.store, "customers", "customers", req.paramLong("timeStamp", 0L));
        });
        s.route("POST", "customer/add", req -> {
            req.user();
            JsonObject fields = fields(req);
            String error = validate(fields);
            if (error != null) return Replies.fail(error);
            return Replies.ok("Customer added", wrap("customer", s.store.insert("customers", fields)));
        });
        s.route("POST", "customer/update", req -> {
            if (notAdmin(req) != null) return notAdmin(req);
            JsonObject fields = fields(req);
            String error = validate(fields);
            if (error != null) return Replies.fail(error);
            JsonObject row = s.store.update("customers", req.paramInt("id", -1), fields);
            return row == null ? Replies.fail("Customer not found") : Replies.ok("Customer updated", wrap("customer", row));
        });
        s.route("POST", "customer/remove", req -> {
            if (notAdmin(req) != null) return notAdmin(req);
            int id = req.paramInt("id", -1);
            if (!remove(s.store, "customers", id)) return Replies.fail("Customer not found");
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            return Replies.ok("Customer removed", data);
        });
    }

    private static JsonObject fields(Request req) {
        JsonObject o = new JsonObject();
        for (String f : FIELDS) o.addProperty(f, req.param(f) == null ? null : req.param(f).trim());
        return o;
    }

    static String validate(JsonObject c) {
        if (blank(Store.str(c, "firstName"))) return "Please enter the first name";
        if (blank(Store.str(c, "phoneNumber"))) return "Please enter the contact number";
        String email = Store.str(c, "email");
        if (!blank(email) && !EMAIL.matcher(email).matches()) return "Please enter a valid e-mail address";
        return null;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A refusal when the signed-in user is not the admin, else null. */
    static JsonObject notAdmin(Request req) {
        return Store.num(req.user(), "isAdmin", 0) == 1 ? null : Replies.fail("Only an admin may do this");
    }

    static JsonObject wrap(String key, JsonObject row) {
        JsonObject data = new JsonObject();
        data.add(key, row);
        return data;
    }

    /** Deletes the row and records a tombstone {table, rowId} for incremental syncs. */
    static boolean remove(Store store, String table, int id) {
        if (!store.delete(table, id)) return false;
        JsonObject tomb = new JsonObject();
        tomb.addProperty("table", table);
        tomb.addProperty("rowId", id);
        store.insert("removed", tomb);
        return true;
    }

    /** {key: rows changed after since, removedIds: ids removed after since, timeStamp: now}. */
    static JsonObject syncList(Store store, String table, String key, long since) {
        long stamp = store.now();
        List<JsonObject> rows = store.list(table, r -> Store.num(r, "updatedAt", 0) > since);
        JsonObject data = new JsonObject();
        data.add(key, Replies.GSON.toJsonTree(rows));
        data.add("removedIds", Replies.GSON.toJsonTree(store.list("removed",
                r -> table.equals(Store.str(r, "table")) && Store.num(r, "updatedAt", 0) > since)
                .stream().map(r -> r.get("rowId").getAsInt()).toList()));
        data.addProperty("timeStamp", stamp);
        return Replies.ok(rows.size() + " changed", data);
    }
}
