package app.util.bridge;

import us.zoom.proguard.aq;

/**
 * Returns null for any source without reading it.
 */
public final class TextProvider {

    public static String getText(aq source) {
        return null;
    }
}
