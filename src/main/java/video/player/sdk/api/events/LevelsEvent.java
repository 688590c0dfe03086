package video.player.sdk.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;
import app.player.media.quality.QualityLevel;
import java.util.List;

public class LevelsEvent extends PlayerEvent {
    private final List<QualityLevel> levels;
    private final int currentQualityIndex;

    public LevelsEvent(Player2 player, List<QualityLevel> levels, int currentQualityIndex) {
        super(player);
        this.levels = levels;
        this.currentQualityIndex = currentQualityIndex;
    }

    public List<QualityLevel> getLevels() {
        return levels;
    }

    public int getCurrentQualityIndex() {
        return currentQualityIndex;
    }
}
