/*
 * Static accessors over a co configuration that return fixed values without reading it: null for
 * strings, arrays, items and derived configs, 0 for counts and ints, true for isEnabled and
 * isVisible, and false for containsKey and setFlag.
 */
package app.util.bridge;

import us.zoom.proguard.co;
import us.zoom.proguard.xn;

public final class ConfigAccessor {

    public static int[] getIntArrayAlt(co config) {
        return null;
    }

    public static String getTitle(co config) {
        return null;
    }

    /**
     * Callers get null here; index and key are ignored, so no range or lookup check takes place.
     */
    public static xn getItemByIndex(co config, int index) {
        return null;
    }

    public static xn getItemByKey(co config, String key) {
        return null;
    }

    /**
     * Reports 0, which matches getItemByIndex and getItemByKey never returning an item.
     */
    public static int getSize(co config) {
        return 0;
    }

    public static String getDescription(co config) {
        return null;
    }

    /**
     * The derived-config methods return null, not the config passed in, so chaining a further call
     * on the result throws NullPointerException.
     */
    public static co withIndex(co config, int index) {
        return null;
    }

    public static co withKey(co config, String key) {
        return null;
    }

    public static int getCount(co config) {
        return 0;
    }

    public static String getUrl(co config) {
        return null;
    }

    /**
     * These two default to true, so a caller that gates on them treats any config as enabled and
     * visible.
     */
    public static boolean isEnabled(co config) {
        return true;
    }

    public static boolean isVisible(co config) {
        return true;
    }

    public static boolean containsKey(co config, String key) {
        return false;
    }

    public static int getIntValue(co config) {
        return 0;
    }

    public static int[] getIntArray(co config) {
        return null;
    }

    public static String getFirstName(co config) {
        return null;
    }

    public static String getLastName(co config) {
        return null;
    }

    /**
     * Returning false reports that nothing was written; key and value are discarded.
     */
    public static boolean setFlag(co config, String key, boolean value) {
        return false;
    }
}
