package app.player2.events.types;

import app.player2.types.EventType;

public enum ViewabilityEventType implements EventType {
    VIEWABLE("viewable");

    private final String eventName;

    ViewabilityEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
