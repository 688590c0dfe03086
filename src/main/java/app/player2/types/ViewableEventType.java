package app.player2.types;

public enum ViewableEventType implements EventType {
    VIEWABLE("viewable");

    private final String eventName;

    ViewableEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
