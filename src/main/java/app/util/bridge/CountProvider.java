/*
 * Reports a count of 0 for any source without reading it.
 */
package app.util.bridge;

import us.zoom.proguard.yn;

public final class CountProvider {

    public static int getCount(yn source) {
        return 0;
    }
}
