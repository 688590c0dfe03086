package app.player2.types;

public enum PlaylistEventType implements EventType {
    OPEN("open"), CLOSE("close"), PLAY("play");

    private final String eventName;

    PlaylistEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
