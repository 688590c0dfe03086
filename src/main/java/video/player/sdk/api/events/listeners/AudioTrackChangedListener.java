package video.player.sdk.api.events.listeners;

import video.player.sdk.api.events.AudioTrackChangedEvent;

public interface AudioTrackChangedListener {
    default void onAudioTrackChanged(AudioTrackChangedEvent event) {
    }
}
