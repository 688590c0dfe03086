// Stand-in for the web-player SDK's lifecycle observer of the player facade (com.jwplayer.api, not
// served): the facade resumes with its host.
package com.jwplayer.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import player.bridge.PlayerFacade;

public class PrivateLifecycleObserverPi implements LifecycleObserver {
    private final PlayerFacade player;

    public PrivateLifecycleObserverPi(LifecycleOwner owner, PlayerFacade player) {
        this.player = player;
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume() {
        player.onResume();
    }
}
