package app.player2.events.types;

public enum SetupEventType {
    READY, SETUP, SETUP_ERROR
}
