/*
 * Holds a start and end pair of longs; the only constructor sets origin to 0.
 */
package app.timing;

public final class TimeSpan {
    public final long origin;
    public final long start;
    public final long end;

    public TimeSpan(long start, long end) {
        this.origin = 0;
        this.start = start;
        this.end = end;
    }
}
