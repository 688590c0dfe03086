// Stand-in for the meeting SDK's internal share option item us.zoom.proguard.uk (SDK not available);
// a is its action.
package us.zoom.proguard;

public class uk {
    public static class a {
    }
}
