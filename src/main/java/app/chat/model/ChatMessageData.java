package app.chat.model;

import java.io.Serializable;

/** A support-chat message about to be sent; the chat screen holds one and reads no member of it yet. */
public class ChatMessageData implements Serializable {
}
