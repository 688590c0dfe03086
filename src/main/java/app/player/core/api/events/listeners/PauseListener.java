package app.player.core.api.events.listeners;

import app.player.core.api.events.PauseEvent;

public interface PauseListener {
    default void onPause(PauseEvent event) {
    }
}
