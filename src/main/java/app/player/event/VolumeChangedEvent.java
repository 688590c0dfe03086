package app.player.event;

import app.player.Player2;

public class VolumeChangedEvent extends PlayerEvent {
    public final int volume;

    public VolumeChangedEvent(Player2 player, int volume) {
        super(player);
        this.volume = volume;
    }
}
