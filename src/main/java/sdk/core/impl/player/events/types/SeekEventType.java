package sdk.core.impl.player.events.types;

import app.player2.types.EventType;

public enum SeekEventType implements EventType {
    SEEK("seek"), SEEKED("seeked"), TIME("time");

    private final String eventName;

    SeekEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
