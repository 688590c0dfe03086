/*
 * Receives a message item click with its view and info, and returns without acting on any of them.
 */
package app.util.bridge;

import android.view.View;

import com.belrozo.videobox.view.mm.MMMessageItem;

import us.zoom.proguard.jm;
import us.zoom.proguard.yj0;

public final class MessageItemClickHandler {

    public static void onMessageItemClick(yj0 handler, View view,
                                          MMMessageItem item, jm info) {}
}
