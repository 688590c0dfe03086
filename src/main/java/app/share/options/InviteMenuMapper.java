/*
 * Returns a menu item's invite action through its getAction_2 accessor and does nothing else.
 */
package app.share.options;

import us.zoom.proguard.em;
import us.zoom.sdk.IMeetingInviteMenuItem;

public final class InviteMenuMapper {

    public static em getInviteAction(IMeetingInviteMenuItem item) {
        return item.getAction_2();
    }
}
