package media.player.api.core.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

/** The buffered share of the item changed; duration is -1 for live and negative for DVR. */
public class BufferChangeEvent extends PlayerEvent {
    private final double bufferPercent;
    private final double duration;

    public BufferChangeEvent(Player2 player, double bufferPercent, double duration) {
        super(player);
        this.bufferPercent = bufferPercent;
        this.duration = duration;
    }

    public double getBufferPercent() {
        return bufferPercent;
    }

    public double getDuration() {
        return duration;
    }
}
