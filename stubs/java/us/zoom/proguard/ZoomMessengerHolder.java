// Stand-in for the meeting SDK's internal ZoomMessengerHolder (SDK not available): the signed-in
// messenger, or null while nobody is signed in to chat (as here unless a caller sets one).
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public final class ZoomMessengerHolder {
    public static ZoomMessenger messenger;

    public static ZoomMessenger getInstance() {
        return messenger;
    }

    public static ZoomMessenger getZoomMessenger() {
        return messenger;
    }
}
