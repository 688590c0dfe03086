package com.longtailvideo.jwplayer.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import app.playback.error.ViewabilityTracker;
import app.player2.events.types.AdEventType;
import app.player2.events.types.PlayerEventType;

/**
 * Stops the viewability checks when the host is destroyed: the half-second polling ends and the
 * tracker leaves the event sources it joined.
 */
public class PrivateLifecycleObserverPnvh implements LifecycleObserver {
    private ViewabilityTracker tracker;

    public PrivateLifecycleObserverPnvh(LifecycleOwner owner, ViewabilityTracker tracker) {
        this.tracker = tracker;
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        tracker.handler.removeCallbacksAndMessages(null);
        tracker.adEvents.removeListener(AdEventType.AD_PLAY, tracker);
        tracker.playerEvents.removeListener(PlayerEventType.READY, tracker);
    }
}
