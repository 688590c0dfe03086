package app.player.event;

import app.player.Player2;

public class OpenEvent extends PlayerEvent {
    public OpenEvent(Player2 player) {
        super(player);
    }
}
