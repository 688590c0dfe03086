package video.player.sdk.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class LevelsChangedEvent extends PlayerEvent {
    private final int currentQualityIndex;

    public LevelsChangedEvent(Player2 player, int currentQualityIndex) {
        super(player);
        this.currentQualityIndex = currentQualityIndex;
    }

    public int getCurrentQualityIndex() {
        return currentQualityIndex;
    }
}
