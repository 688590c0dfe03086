package video.player.sdk.api.events.listeners;

import app.player.event.VisualQualityEvent;

public interface VisualQualityListener {
    default void onVisualQuality(VisualQualityEvent event) {
    }
}
