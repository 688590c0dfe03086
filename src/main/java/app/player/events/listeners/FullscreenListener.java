package app.player.events.listeners;

import app.player.events.FullscreenEvent;

public interface FullscreenListener {
    void onFullscreen(FullscreenEvent event);
}
