package app.player.events;

import app.player.Player2;

/** A playback error with the code and message the error view shows. */
public class PlaybackErrorEvent extends ErrorEvent {
    public PlaybackErrorEvent(Player2 player, String message, int code) {
        super(player, message, null, code);
    }
}
