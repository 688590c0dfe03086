package video.player.core.api.events;

import app.player.Player2;
import app.player.config.PlayerConfig;
import app.player.event.PlayerEvent;

import com.jwplayer.pub.api.JWPlayer;

public class SetupEvent extends PlayerEvent {
    /** The view's player (the public API) and the setup it is given, when the controller sets the page up. */
    public JWPlayer viewPlayer;
    public PlayerConfig config;

    public SetupEvent(Player2 player) {
        super(player);
    }

    public SetupEvent(JWPlayer viewPlayer, PlayerConfig config) {
        super(null);
        this.viewPlayer = viewPlayer;
        this.config = config;
    }
}
