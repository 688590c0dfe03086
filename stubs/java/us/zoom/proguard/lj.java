// Stand-in for the meeting SDK's internal type us.zoom.proguard.lj (a settings writer; SDK not available):
// only its name is used by the static bridges here.
package us.zoom.proguard;

public class lj {
}
