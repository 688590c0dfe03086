package app.player.event;

import app.player.Player2;
import org.json.JSONObject;

public class MetaEvent extends PlayerEvent {
    public final JSONObject metadata;

    public MetaEvent(Player2 player, JSONObject metadata) {
        super(player);
        this.metadata = metadata;
    }
}
