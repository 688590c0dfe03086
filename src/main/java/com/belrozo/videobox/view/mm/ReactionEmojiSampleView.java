package com.belrozo.videobox.view.mm;

/**
 * The quick reaction emoji strip; only its listener type is referenced here.
 */
public class ReactionEmojiSampleView {
    public interface ReactionEmojiListener {
    }
}
