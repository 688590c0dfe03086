package app.player.event;

import app.player.Player2;

public class ViewableEvent extends PlayerEvent {
    public final boolean viewable;

    public ViewableEvent(Player2 player, boolean viewable) {
        super(player);
        this.viewable = viewable;
    }
}
