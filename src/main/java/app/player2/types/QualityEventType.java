package app.player2.types;

public enum QualityEventType implements EventType {
    LEVELS("levels"), LEVELS_CHANGED("levelsChanged"), VISUAL_QUALITY("visualQuality");

    private final String eventName;

    QualityEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
