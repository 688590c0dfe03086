/*
 * Binds an ExoPlayerProvider to a host Lifecycle and registers itself in the constructor: ON_PAUSE
 * clears the provider's playWhenReady flag and ON_DESTROY calls the provider's destroy.
 */
package com.longtailvideo.jwplayer.core.providers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.player.bridge.ExoPlayerProvider;

public class PrivateLifecycleObserverEpp implements LifecycleObserver {
    private ExoPlayerProvider provider;

    public PrivateLifecycleObserverEpp(Lifecycle lifecycle, ExoPlayerProvider exoPlayerProvider) {
        this.provider = exoPlayerProvider;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        provider.destroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause() {
        // Only the flag is cleared; nothing here sets it back on ON_RESUME.
        provider.playWhenReady = false;
    }
}
