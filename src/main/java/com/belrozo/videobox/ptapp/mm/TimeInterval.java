package com.belrozo.videobox.ptapp.mm;

/**
 * How long chat messages are kept (timed chat).
 */
public class TimeInterval {
    public final int year;
    public final int month;
    public final int day;

    public TimeInterval(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
