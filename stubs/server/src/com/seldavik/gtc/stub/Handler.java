// Stand-in for the app's missing backend REST API: one endpoint's code.
package com.seldavik.gtc.stub;

/** Handles one request; the result is written as JSON (Gson), or raw when it is a {@link Reply}. */
@FunctionalInterface
public interface Handler {
    Object handle(Request req) throws Exception;
}
