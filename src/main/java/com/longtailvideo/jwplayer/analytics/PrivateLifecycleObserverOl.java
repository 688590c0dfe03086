/*
 * Ties an analytics module to a host Lifecycle: the constructor registers the observer, and when
 * the lifecycle reaches ON_DESTROY the module's scheduler is disabled, so scheduling stops
 * together with the host.
 */
package com.longtailvideo.jwplayer.analytics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import sdk.internal.base.analytics.AnalyticsModule;

public class PrivateLifecycleObserverOl implements LifecycleObserver {
    private AnalyticsModule analyticsModule;

    public PrivateLifecycleObserverOl(Lifecycle lifecycle, AnalyticsModule analyticsModule) {
        this.analyticsModule = analyticsModule;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        analyticsModule.scheduler.disable();
    }
}
