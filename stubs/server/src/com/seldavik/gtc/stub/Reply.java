// Stand-in for the app's missing backend REST API: a raw (non-JSON) answer.
package com.seldavik.gtc.stub;

/** A response written as given (e.g. a quotation's PDF), with its HTTP status and content type. */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** A JSON envelope sent with another status than 200 (e.g. 404). */
    public static Reply json(int status, Object envelope) {
        return new Reply(status, "application/json; charset=utf-8",
                Replies.GSON.toJson(envelope).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
