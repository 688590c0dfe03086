/*
 * Its one static method takes a listener and a message item and does nothing.
 */
package app.message.view;

import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

public final class MessageItemCallbacks {

    public static void onMessageItemClick(AbsMessageView.MessageViewListener listener, MMMessageItem message) {
    }
}
