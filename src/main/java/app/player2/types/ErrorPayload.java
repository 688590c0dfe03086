package app.player2.types;

import app.player.Player2;
import app.player.event.PlayerEvent;

/** An error as the script reports it: message, code, and the id of a recorded exception (-1: none). */
public class ErrorPayload extends PlayerEvent {
    public final int id;
    private final String message;
    private final int code;

    public ErrorPayload(Player2 player, String message, int code, int id) {
        super(player);
        this.message = message;
        this.code = code;
        this.id = id;
    }

    public String message() {
        return message;
    }

    public int code() {
        return code;
    }
}
