// Stand-in for the meeting SDK's internal type us.zoom.proguard.n9 (an SDK action event; its nested a is the action; SDK not available):
// only its name is used by the static bridges here.
package us.zoom.proguard;

public class n9 {
    public static class a {
    }
}
