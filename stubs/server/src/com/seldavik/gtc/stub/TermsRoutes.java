// Stand-in for the app's missing backend REST API: terms and conditions.
package com.seldavik.gtc.stub;

import com.google.gson.JsonObject;

/** Terms: incremental list for any signed-in user; add, update and remove for the admin. */
final class TermsRoutes {
    private TermsRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "terms/list", req -> {
            req.user();
            return CustomerRoutes.syncList(s.store, "terms", req.paramLong("timeStamp", 0L));
        });
        s.route("POST", "terms/add", req -> save(s.store, req, -1));
        s.route("POST", "terms/update", req -> save(s.store, req, req.paramInt("id", -1)));
        s.route("POST", "terms/remove", req -> CustomerRoutes.remove(s.store, req, "terms"));
    }

    private static JsonObject save(Store store, Request req, int id) {
        if (CustomerRoutes.notAdmin(req) != null) return CustomerRoutes.notAdmin(req);
        String text = req.param("description");
        if (CustomerRoutes.blank(text)) return Replies.fail("Please enter the terms and conditions");
        JsonObject row = new JsonObject();
        row.addProperty("description", text.trim());
        row = id < 0 ? store.insert("terms", row) : store.update("terms", id, row);
        return row == null ? Replies.fail("Terms not found") : Replies.ok("Terms saved", CustomerRoutes.wrap("term", row));
    }
}
