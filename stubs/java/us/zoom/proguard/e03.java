// Stand-in for the meeting SDK's internal video renderer base us.zoom.proguard.e03 (SDK not available).
package us.zoom.proguard;

public class e03 {
}
