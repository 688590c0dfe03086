package sdk.core.impl.player.events.types;

import app.player2.types.EventType;

public enum BufferEventType implements EventType {
    BUFFER_CHANGE("bufferChange");

    private final String eventName;

    BufferEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
