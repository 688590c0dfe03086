package sdk.player.pub.api.events.listeners;

/** Receives the timed metadata inside the stream. */
public interface InPlaylistMetadataListener {
}
