/*
 * DRM provider that returns the DrmSessionManager passed to its constructor for every MediaItem,
 * ignoring the item. All media it serves therefore share one session manager.
 */
package app.ui.live;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

public final class ConstantDrmSessionManagerProvider implements DrmSessionManagerProvider {

    public final DrmSessionManager drmSessionManager;

    public ConstantDrmSessionManagerProvider(DrmSessionManager drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }

    @Override // com.google.android.exoplayer2.drm.DrmSessionManagerProvider
    public final DrmSessionManager get(MediaItem mediaItem) {
        return drmSessionManager;
    }
}
