package app.listeners;

import com.google.android.exoplayer2.PlaybackParameters;

/** Receives changes of the playback speed and pitch. */
public interface ProgressListener {
    default void onParamsChanged(PlaybackParameters parameters) {
    }
}
