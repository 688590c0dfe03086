package app.player;

import app.player.events.ReadyEvent;

/** Told when the player is ready. */
public interface ReadyListener {
    void onReady(ReadyEvent event);
}
