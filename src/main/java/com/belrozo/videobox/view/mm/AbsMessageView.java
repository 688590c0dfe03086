package com.belrozo.videobox.view.mm;

/**
 * Base of the chat message views; only its listener types are referenced here.
 */
public abstract class AbsMessageView {
    public interface MessageAnchorListener {
    }

    public interface MessageViewListener {
    }
}
