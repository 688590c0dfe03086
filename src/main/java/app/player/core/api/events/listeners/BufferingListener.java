package app.player.core.api.events.listeners;

import app.player.core.api.events.BufferingEvent;

public interface BufferingListener {
    default void onBuffer(BufferingEvent event) {
    }

    default void onBuffering(BufferingEvent event) {
    }
}
