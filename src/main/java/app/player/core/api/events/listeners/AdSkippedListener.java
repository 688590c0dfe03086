package app.player.core.api.events.listeners;

import app.player.core.api.events.AdSkippedEvent;

public interface AdSkippedListener {
    default void onAdSkipped(AdSkippedEvent event) {
    }
}
