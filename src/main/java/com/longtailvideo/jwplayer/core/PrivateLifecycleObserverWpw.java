/*
 * Mirrors host lifecycle events onto a PlayerController and registers itself in the constructor:
 * pause and stop both call onHostPause, resume calls onHostResume, and destroy calls destroyAsync.
 */
package com.longtailvideo.jwplayer.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.player2.PlayerController;

public class PrivateLifecycleObserverWpw implements LifecycleObserver {
    private PlayerController playerCore;

    public PrivateLifecycleObserverWpw(Lifecycle lifecycle, PlayerController playerController) {
        this.playerCore = playerController;
        lifecycle.addObserver(this);
    }

    /**
     * Going to the background delivers ON_PAUSE and then ON_STOP, so onHostPause runs twice on
     * that path.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void handleLifecycleStop() {
        playerCore.onHostPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume() {
        playerCore.onHostResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause() {
        playerCore.onHostPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        playerCore.destroyAsync();
    }
}
