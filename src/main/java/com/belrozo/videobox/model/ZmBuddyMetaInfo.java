package com.belrozo.videobox.model;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

/**
 * What the chat screens keep of a contact; the extended info answers whether they can be called.
 */
public class ZmBuddyMetaInfo {
    private final ZoomBuddy buddy;

    private ZmBuddyMetaInfo(ZoomBuddy buddy) {
        this.buddy = buddy;
    }

    public static ZmBuddyMetaInfo fromZoomBuddy(ZoomBuddy buddy) {
        return new ZmBuddyMetaInfo(buddy);
    }

    public ZoomBuddy getBuddyExtendInfo() {
        return buddy;
    }
}
