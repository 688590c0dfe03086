/*
 * Groups a PlayerController with its event bus and provider source so they travel as one value;
 * all three fields are fixed at construction.
 */
package app.player2;

import app.core.sdk.player.events.dispatch.EventBus;
import app.core.providers.ProviderSource;

public final class PlayerBundle {
    public final ProviderSource config;
    public final EventBus eventBus;
    public final PlayerController player;

    public PlayerBundle(PlayerController playerController, EventBus eventManager, ProviderSource playerSource) {
        this.player = playerController;
        this.eventBus = eventManager;
        this.config = playerSource;
    }
}
