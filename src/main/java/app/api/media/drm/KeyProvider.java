package app.api.media.drm;

import com.google.android.exoplayer2.drm.MediaDrmCallback;

/** Fetches DRM keys and provisioning for the engine: a licence server's client. */
public interface KeyProvider extends MediaDrmCallback {
}
