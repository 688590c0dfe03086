package sdk.core.impl.player.events.types;

public enum MetadataEventType {
    META, METADATA_CUE_PARSED
}
