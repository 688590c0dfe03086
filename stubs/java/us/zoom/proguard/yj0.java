// Stand-in for the meeting SDK's internal type us.zoom.proguard.yj0 (a message click handler; SDK not available):
// only its name is used by the static bridges here.
package us.zoom.proguard;

public class yj0 {
}
