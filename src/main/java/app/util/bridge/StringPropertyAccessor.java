/*
 * Returns null for any target and drops values passed to the setter.
 */
package app.util.bridge;

import us.zoom.proguard.xn;

public final class StringPropertyAccessor {

    public static String getStringValue(xn target) {
        return null;
    }

    public static void setStringValue(xn target, String value) {}
}
