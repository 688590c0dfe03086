package app.player.event;

import app.player.Player2;

public class MuteEvent extends PlayerEvent {
    public final boolean mute;

    public MuteEvent(Player2 player, boolean mute) {
        super(player);
        this.mute = mute;
    }
}
