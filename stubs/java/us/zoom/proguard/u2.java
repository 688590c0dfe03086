// Stand-in for the meeting SDK's internal view model us.zoom.proguard.u2 (SDK not available): made
// from a view info.
package us.zoom.proguard;

public class u2 {
    public final y2 info;

    public u2(y2 info) {
        this.info = info;
    }
}
