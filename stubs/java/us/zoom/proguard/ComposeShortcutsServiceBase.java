// Stand-in for the Java side of the meeting SDK's internal compose-shortcuts service (SDK not
// available): the request ids of shortcut updates; requestId2 (multi-window spin) is the same id.
package us.zoom.proguard;

public interface ComposeShortcutsServiceBase {
    String getRequestId();

    default String getRequestId2() {
        return getRequestId();
    }
}
