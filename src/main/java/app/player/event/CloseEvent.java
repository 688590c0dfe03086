package app.player.event;

import app.player.Player2;

public class CloseEvent extends PlayerEvent {
    public CloseEvent(Player2 player) {
        super(player);
    }
}
