package app.playback.error;

import android.util.Log;
import app.ads.AdController;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import java.io.IOException;

/** Logs the engine's state changes and errors, marking those that happen during an ad. */
public class PlayerEventLogger implements Player.Listener, MediaSourceEventListener {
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

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Log.w(TAG, "load error " + loadEventInfo.uri + where(), error);
    }
}
