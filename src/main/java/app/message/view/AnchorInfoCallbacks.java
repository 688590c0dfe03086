/*
 * A single static method receives a listener and anchor info and ignores both, so either may be
 * null.
 */
package app.message.view;

import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMContentMessageAnchorInfo;

public final class AnchorInfoCallbacks {

    public static void onAnchorInfo(AbsMessageView.MessageAnchorListener listener,
            MMContentMessageAnchorInfo anchorInfo) {
    }
}
