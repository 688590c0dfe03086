package sdk.core.impl.media.metadata;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.function.Supplier;

import app.playback.error.PlaybackEngine;

/** The app's analytics listener and the player it is attached to. */
public class AdAnalyticsTracker {
    public AnalyticsListener analyticsListener;
    public PlaybackEngine currentPlayer;
    public final Supplier<PlaybackEngine> playerSupplier;

    public AdAnalyticsTracker(Supplier<PlaybackEngine> playerSupplier) {
        this.playerSupplier = playerSupplier;
    }
}
