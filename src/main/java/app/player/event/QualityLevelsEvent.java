package app.player.event;

import app.player.Player2;
import app.player.quality.QualityItem;
import java.util.List;

public class QualityLevelsEvent extends PlayerEvent {
    private final List<QualityItem> levels;
    public final int currentQuality;

    public QualityLevelsEvent(Player2 player, List<QualityItem> levels, int currentQuality) {
        super(player);
        this.levels = levels;
        this.currentQuality = currentQuality;
    }

    public List<QualityItem> levels() {
        return levels;
    }
}
