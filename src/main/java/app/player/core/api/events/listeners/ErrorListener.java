package app.player.core.api.events.listeners;

import app.player.core.api.events.PauseEvent;
import app.player.core.api.events.PlayEvent;
import app.player.events.ErrorEvent;

public interface ErrorListener {
    default void onError(ErrorEvent event) {
    }

    default void onPause(PauseEvent event) {
    }

    default void onPlay(PlayEvent event) {
    }
}
