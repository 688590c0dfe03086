package sdk.core.impl.player.events.types;

public enum AudioEventType {
    AUDIO_TRACKS, AUDIO_TRACK_CHANGED
}
