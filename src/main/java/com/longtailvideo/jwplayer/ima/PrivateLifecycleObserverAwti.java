/*
 * Registers on a host Lifecycle and, at ON_DESTROY, removes the IMA ad controller from its own
 * event dispatcher's PLAYLIST_ITEM listeners, so playlist item events stop reaching it once the
 * host is gone.
 */
package com.longtailvideo.jwplayer.ima;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.player2.events.types.EventType;
import ads.ima.ImaAdController;

public class PrivateLifecycleObserverAwti implements LifecycleObserver {
    private ImaAdController imaController;

    public PrivateLifecycleObserverAwti(Lifecycle lifecycle, ImaAdController imaAdController) {
        this.imaController = imaAdController;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        imaController.eventDispatcher.removeListener(EventType.PLAYLIST_ITEM, imaController);
    }
}
