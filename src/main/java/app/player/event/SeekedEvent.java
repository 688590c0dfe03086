package app.player.event;

import app.player.Player2;

public class SeekedEvent extends PlayerEvent {
    public final double position;

    public SeekedEvent(Player2 player, double position) {
        super(player);
        this.position = position;
    }
}
