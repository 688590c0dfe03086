// Stand-in for the meeting SDK's internal rendering unit interface us.zoom.proguard.sq (SDK not available).
package us.zoom.proguard;

public interface sq {
    long getRenderInfo();
}
