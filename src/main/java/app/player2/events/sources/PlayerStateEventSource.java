package app.player2.events.sources;

/** The source of the player-state events the controller is built with. */
public class PlayerStateEventSource {
}
