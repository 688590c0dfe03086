package app.player2;

import app.core.EventManager;
import app.core.providers.ProviderSource;

public final class PlayerBundle {
    public final ProviderSource config;
    public final EventManager eventBus;
    public final PlayerController player;

    public PlayerBundle(PlayerController playerController, EventManager eventManager, ProviderSource playerSource) {
        this.player = playerController;
        this.eventBus = eventManager;
        this.config = playerSource;
    }
}
