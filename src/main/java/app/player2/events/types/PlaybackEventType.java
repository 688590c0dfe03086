package app.player2.events.types;

import app.player2.types.EventType;

public enum PlaybackEventType implements EventType {
    BUFFER("buffer"), COMPLETE("complete"), ERROR("error"), FIRST_FRAME("firstFrame"), IDLE("idle"),
    PAUSE("pause"), PLAY("play"), PLAYBACK_RATE_CHANGED("playbackRateChanged"), WARNING("warning");

    private final String eventName;

    PlaybackEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
