package app.player.event;

import app.player.Player2;
import app.player.media.playlist.MediaItem2;
import java.util.List;

public class PlaylistOpenEvent extends PlayerEvent {
    public final String method;
    public final String relatedFile;
    public final List<MediaItem2> items;

    public PlaylistOpenEvent(Player2 player, String method, String relatedFile, List<MediaItem2> items) {
        super(player);
        this.method = method;
        this.relatedFile = relatedFile;
        this.items = items;
    }
}
