package app.player.events;

/** A source the player can be switched to. */
public class PlaybackSource {
}
