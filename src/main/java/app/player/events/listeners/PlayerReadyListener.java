package app.player.events.listeners;

import app.player.events.ReadyEvent;

public interface PlayerReadyListener {
    void onReady(ReadyEvent event);
}
