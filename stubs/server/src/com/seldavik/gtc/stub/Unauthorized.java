// Stand-in for the app's missing backend REST API: a missing/unknown token.
package com.seldavik.gtc.stub;

/** Thrown by {@link Request#user()}; the server answers HTTP 401 with a failure envelope. */
public class Unauthorized extends RuntimeException {
    public Unauthorized(String message) {
        super(message);
    }
}
