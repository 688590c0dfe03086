package app.listeners;

import com.google.android.exoplayer2.Timeline;

/** Receives each new timeline with the manifest it came from (null for progressive media). */
public interface TrackListener {
    default void onManifestChanged(Timeline timeline, Object manifest) {
    }
}
