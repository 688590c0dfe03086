package app.player2.events.types;

import app.player2.types.EventType;

public enum FullscreenEventType implements EventType {
    FULLSCREEN("fullscreen");

    private final String eventName;

    FullscreenEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
