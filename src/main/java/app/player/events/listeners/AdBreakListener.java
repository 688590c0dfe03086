package app.player.events.listeners;

import app.player.events.AdBreakEvent;
import video.player.sdk.api.events.AdBreakEndEvent;

public interface AdBreakListener {
    default void onAdBreak(AdBreakEvent event) {
    }

    default void onAdBreakEnd(AdBreakEndEvent event) {
    }

    default void onAdBreakStart(AdBreakEvent event) {
    }
}
