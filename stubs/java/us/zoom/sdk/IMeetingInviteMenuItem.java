// Stand-in for the meeting SDK's public IMeetingInviteMenuItem (SDK not available).
package us.zoom.sdk;

import us.zoom.proguard.em;

public interface IMeetingInviteMenuItem {
    em getAction_2();
}
