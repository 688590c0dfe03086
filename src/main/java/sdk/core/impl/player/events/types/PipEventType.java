package sdk.core.impl.player.events.types;

public enum PipEventType {
    OPEN, CLOSE
}
