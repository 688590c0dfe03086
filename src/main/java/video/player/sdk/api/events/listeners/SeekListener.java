package video.player.sdk.api.events.listeners;

import app.player.events.CastingStateEvent;
import player.core.api.events.SeekStartEvent;
import video.player.sdk.api.events.SeekEvent;

public interface SeekListener {
    default void onCastingState(CastingStateEvent event) {
    }

    default void onSeek(SeekEvent event) {
    }

    default void onSeekStart(SeekStartEvent event) {
    }
}
