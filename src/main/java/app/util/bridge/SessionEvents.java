package app.util.bridge;

import us.zoom.proguard.pj;

/**
 * Session start, end and error hooks with empty bodies; the session is not read.
 */
public final class SessionEvents {

    public static void onSessionStart(pj session) {}

    public static void onSessionEnd(pj session) {}

    public static void onSessionError(pj session) {}
}
