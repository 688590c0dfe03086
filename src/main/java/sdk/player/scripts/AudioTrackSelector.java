package sdk.player.scripts;

/** Switches the player to another audio track. */
public interface AudioTrackSelector {
    void setAudioTrackIndex(int index);
}
