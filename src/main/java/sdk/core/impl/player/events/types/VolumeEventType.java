package sdk.core.impl.player.events.types;

import app.player2.types.EventType;

public enum VolumeEventType implements EventType {
    VOLUME("volume"), MUTE("mute");

    private final String eventName;

    VolumeEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
