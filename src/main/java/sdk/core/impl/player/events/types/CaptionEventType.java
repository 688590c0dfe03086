package sdk.core.impl.player.events.types;

public enum CaptionEventType {
    CAPTIONS_CHANGED, CAPTIONS_LIST
}
