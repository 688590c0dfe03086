package app.player.event;

import app.player.Player2;

public class PlaylistCloseEvent extends PlayerEvent {
    public final String method;

    public PlaylistCloseEvent(Player2 player, String method) {
        super(player);
        this.method = method;
    }
}
