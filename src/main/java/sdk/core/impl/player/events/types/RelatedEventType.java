package sdk.core.impl.player.events.types;

public enum RelatedEventType {
    OPEN, CLOSE, PLAY
}
