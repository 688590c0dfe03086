/*
 * Wraps a key provider as ExoPlayer's DRM callback. Each key or provisioning request's scheme UUID
 * and payload go to a listener first, and then the request is delegated. Provider failures are
 * printed and turned into a null response.
 */
package app.playback.error;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import app.api.media.drm.KeyProvider;

import java.util.UUID;

public final class DrmRequestObserver implements MediaDrmCallback {
    private KeyProvider keyProvider;
    private RequestListener requestListener;

    public DrmRequestObserver(KeyProvider keyProvider, RequestListener requestListener) {
        this.keyProvider = keyProvider;
        this.requestListener = requestListener;
    }

    @Override
    public final byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) {
        // The listener runs before the request and outside the try, so it also sees requests that
        // later fail, and its own exceptions propagate.
        this.requestListener.onRequest(uuid, keyRequest.getData());
        try {
            return this.keyProvider.executeKeyRequest(uuid, keyRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // Any provider exception yields null instead of response bytes, and the provisioning
            // path below does the same.
            return null;
        }
    }

    @Override
    public final byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) {
        this.requestListener.onRequest(uuid, provisionRequest.getData());
        try {
            return this.keyProvider.executeProvisionRequest(uuid, provisionRequest);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface RequestListener {
        void onRequest(UUID uuid, byte[] data);
    }
}
