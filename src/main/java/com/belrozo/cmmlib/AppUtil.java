package com.belrozo.cmmlib;

import java.util.UUID;

/**
 * Common app helpers.
 */
public final class AppUtil {
    /** A new random GUID. */
    public static String getGUID() {
        return UUID.randomUUID().toString();
    }
}
