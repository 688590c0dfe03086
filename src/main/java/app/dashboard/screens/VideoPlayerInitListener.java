package app.dashboard.screens;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

public final class VideoPlayerInitListener implements YouTubePlayerInitListener {
    public final HomeFragment presenter;
    public final String videoId;

    @Override
    public final void onInitSuccess(YouTubePlayer youTubePlayer) {
        // The ready listener is attached only after initialisation succeeds, so the video load
        // waits for onReady. Each successful init adds one more listener.
        youTubePlayer.addListener(new VideoReadyListener(this.presenter, youTubePlayer, this.videoId));
    }

    public VideoPlayerInitListener(HomeFragment presenter, String videoId) {
        this.presenter = presenter;
        this.videoId = videoId;
    }
}
