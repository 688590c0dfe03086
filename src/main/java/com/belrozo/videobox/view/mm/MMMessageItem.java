package com.belrozo.videobox.view.mm;

import android.content.Context;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.List;

/**
 * A chat message as the message views read it.
 */
public class MMMessageItem {
    public List<MMZoomFile> whiteboardFiles;
    public String sessionId;
    public String messageId;
    public long serverSideTime;
    public String message;
    public boolean isComeFromMe;
    public boolean isRobot;
    public ZmBuddyMetaInfo buddyInfo;
    public boolean linkUnsupported;

    public static MMMessageItem fromZoomMessage(ZoomMessage zoomMessage, String sessionId, ZoomMessenger messenger,
            boolean isRobot, boolean isComeFromMe, Context context, ZmBuddyMetaInfo buddyInfo, Object extra) {
        MMMessageItem item = new MMMessageItem();
        item.sessionId = sessionId;
        item.messageId = zoomMessage.getMessageID();
        item.serverSideTime = zoomMessage.getServerSideTime();
        item.message = zoomMessage.getBody();
        item.isRobot = isRobot;
        item.isComeFromMe = isComeFromMe;
        item.buddyInfo = buddyInfo;
        return item;
    }

    /** Messages of kinds that cannot be linked to (set for such kinds). */
    public boolean isLinkUnsupported() {
        return linkUnsupported;
    }
}
