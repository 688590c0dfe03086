// Stand-in for the meeting SDK's internal type us.zoom.proguard.ar (a web view client; SDK not available):
// only its name is used by the static bridges here.
package us.zoom.proguard;

public class ar {
}
