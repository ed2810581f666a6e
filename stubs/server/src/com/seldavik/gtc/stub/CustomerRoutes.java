// Stand-in for the app's missing backend REST API: customers.
package com.seldavik.gtc.stub;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Customers: incremental list and add for any signed-in user; update and remove for the admin. A
 * removed row leaves a tombstone in table "removed" so a sync can tell which ids to drop.
 */
final class CustomerRoutes {
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String[] FIELDS = {"firstName", "lastName", "companyName", "email", "phoneNumber",
            "address", "city", "state", "country", "pinCode", "panNumber", "gstNumber"};

    private CustomerRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "customer/list", req -> {
            req.user();
            return syncList(s.store, "customers", req.paramLong("timeStamp", 0L));
        });
        s.route("POST", "customer/add", req -> {
            req.user();
            return save(s.store, req, -1);
        });
        s.route("POST", "customer/update", req ->
                notAdmin(req) != null ? notAdmin(req) : save(s.store, req, req.paramInt("id", -1)));
        s.route("POST", "customer/remove", req -> remove(s.store, req, "customers"));
    }

    private static JsonObject save(Store store, Request req, int id) {
        JsonObject c = new JsonObject();
        for (String f : FIELDS) c.addProperty(f, req.param(f) == null ? null : req.param(f).trim());
        String email = Store.str(c, "email");
        if (blank(Store.str(c, "firstName"))) return Replies.fail("Please enter the first name");
        if (blank(Store.str(c, "phoneNumber"))) return Replies.fail("Please enter the contact number");
        if (!blank(email) && !EMAIL.matcher(email).matches()) return Replies.fail("Please enter a valid e-mail address");
        JsonObject row = id < 0 ? store.insert("customers", c) : store.update("customers", id, c);
        return row == null ? Replies.fail("Customer not found") : Replies.ok("Customer saved", wrap("customer", row));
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

    /** Admin only: deletes row "id" of the table and records a tombstone {table, rowId} for syncs. */
    static JsonObject remove(Store store, Request req, String table) {
        if (notAdmin(req) != null) return notAdmin(req);
        int id = req.paramInt("id", -1);
        if (!store.delete(table, id)) return Replies.fail("Not found");
        JsonObject tomb = new JsonObject();
        tomb.addProperty("table", table);
        tomb.addProperty("rowId", id);
        store.insert("removed", tomb);
        tomb.addProperty("id", id);
        return Replies.ok("Removed", tomb);
    }

    /** {table: rows changed after since, removedIds: ids removed after since, timeStamp: now}. */
    static JsonObject syncList(Store store, String table, long since) {
        long stamp = store.now();
        List<JsonObject> rows = store.list(table, r -> Store.num(r, "updatedAt", 0) > since);
        JsonObject data = new JsonObject();
        data.add(table, Replies.GSON.toJsonTree(rows));
        data.add("removedIds", Replies.GSON.toJsonTree(store.list("removed",
                r -> table.equals(Store.str(r, "table")) && Store.num(r, "updatedAt", 0) > since)
                .stream().map(r -> r.get("rowId").getAsInt()).toList()));
        data.addProperty("timeStamp", stamp);
        return Replies.ok(rows.size() + " changed", data);
    }
}
