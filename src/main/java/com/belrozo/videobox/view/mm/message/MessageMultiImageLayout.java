package com.belrozo.videobox.view.mm.message;

/**
 * The multi-image message layout; only its listener type is referenced here.
 */
public class MessageMultiImageLayout {
    public interface ImageLayoutListener {
    }
}
