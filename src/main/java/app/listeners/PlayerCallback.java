package app.listeners;

import com.google.android.exoplayer2.video.VideoSize;

/** Receives the engine's errors, state changes, first frame and video size. */
public interface PlayerCallback {
    default void onError(Exception error) {
    }

    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onFirstFrame() {
    }
    default void onTracksChanged() {
    }

    default void onVideoSizeChanged(VideoSize size) {
    }
}
