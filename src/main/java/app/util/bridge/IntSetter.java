package app.util.bridge;

import us.zoom.proguard.jp0;

/**
 * Accepts a target and an int and returns without storing the value.
 */
public final class IntSetter {

    public static void setValue(jp0 target, int value) {}
}
