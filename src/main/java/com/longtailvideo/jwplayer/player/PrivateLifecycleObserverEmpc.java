package com.longtailvideo.jwplayer.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import app.playback.error.PlaybackController;

/** Follows the host: playback pauses with it and resumes with it, and the player is released when it goes. */
public class PrivateLifecycleObserverEmpc implements LifecycleObserver {
    private final PlaybackController controller;

    public PrivateLifecycleObserverEmpc(LifecycleOwner owner, PlaybackController controller) {
        this.controller = controller;
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause() {
        controller.pauseAll();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume() {
        controller.resumeAll();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        controller.setAudioReceiverEnabled(false);
        controller.releasePlayer(false);
    }
}
