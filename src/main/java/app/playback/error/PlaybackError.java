/*
 * Holds one numeric error code and its ErrorCode reason, both in final fields, as returned by
 * PlaybackErrorMapper.
 */
package app.playback.error;

import app.player.ErrorCode;

public final class PlaybackError {
    public final int code;
    public final ErrorCode reason;

    public PlaybackError(int code, ErrorCode reason) {
        this.code = code;
        this.reason = reason;
    }
}
