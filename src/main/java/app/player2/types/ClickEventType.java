package app.player2.types;

public enum ClickEventType implements EventType {
    CLICK("click"), OPEN("open"), CLOSE("close");

    private final String eventName;

    ClickEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
