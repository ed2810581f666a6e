// Stand-in for the app's missing backend REST API: notifications.
package com.seldavik.gtc.stub;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The server's notification store. A notification is created by the server itself (e.g. when a
 * quotation's status changes, through {@link #add}); the app reads them with "notification/list".
 */
public final class NotificationRoutes {
    private NotificationRoutes() {
    }

    static void register(StubServer s) {
        // Rows for this user (or for everyone; the admin sees all) changed after timeStamp.
        s.route("GET", "notification/list", req -> {
            JsonObject user = req.user();
            long since = req.paramLong("timeStamp", 0L);
            long stamp = s.store.now();
            boolean admin = Store.num(user, "isAdmin", 0) == 1;
            int userId = user.get("id").getAsInt();
            List<JsonObject> rows = s.store.list("notifications", n -> Store.num(n, "updatedAt", 0) > since
                    && (admin || Store.num(n, "userId", userId) == userId));
            rows.sort(Comparator.comparingLong((JsonObject n) -> Store.num(n, "createdAt", 0)).reversed());
            JsonObject data = new JsonObject();
            data.add("notifications", Replies.GSON.toJsonTree(rows));
            data.addProperty("timeStamp", stamp);
            return Replies.ok(rows.size() + " new notifications", data);
        });
    }

    /** Records a notification for one user, or for everyone when userId is null. */
    public static JsonObject add(Store store, Integer userId, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("message", message);
        return store.insert("notifications", row);
    }
}
