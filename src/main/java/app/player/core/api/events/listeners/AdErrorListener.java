package app.player.core.api.events.listeners;

import app.player.core.api.events.AdErrorEvent;

public interface AdErrorListener {
    default void onAdError(AdErrorEvent event) {
    }
}
