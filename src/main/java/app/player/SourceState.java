/*
 * Holds seven states for a playback source; unlike PlaybackState it adds UNSET and uses LOADING
 * where PlaybackState has BUFFERING.
 */
package app.player;

public enum SourceState {
    UNSET,
    IDLE,
    LOADING,
    PLAYING,
    PAUSED,
    ERROR,
    COMPLETE
}
