package com.belrozo.videobox.view.video;

/**
 * Video renderer kinds; only the type is referenced here.
 */
public class VideoRenderer {
    public enum Type {
    }
}
