package app.player.event;

import app.player.Player2;
import app.player.media.playlist.MediaItem2;

public class PlaylistPlayEvent extends PlayerEvent {
    public final MediaItem2 item;
    public final boolean auto;
    public final int position;

    public PlaylistPlayEvent(Player2 player, MediaItem2 item, boolean auto, int position) {
        super(player);
        this.item = item;
        this.auto = auto;
        this.position = position;
    }
}
