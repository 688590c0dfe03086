/*
 * Player listener that waits for the ready event and then loads the video whose ID
 * HomeFragment.extractYouTubeVideoId pulls from the stored URL, starting at zero seconds. It holds
 * the player it was added to, so no lookup is needed when the event fires.
 */
package app.dashboard.screens;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

public class VideoReadyListener extends AbstractYouTubePlayerListener {
    public final HomeFragment home;
    public final YouTubePlayer player;
    public final String youtubeUrl;

    @Override
    public void onReady() {
        this.player.loadVideo(HomeFragment.extractYouTubeVideoId(this.youtubeUrl), 0.0f);
    }

    public VideoReadyListener(HomeFragment home, YouTubePlayer player, String youtubeUrl) {
        this.home = home;
        this.player = player;
        this.youtubeUrl = youtubeUrl;
    }
}
