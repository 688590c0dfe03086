/*
 * Setters and lifecycle calls for a dj sink. Every body is empty, so names, data, paths, options
 * and callbacks passed in are not kept, and start, stop, pause, resume and reset change nothing;
 * the calls need no particular order.
 */
package app.util.bridge;

import us.zoom.proguard.a01;
import us.zoom.proguard.dj;
import us.zoom.proguard.yz0;

public final class DataSink {

    public static void setName(dj sink, String name) {}

    public static void setData(dj sink, byte[] data) {}

    public static void setPath(dj sink, String path) {}

    public static void setOptions(dj sink, yz0 options) {}

    public static void setCallback(dj sink, a01 callback) {}

    public static void setMode(dj sink, int mode) {}

    public static void start(dj sink) {}

    public static void stop(dj sink) {}

    public static void pause(dj sink) {}

    public static void resume(dj sink) {}

    public static void reset(dj sink) {}
}
