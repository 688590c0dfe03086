package app.player.events;

import player.core.api.media.ads.AdProvider;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AdStartEvent extends PlayerEvent {
    private AdProvider provider;

    public AdStartEvent(Player2 player) {
        super(player);
    }

    public AdStartEvent(Player2 player, AdProvider provider) {
        super(player);
        this.provider = provider;
    }

    public AdProvider getProvider() {
        return provider;
    }
}
