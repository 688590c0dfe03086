package app.player2.types;

public enum MetaEventType implements EventType {
    META("meta");

    private final String eventName;

    MetaEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
