// Stand-in for the meeting SDK's internal type us.zoom.proguard.zx2 (extra data for an activity launch; SDK not available):
// only its name is used by the static bridges here.
package us.zoom.proguard;

public class zx2 {
}
