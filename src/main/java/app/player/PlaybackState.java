/*
 * Holds the six player states that Player2.getState returns: IDLE, BUFFERING, PLAYING, PAUSED,
 * COMPLETE and ERROR.
 */
package app.player;

public enum PlaybackState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE,
    ERROR
}
