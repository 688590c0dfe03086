package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class ErrorEvent extends PlayerEvent {
    private final String message;
    public final Exception exception;
    private final int code;

    public ErrorEvent(Player2 player, String message, Exception exception, int code) {
        super(player);
        this.message = message;
        this.exception = exception;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
