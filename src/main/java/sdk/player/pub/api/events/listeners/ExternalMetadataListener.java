package sdk.player.pub.api.events.listeners;

/** Receives the metadata the app adds to an item. */
public interface ExternalMetadataListener {
}
