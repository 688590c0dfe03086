package com.belrozo.videobox.ptapp.mm;

/**
 * A message in a chat session.
 */
public class ZoomMessage {
    private final String messageID;
    private final String senderID;
    private final String body;
    private final long serverSideTime;

    public ZoomMessage(String messageID, String senderID, String body, long serverSideTime) {
        this.messageID = messageID;
        this.senderID = senderID;
        this.body = body;
        this.serverSideTime = serverSideTime;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getSenderID() {
        return senderID;
    }

    public String getBody() {
        return body;
    }

    public long getServerSideTime() {
        return serverSideTime;
    }
}
