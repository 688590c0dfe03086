package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class FullscreenEvent extends PlayerEvent {
    private final boolean fullscreen;

    public FullscreenEvent(Player2 player, boolean fullscreen) {
        super(player);
        this.fullscreen = fullscreen;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }
}
