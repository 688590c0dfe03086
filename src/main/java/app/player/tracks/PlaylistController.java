package app.player.tracks;

/** Switches the player to another captions track (0: off). */
public interface PlaylistController {
    void setCaptionsIndex(int index);
}
