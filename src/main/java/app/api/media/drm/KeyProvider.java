package app.api.media.drm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import java.util.UUID;

/** Fetches DRM keys and provisioning for the engine from an item's licence server over HTTP. */
public class KeyProvider implements MediaDrmCallback {
    private final HttpMediaDrmCallback http;

    public KeyProvider(String licenseUrl) {
        http = new HttpMediaDrmCallback(licenseUrl, new DefaultHttpDataSource.Factory());
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        return http.executeProvisionRequest(uuid, request);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        return http.executeKeyRequest(uuid, request);
    }
}
