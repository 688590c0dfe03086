package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class RateChangeEvent extends PlayerEvent {
    private final double rate;

    public RateChangeEvent(Player2 player, double rate) {
        super(player);
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }
}
