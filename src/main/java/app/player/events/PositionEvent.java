package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class PositionEvent extends PlayerEvent {
    private final double position;

    public PositionEvent(Player2 player, double position) {
        super(player);
        this.position = position;
    }

    public double getPosition() {
        return position;
    }
}
