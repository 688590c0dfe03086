/*
 * Both hooks take an action and have empty bodies, so calling them has no effect.
 */
package app.util.bridge;

import us.zoom.proguard.n9;

public final class ActionEventHandler {

    public static void onEventStart(n9.a action) {}

    public static void onEventEnd(n9.a action) {}
}
