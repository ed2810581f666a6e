// Stand-in for the app's missing backend REST API (see DESIGN.md 3.3): terms and conditions (job J17).
package com.seldavik.gtc.stub;

import com.google.gson.JsonObject;

/** Terms: incremental list for any signed-in user; add, update and remove for the admin. */
public final class TermsRoutes {
    private TermsRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "terms/list", req -> {
            req.user();
            return CustomerRoutes.syncList(s.store, "terms", "terms", req.paramLong("timeStamp", 0L));
        });
        s.route("POST", "terms/add", req -> {
            if (CustomerRoutes.notAdmin(req) != null) return CustomerRoutes.notAdmin(req);
            String text = req.param("description");
            if (CustomerRoutes.blank(text)) return Replies.fail("Please enter the terms and conditions");
            JsonObject row = new JsonObject();
            row.addProperty("description", text.trim());
            return Replies.ok("Terms added", CustomerRoutes.wrap("term", s.store.insert("terms", row)));
        });
        s.route("POST", "terms/update", req -> {
            if (CustomerRoutes.notAdmin(req) != null) return CustomerRoutes.notAdmin(req);
            String text = req.param("description");
            if (CustomerRoutes.blank(text)) return Replies.fail("Please enter the terms and conditions");
            JsonObject fields = new JsonObject();
            fields.addProperty("description", text.trim());
            JsonObject row = s.store.update("terms", req.paramInt("id", -1), fields);
            return row == null ? Replies.fail("Terms not found") : Replies.ok("Terms updated", CustomerRoutes.wrap("term", row));
        });
        s.route("POST", "terms/remove", req -> {
            if (CustomerRoutes.notAdmin(req) != null) return CustomerRoutes.notAdmin(req);
            int id = req.paramInt("id", -1);
            if (!CustomerRoutes.remove(s.store, "terms", id)) return Replies.fail("Terms not found");
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            return Replies.ok("Terms removed", data);
        });
    }
}
