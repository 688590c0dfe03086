package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class TimeEvent extends PlayerEvent {
    private final double position;
    private final double duration;

    public TimeEvent(Player2 player, double position, double duration) {
        super(player);
        this.position = position;
        this.duration = duration;
    }

    public double getPosition() {
        return position;
    }

    public double getDuration() {
        return duration;
    }
}
