/*
 * Registers itself on a host Lifecycle and, on ON_DESTROY, clears the static
 * CoreCacheManager.instance field, so the shared cache manager is no longer held there once the
 * host is destroyed.
 */
package com.longtailvideo.jwplayer.core.update;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import d.q.a.p.cache.CoreCacheManager;

public class PrivateLifecycleObserverLfm implements LifecycleObserver {
    private CoreCacheManager updater;

    public PrivateLifecycleObserverLfm(Lifecycle lifecycle, CoreCacheManager coreCacheManager) {
        this.updater = coreCacheManager;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        CoreCacheManager.instance = null;
    }
}
