package app.player.event;

import app.player.Player2;
import app.player.media.quality.QualityLevel;
import app.player.quality.QualityItem;

public class VisualQualityEvent extends PlayerEvent {
    public enum Mode { AUTO, MANUAL }

    public enum Reason { INITIAL, API, AUTO, UNKNOWN }

    public final Mode mode;
    public final Reason reason;
    public final QualityItem level;

    public VisualQualityEvent(Player2 player, Mode mode, Reason reason, QualityItem level) {
        super(player);
        this.mode = mode;
        this.reason = reason;
        this.level = level;
    }

    public QualityLevel getQualityLevel() {
        return level;
    }

    public Mode getMode() {
        return mode;
    }

    public Reason getReason() {
        return reason;
    }
}
