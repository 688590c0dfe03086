package app.player.events.listeners;

import app.player.core.api.events.AdPlayEvent;

public interface AdPlayListener {
    default void onAdPlay(AdPlayEvent event) {
    }
}
