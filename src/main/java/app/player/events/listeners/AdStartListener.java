package app.player.events.listeners;

import app.player.events.AdStartEvent;
import video.player.sdk.api.events.AdBreakStartEvent;

public interface AdStartListener {
    default void onAdBreakStart(AdBreakStartEvent event) {
    }

    default void onAdStart(AdStartEvent event) {
    }

    default void onAdBreakEnd(AdStartEvent event) {
    }
}
