/*
 * Supplies ExoPlayer with one fixed DrmSessionManager: get ignores the MediaItem it is given and
 * returns the manager passed to the constructor. Every media item that asks this provider
 * therefore shares that same session manager.
 */
package app.chat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.quarofen.app.player.PlayerNewLive;

public final  class LiveDrmProviderD implements DrmSessionManagerProvider {

    public final  DrmSessionManager drmSessionManager;

    public LiveDrmProviderD(DrmSessionManager drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        // reads the player's static field; the value is not used
        String mode = PlayerNewLive.screenMode;
        return this.drmSessionManager;
    }
}
