package app.player.event;

import app.player.Player2;

public class QualityChangedEvent extends PlayerEvent {
    public final int currentQuality;

    public QualityChangedEvent(Player2 player, int currentQuality) {
        super(player);
        this.currentQuality = currentQuality;
    }
}
