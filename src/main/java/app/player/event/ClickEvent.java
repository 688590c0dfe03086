package app.player.event;

import app.player.Player2;

public class ClickEvent extends PlayerEvent {
    public final String method;

    public ClickEvent(Player2 player, String method) {
        super(player);
        this.method = method;
    }
}
