// Stand-in for the app's missing backend REST API: the JSON envelope.
package com.seldavik.gtc.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/** Builds {"success": .., "message": .., "data": ..} as every endpoint of MainApiService expects. */
public final class Replies {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Replies() {
    }

    public static JsonObject ok(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }
}
