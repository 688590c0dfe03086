package video.player.sdk.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class SeekEvent extends PlayerEvent {
    private final double position;
    private final double offset;

    public SeekEvent(Player2 player, double position, double offset) {
        super(player);
        this.position = position;
        this.offset = offset;
    }

    public double getPosition() {
        return position;
    }

    public double getOffset() {
        return offset;
    }
}
