package app.player2.events.sources;

/** The source of the playlist-item events the controller is built with. */
public class PlaylistItemEventSource {
}
