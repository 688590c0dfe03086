// Stand-in for the web-player SDK's lifecycle observer of the controls' auto-hide (com.jwplayer.ui,
// not served): auto-hide stops while the host is paused and starts again when it resumes.
package com.jwplayer.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import player.controls.AutoHideController;

public class PrivateLifecycleObserverChh implements LifecycleObserver {
    private final AutoHideController controller;

    public PrivateLifecycleObserverChh(LifecycleOwner owner, AutoHideController controller) {
        this.controller = controller;
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause() {
        controller.pauseAutoHide();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume() {
        controller.resumeAutoHide();
    }
}
