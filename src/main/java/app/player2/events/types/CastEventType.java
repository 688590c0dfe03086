package app.player2.events.types;

public enum CastEventType {
    CAST
}
