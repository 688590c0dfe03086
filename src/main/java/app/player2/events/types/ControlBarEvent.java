package app.player2.events.types;

public enum ControlBarEvent {
    CONTROLBAR_VISIBILITY
}
