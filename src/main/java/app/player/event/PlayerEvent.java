package app.player.event;

import app.player.Player2;

/** Base of the events the bridges hand to their observers; each carries the player it came from. */
public class PlayerEvent {
    public final Player2 player;

    public PlayerEvent(Player2 player) {
        this.player = player;
    }
}
