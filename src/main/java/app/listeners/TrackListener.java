package app.listeners;

/** Receives the player's track changes. */
public interface TrackListener {
}
