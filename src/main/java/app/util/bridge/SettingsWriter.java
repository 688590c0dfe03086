/*
 * Write calls on an lj writer, from open and setTitle through typed key writes to flush, commit
 * and close. All bodies are empty, so nothing is written and no call order is enforced.
 */
package app.util.bridge;

import us.zoom.proguard.lj;

public final class SettingsWriter {

    public static void open(lj writer) {}

    public static void setTitle(lj writer, String title) {}

    public static void close(lj writer) {}

    /**
     * Takes three strings in one call; like the other writes, it stores none of them.
     */
    public static void writeThree(lj writer, String first, String second,
                                  String third) {}

    public static void writeBoolean(lj writer, String key, boolean value) {}

    public static void writeInt(lj writer, String key, int value) {}

    public static void writeString(lj writer, String key,
                                   String value) {}

    public static void writePair(lj writer, String key,
                                 String value) {}

    public static void writeIndex(lj writer, int index) {}

    public static void flush(lj writer) {}

    public static void commit(lj writer) {}

    public static void writeMapping(lj writer, String key,
                                    String value) {}
}
