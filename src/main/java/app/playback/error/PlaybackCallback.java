package app.playback.error;

/** Callback interface for playback events */
public interface PlaybackCallback {
    /** Called when playback state changes */
    void onPlaybackState(int state);

    /** Called when a playback event occurs */
    void onPlaybackEvent();
}
