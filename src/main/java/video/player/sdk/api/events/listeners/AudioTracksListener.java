package video.player.sdk.api.events.listeners;

import video.player.sdk.api.events.AudioTracksEvent;

public interface AudioTracksListener {
    default void onAudioTracks(AudioTracksEvent event) {
    }
}
