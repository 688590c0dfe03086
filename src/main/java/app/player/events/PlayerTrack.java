package app.player.events;

/** The track being played. */
public class PlayerTrack {
}
