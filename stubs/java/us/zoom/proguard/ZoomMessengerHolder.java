// Stand-in for the meeting SDK's internal ZoomMessengerHolder (SDK not available): the signed-in
// messenger (or null while nobody is signed in to chat, as here unless a caller sets one), its files.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.FileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public final class ZoomMessengerHolder {
    public static ZoomMessenger messenger;

    public static ZoomMessenger getInstance() {
        return messenger;
    }

    public static ZoomMessenger getZoomMessenger() {
        return messenger;
    }

    public static FileContentMgr getFileContentMgr() {
        return messenger == null ? null : messenger.getFileContentMgr();
    }

    /** The account kind the share selector lists sessions of (0: this chat account). */
    public static int getShareSelectorFlag() {
        return 0;
    }

    /** File menus are blocked by policy only for signed-out users here. */
    public static boolean isFileMenuBlocked() {
        return messenger == null;
    }
}
