package app.api.events.model.bus;

import app.player.Player2;
import app.timing.TimeSpan;

/** The range of the stream that can be sought, in seconds. */
public class SeekRangeEvent {
    public final Player2 player;
    public final TimeSpan range;

    public SeekRangeEvent(Player2 player, TimeSpan range) {
        this.player = player;
        this.range = range;
    }
}
