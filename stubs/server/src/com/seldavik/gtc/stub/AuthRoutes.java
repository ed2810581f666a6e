// Stand-in for the app's missing backend REST API: sign-in, profile, logout,
// change password, push-device registration and the sales-person/region sync.
package com.seldavik.gtc.stub;

import com.google.gson.JsonObject;

import java.util.List;

final class AuthRoutes {
    private AuthRoutes() {
    }

    static final int MIN_PASSWORD = 6;

    static void register(StubServer s) {
        s.route("POST", "login", req -> {
            String email = trim(req.param("email"));
            String password = req.param("password");
            if (email.isEmpty() || password == null || password.isEmpty()) {
                return Replies.fail("E-mail and password are required");
            }
            List<JsonObject> found = s.store.list("users", u -> email.equalsIgnoreCase(Store.str(u, "email"))
                    && password.equals(Store.str(u, "password")));
            if (found.isEmpty()) return Replies.fail("Invalid e-mail or password");
            JsonObject user = found.get(0);
            JsonObject data = new JsonObject();
            data.add("user", publicUser(user));
            data.addProperty("token", s.store.issueToken(user));
            return Replies.ok("Signed in", data);
        });

        s.route("GET", "user/profile", req -> {
            JsonObject data = new JsonObject();
            data.add("user", publicUser(req.user()));
            return Replies.ok("Profile", data);
        });

        // Forgets the device (no more pushes to it) and ends the session of the calling token.
        s.route("POST", "logout", req -> {
            int userId = req.user().get("id").getAsInt();
            String uuid = trim(req.param("uuid"));
            for (JsonObject d : s.store.list("devices", d -> Store.num(d, "userId", -1) == userId
                    && uuid.equals(Store.str(d, "uuid")))) {
                s.store.delete("devices", d.get("id").getAsInt());
            }
            String token = req.token();
            for (JsonObject t : s.store.list("tokens", t -> token.equals(Store.str(t, "token")))) {
                s.store.delete("tokens", t.get("id").getAsInt());
            }
            return Replies.ok("Logged out", null);
        });

        s.route("POST", "user/change-password", req -> {
            JsonObject user = req.user();
            String password = req.param("password");
            if (password == null || password.isEmpty()) return Replies.fail("Password is required");
            if (password.length() < MIN_PASSWORD) {
                return Replies.fail("Password must be at least " + MIN_PASSWORD + " characters");
            }
            JsonObject fields = new JsonObject();
            fields.addProperty("password", password);
            s.store.update("users", user.get("id").getAsInt(), fields);
            return Replies.ok("Password updated", null);
        });

        // One row per user and device uuid; a new token for the same device replaces the old one.
        s.route("POST", "device/register", req -> {
            int userId = req.user().get("id").getAsInt();
            String uuid = trim(req.param("uuid"));
            String token = trim(req.param("token"));
            if (uuid.isEmpty() || token.isEmpty()) return Replies.fail("Device id and token are required");
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            for (String f : new String[]{"uuid", "token", "platformType", "appName", "appVersion", "name",
                    "model", "osVersion", "environment"}) {
                row.addProperty(f, trim(req.param(f)));
            }
            List<JsonObject> old = s.store.list("devices", d -> Store.num(d, "userId", -1) == userId
                    && uuid.equals(Store.str(d, "uuid")));
            JsonObject stored = old.isEmpty() ? s.store.insert("devices", row)
                    : s.store.update("devices", old.get(0).get("id").getAsInt(), row);
            JsonObject data = new JsonObject();
            data.add("userDevice", stored);
            return Replies.ok("Device registered", data);
        });

        // Sales persons (users with isAdmin 0) and regions changed after timeStamp.
        s.route("GET", "salesperson/list", req -> {
            req.user();
            long since = req.paramLong("timeStamp", 0L);
            long stamp = s.store.now();
            List<JsonObject> people = s.store.list("users", u -> Store.num(u, "isAdmin", 0) == 0
                    && Store.num(u, "updatedAt", 0) > since);
            List<JsonObject> regions = s.store.list("regions", r -> Store.num(r, "updatedAt", 0) > since);
            JsonObject data = new JsonObject();
            data.add("salesPersons", Replies.GSON.toJsonTree(people.stream().map(AuthRoutes::publicUser).toList()));
            data.add("regions", Replies.GSON.toJsonTree(regions));
            data.addProperty("timeStamp", stamp);
            return Replies.ok(people.size() + " sales persons", data);
        });
    }

    /** A users row without its password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        return u;
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }
}
