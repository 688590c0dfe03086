package video.engine.core.player.events.types;

public enum AudioTrackEventType {
    AUDIO_TRACKS, AUDIO_TRACK_CHANGED
}
