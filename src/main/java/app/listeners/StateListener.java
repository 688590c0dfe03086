package app.listeners;

import com.google.android.exoplayer2.metadata.Metadata;

/** Receives the timed metadata of the playing media. */
public interface StateListener {
    default void onMetadata(Metadata metadata) {
    }
}
