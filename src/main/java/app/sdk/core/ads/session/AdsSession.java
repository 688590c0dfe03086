package app.sdk.core.ads.session;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import app.playback.error.ExoPlayerWrapper;

/** The ads' view of the engine: the player it watches, given again for each new player. */
public class AdsSession implements AnalyticsListener {
    public ExoPlayerWrapper player;

    public void reset() {
        player = null;
    }
}
