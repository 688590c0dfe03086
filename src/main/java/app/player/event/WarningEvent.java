package app.player.event;

import app.player.Player2;

public class WarningEvent extends PlayerEvent {
    private final String message;
    private final int code;

    public WarningEvent(Player2 player, String message) {
        this(player, message, 0);
    }

    public WarningEvent(Player2 player, String message, int code) {
        super(player);
        this.message = message;
        this.code = code;
    }

    public String message() {
        return message;
    }

    public int code() {
        return code;
    }
}
