package com.quarofen.app.Utils;

/** Dates of the course lists. */
public class DateConverter {
    /** Now, in milliseconds, to compare with live and upcoming times. */
    public static long convertCurrentDate() {
        return System.currentTimeMillis();
    }
}
