/*
 * Mirrors the host's resumed state into PictureInPictureController.paused: ON_PAUSE sets it and
 * ON_RESUME clears it. The controller's receiver reads that flag, so automatic entry on
 * CLOSE_SYSTEM_DIALOGS is skipped while the host is paused.
 */
package com.longtailvideo.jwplayer.pip;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverPhi implements LifecycleObserver {
    private PictureInPictureController pipController;

    public PrivateLifecycleObserverPhi(Lifecycle lifecycle, PictureInPictureController pipController) {
        this.pipController = pipController;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause() {
        pipController.paused = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume() {
        pipController.paused = false;
    }
}
