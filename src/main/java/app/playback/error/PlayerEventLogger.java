package app.playback.error;

import android.util.Log;
import app.ads.AdController;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Logs the engine's state changes and errors, marking those that happen during an ad. */
public class PlayerEventLogger implements Player.Listener {
    private static final String TAG = "PlayerEventLogger";
    private final DefaultTrackSelector trackSelector;
    private final AdController adController;

    public PlayerEventLogger(DefaultTrackSelector trackSelector, AdController adController) {
        this.trackSelector = trackSelector;
        this.adController = adController;
    }

    private String where() {
        return adController != null && adController.isPlayingAd() ? " [ad]" : "";
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Log.d(TAG, "state " + playbackState + where());
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.e(TAG, "error " + error.getErrorCodeName() + where(), error);
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.Tracks tracks) {
        Log.d(TAG, "tracks " + tracks.getGroups().size() + ", renderers "
                + (trackSelector.getCurrentMappedTrackInfo() != null
                ? trackSelector.getCurrentMappedTrackInfo().getRendererCount() : 0) + where());
    }
}
