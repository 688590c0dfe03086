package app.core.sdk.player.events.types;

public enum ControlEventType {
    CONTROLS
}
