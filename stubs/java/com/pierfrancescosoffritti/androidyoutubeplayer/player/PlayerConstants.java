package com.pierfrancescosoffritti.androidyoutubeplayer.player;

/** Stand-in for the old (pre-"core") android-youtube-player API, not served: player states. */
public final class PlayerConstants {
    private PlayerConstants() {
    }

    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
    }
}
