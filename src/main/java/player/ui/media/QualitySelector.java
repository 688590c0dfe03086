package player.ui.media;

/** Switches the player to another quality level. */
public interface QualitySelector {
    void setQualityIndex(int index);
}
