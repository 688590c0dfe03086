package com.welmelix.widevinelibrary;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

import java.util.UUID;

/**
 * Probes Widevine support through MediaDrm on a helper thread, so a call that hangs cannot block
 * the caller for more than 3 seconds.
 */
public class DrmSupportChecker {

    public static final int statusSupported = 0;
    public static final int statusUnsupported = 1;
    public static final int statusTimeout = 2;
    public static final int statusChecking = 15;

    private static final String safetyNetTag = "welmelix_safetynet";

    /**
     * Written by the checker thread and read after join.
     */
    private int status = 0;

    public DrmSupportChecker(Context context) {
    }

    public int checkWidevineSupport() {
        status = statusChecking;

        Thread widevineChecker = new Thread() {
            @Override
            public void run() {

                try {
                    status = statusChecking;
                    UUID wvmUUID = C.WIDEVINE_UUID;
                    MediaDrm drm = new MediaDrm(wvmUUID);
                    drm.getClass().getName();
                    boolean scheme = MediaDrm.isCryptoSchemeSupported(wvmUUID);

                    if (scheme == true) {
                        status = statusSupported;
                    } else {
                        status = statusUnsupported;
                    }

                    // close() on API 28 and up, release() below that.
                    if (Util.SDK_INT >= 28) {
                        drm.close();
                    } else {
                        drm.release();
                    }
                } catch (UnsupportedSchemeException e) {
                    status = statusUnsupported;
                    e.printStackTrace();
                }
            }
        };

        widevineChecker.start();
        try {
            widevineChecker.join(3000); // wait 3000ms
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // A thread still alive after the wait, including when the wait was interrupted, is
        // reported as a timeout. Interrupt does not stop a thread blocked inside MediaDrm.
        if (widevineChecker.isAlive()) {
            status = statusTimeout;
            widevineChecker.interrupt();
        }

        return status;
    }
}
