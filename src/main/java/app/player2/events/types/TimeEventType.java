package app.player2.events.types;

public enum TimeEventType {
    SEEK, SEEKED, TIME
}
