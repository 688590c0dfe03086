package com.belrozo.videobox.ptapp.mm;

import android.net.Uri;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI;

/**
 * Makes links to chat sessions and messages ("&lt;prefix&gt;/&lt;session&gt;[/&lt;message&gt;]") and
 * recognises them. A link can be made to a known session, and to a message of it that exists.
 */
public class DeepLinkV2Manager {
    public static final String LINK_PREFIX = "zmchat://link";
    private final ZoomMessenger messenger;

    public DeepLinkV2Manager(ZoomMessenger messenger) {
        this.messenger = messenger;
    }

    /** Answers through DeepLinkV2ManagerUI: the link, with messageId = the message id (null for a channel link), or err 1. */
    public String makeLink(String requestSessionId, String sessionId, long messageId) {
        String requestId = AppUtil.getGUID();
        String target = sessionId == null || sessionId.isEmpty() ? requestSessionId : sessionId;
        ZoomChatSession session = messenger.getSessionById(target);
        String msg = messageId > 0 ? String.valueOf(messageId) : null;
        if (session == null || (msg != null && session.getMessageById(msg) == null)) {
            DeepLinkV2ManagerUI.getInstance().onMakeLinkCallback(requestId, msg, null, 1);
        } else {
            String url = LINK_PREFIX + "/" + Uri.encode(target) + (msg == null ? "" : "/" + msg);
            DeepLinkV2ManagerUI.getInstance().onMakeLinkCallback(requestId, msg, url, 0);
        }
        return requestId;
    }

    public boolean isLinkingEnable(String sessionId, String messageId, long serverSideTime) {
        ZoomChatSession session = sessionId == null ? null : messenger.getSessionById(sessionId);
        return session != null && messageId != null && session.getMessageById(messageId) != null && serverSideTime > 0;
    }

    public boolean isZoomLink(String text) {
        return text.startsWith(LINK_PREFIX + "/");
    }
}
