package app.player.sdk.api.events.listeners;

import app.player.event.PlayerEvent;
import app.player.sdk.api.events.SelectedIndexEvent;

public interface SelectedIndexListener {
    default void onReset(PlayerEvent event) {
    }

    default void onSelectedIndexChanged(SelectedIndexEvent event) {
    }
}
