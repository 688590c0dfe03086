// Stand-in for the meeting SDK's internal collection helpers us.zoom.proguard.CollectionsUtils (SDK not available).
package us.zoom.proguard;

import java.util.Collection;

public final class CollectionsUtils {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
