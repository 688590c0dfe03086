package com.belrozo.videobox.conference.ui.view.render;

/**
 * The active speaker's video view; only its listener type is referenced here.
 */
public class ZmActiveUserVideoView {
    public interface ActiveUserVideoListener {
    }
}
