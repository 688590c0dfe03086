/*
 * Keeps the latest Cancellable handed to the player and forgets it on each SETUP event, for which
 * the constructor registers this holder with the dispatcher. onSetup drops the reference without
 * calling cancel on it.
 */
package app.player.bridge;

import sdk.api.callbacks.player.lifecycle.OnSetupListener;
import video.player.core.api.events.SetupEvent;
import sdk.api.view.control.Cancellable;
import sdk.api.view.control.CancellableHolder;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.types.EventType;

public final class ListenerHolder implements CancellableHolder, OnSetupListener {
    public Cancellable listener;

    public ListenerHolder(final EventDispatcher eventDispatcher) {
        this.listener = null;
        eventDispatcher.addListener(EventType.SETUP, this);
    }

    @Override
    public final void setCancellable(final Cancellable listener) {
        // A replaced instance is cancelled before the new one is kept
        final Cancellable previous = this.listener;
        // Handing in the same instance again leaves it running, while handing in null cancels the
        // held one and clears the field.
        if (previous != null && previous != listener) {
            previous.cancel();
        }
        this.listener = listener;
    }

    @Override
    public final void onSetup(final SetupEvent setupEvent) {
        this.listener = null;
    }
}
