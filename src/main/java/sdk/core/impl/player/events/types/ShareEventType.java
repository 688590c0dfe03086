package sdk.core.impl.player.events.types;

public enum ShareEventType {
    OPEN, CLOSE, CLICK
}
