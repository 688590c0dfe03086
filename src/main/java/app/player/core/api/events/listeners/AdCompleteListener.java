package app.player.core.api.events.listeners;

import app.player.core.api.events.AdCompleteEvent;

public interface AdCompleteListener {
    default void onAdComplete(AdCompleteEvent event) {
    }
}
