/*
 * Builds a new u2 from info on each call; the lu argument is not passed on.
 */
package app.util.bridge;

import us.zoom.proguard.lu;
import us.zoom.proguard.u2;
import us.zoom.proguard.y2;

public final class ViewFactory {

    public static u2 createView(lu context, y2 info) {
        return new u2(info);
    }
}
