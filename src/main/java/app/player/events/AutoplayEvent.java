package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AutoplayEvent extends PlayerEvent {
    private final boolean enabled;

    public AutoplayEvent(Player2 player, boolean enabled) {
        super(player);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
