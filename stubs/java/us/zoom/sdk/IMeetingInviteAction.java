// Stand-in for the meeting SDK's public IMeetingInviteAction (SDK not available): what a tap on an
// invite menu entry does.
package us.zoom.sdk;

import android.content.Context;

public interface IMeetingInviteAction {
    void onItemClick(Context context, IMeetingInviteItemInfo item);
}
