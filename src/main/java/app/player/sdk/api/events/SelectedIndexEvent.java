package app.player.sdk.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class SelectedIndexEvent extends PlayerEvent {
    private final int index;

    public SelectedIndexEvent(Player2 player, int index) {
        super(player);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
