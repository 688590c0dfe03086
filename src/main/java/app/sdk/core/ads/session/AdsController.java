package app.sdk.core.ads.session;

import sdk.core.runtime.media.metadata.MetadataDispatcher;

/** The ads side of playback: told when content starts and completes, and of the stream's timed metadata. */
public abstract class AdsController implements MetadataDispatcher {
    /** Whether ads of the active item may load while it preloads. */
    public boolean preloadActive;

    public abstract void startPlayback();

    public abstract void onComplete();
}
