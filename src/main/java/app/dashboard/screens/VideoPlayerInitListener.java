package app.dashboard.screens;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

public final class VideoPlayerInitListener implements YouTubePlayerInitListener {
    public final HomeFragment presenter;
    public final String videoId;

    @Override
    public final void onInitSuccess(YouTubePlayer youTubePlayer) {
        HomeFragment fragment = this.presenter;
        String videoId2 = this.videoId;
        // The ready listener is attached only after initialisation succeeds, so the video load
        // waits for onReady. Each successful init adds one more listener.
        youTubePlayer.addListener(new VideoReadyListener(fragment, youTubePlayer, videoId2));
    }

    public VideoPlayerInitListener(HomeFragment presenter2, String videoId2) {
        this.presenter = presenter2;
        this.videoId = videoId2;
    }
}
