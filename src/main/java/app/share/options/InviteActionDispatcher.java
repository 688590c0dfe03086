/*
 * Forwards an invite item click to the SDK invite action, casting the item to the SDK's invite
 * item type first.
 */
package app.share.options;

import android.content.Context;

import us.zoom.proguard.fm;
import us.zoom.sdk.IMeetingInviteAction;
import us.zoom.sdk.IMeetingInviteItemInfo;

public final class InviteActionDispatcher {

    public static void dispatchInviteClick(IMeetingInviteAction action,
                                           Context context, fm item) {
        // The cast throws ClassCastException if item does not implement IMeetingInviteItemInfo.
        action.onItemClick(context, (IMeetingInviteItemInfo) item);
    }
}
