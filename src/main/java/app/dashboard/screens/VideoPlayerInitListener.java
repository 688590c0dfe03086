/*
 * Once the YouTube player finishes initializing, this listener attaches a VideoReadyListener that
 * carries the same URL and HomeFragment. The video is therefore loaded only after the player
 * reports that it is ready, never straight from initialization.
 */
package app.dashboard.screens;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

public final class VideoPlayerInitListener implements YouTubePlayerInitListener {
    public final HomeFragment presenter;
    public final String youtubeUrl;

    @Override
    public final void onInitSuccess(YouTubePlayer youTubePlayer) {
        youTubePlayer.addListener(new VideoReadyListener(this.presenter, youTubePlayer, this.youtubeUrl));
    }

    public VideoPlayerInitListener(HomeFragment presenter, String youtubeUrl) {
        this.presenter = presenter;
        this.youtubeUrl = youtubeUrl;
    }
}
