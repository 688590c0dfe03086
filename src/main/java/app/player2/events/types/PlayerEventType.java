package app.player2.events.types;

public enum PlayerEventType {
    READY, SETUP
}
