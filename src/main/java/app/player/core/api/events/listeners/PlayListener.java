package app.player.core.api.events.listeners;

import app.player.core.api.events.PauseEvent;
import app.player.core.api.events.PlayEvent;

public interface PlayListener {
    default void onPause(PauseEvent event) {
    }

    default void onPlay(PlayEvent event) {
    }
}
