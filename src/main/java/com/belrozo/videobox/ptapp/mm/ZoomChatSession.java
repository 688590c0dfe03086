package com.belrozo.videobox.ptapp.mm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A chat session (one-to-one or group) and its messages by id.
 */
public class ZoomChatSession {
    private final String sessionId;
    private final boolean group;
    final Map<String, ZoomMessage> messages = new LinkedHashMap<>();

    public ZoomChatSession(String sessionId, boolean group) {
        this.sessionId = sessionId;
        this.group = group;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isGroup() {
        return group;
    }

    public void addMessage(ZoomMessage message) {
        messages.put(message.getMessageID(), message);
    }

    public ZoomMessage getMessageById(String messageId) {
        return messages.get(messageId);
    }
}
