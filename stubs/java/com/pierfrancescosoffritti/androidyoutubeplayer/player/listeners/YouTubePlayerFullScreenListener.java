package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

/** Stand-in for the old android-youtube-player API (not served): full-screen changes. */
public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
