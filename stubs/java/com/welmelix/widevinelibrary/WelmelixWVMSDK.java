// Stand-in for the public API of the Widevine DRM SDK (com.welmelix.widevinelibrary), which is not
// served. init() takes the site credentials the caller gives; the DRM session manager it builds plays
// clear content as is, and its licence server stand-in always refuses: protected content gets an
// error session (WelmelixServerResponseException) and the event listener is told.
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ErrorStateDrmSession;
import com.google.android.exoplayer2.PlaybackException;

import java.util.UUID;

public class WelmelixWVMSDK {
    private String siteId;
    private WelmelixEventListener listener;

    public void init(Context context, @Nullable Object options, String siteId, String siteKey)
            throws WelmelixDrmException, UnAuthorizedDeviceException {
        if (siteId == null || siteKey == null) {
            throw new WelmelixDrmException("site id and key are required");
        }
        this.siteId = siteId;
    }

    public void setWelmelixEventListener(WelmelixEventListener listener) {
        this.listener = listener;
    }

    public DrmSessionManager createDrmSessionManagerByToken(UUID scheme, String licenseUrl, Uri contentUri,
            String userId, String customData, String token, boolean offline) throws WelmelixDrmException {
        if (siteId == null) {
            throw new WelmelixDrmException("init() was not called");
        }
        return new RefusingSessionManager(licenseUrl);
    }

    /** Clear formats need no session; any protected format gets the licence server's refusal. */
    private final class RefusingSessionManager implements DrmSessionManager {
        private final String licenseUrl;

        RefusingSessionManager(String licenseUrl) {
            this.licenseUrl = licenseUrl;
        }

        @Override
        public void setPlayer(Looper playbackLooper, PlayerId playerId) {
        }

        @Override
        public int getCryptoType(Format format) {
            return format.drmInitData == null ? C.CRYPTO_TYPE_NONE : C.CRYPTO_TYPE_FRAMEWORK;
        }

        @Nullable
        @Override
        public DrmSession acquireSession(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
            if (format.drmInitData == null) {
                return null;
            }
            Exception refusal = new WelmelixServerResponseException(403, "Licence refused by " + licenseUrl);
            WelmelixEventListener l = listener;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(() -> l.onDrmSessionManagerError(refusal));
            }
            return new ErrorStateDrmSession(new DrmSession.DrmSessionException(refusal,
                    PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED));
        }
    }
}
