package app.player.events;

import player.core.api.media.ads.AdProvider;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AdBreakEvent extends PlayerEvent {
    private AdProvider provider;

    public AdBreakEvent(Player2 player) {
        super(player);
    }

    public AdBreakEvent(Player2 player, AdProvider provider) {
        super(player);
        this.provider = provider;
    }

    public AdProvider getProvider() {
        return provider;
    }
}
