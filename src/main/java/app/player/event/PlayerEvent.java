package app.player.event;

import app.player.Player2;
import app.player.media.playlist.MediaItem2;

/** Base of the events the bridges hand to their observers; each carries the player it came from. */
public class PlayerEvent {
    public final Player2 player;

    public PlayerEvent(Player2 player) {
        this.player = player;
    }

    /** The item the event concerns: the player's current one. */
    public MediaItem2 getPlaylistItem() {
        return player != null ? player.getCurrentItem() : null;
    }

    /** The playlist index the event concerns: the player's current one. */
    public int getIndex() {
        return player != null ? player.getCurrentIndex() : -1;
    }
}
