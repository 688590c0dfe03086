package app.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.api.media.drm.KeyProvider;
import app.playback.error.DrmRequestObserver;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DataSpec;
import android.net.Uri;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DRM requests: each is reported, then handed to the licence server, whose refusal gives no key. */
@RunWith(RobolectricTestRunner.class)
public class DrmRequestObserverTest {
    @Test
    public void reportsTheRequestAndReturnsNoKeyWhenRefused() {
        KeyProvider refusing = new KeyProvider() {
            @Override
            public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
                throw new MediaDrmCallbackException(new DataSpec(Uri.parse(request.getDefaultUrl())), Uri.EMPTY,
                        Collections.emptyMap(), 0, new java.io.IOException("refused"));
            }

            @Override
            public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
                throw new MediaDrmCallbackException(new DataSpec(Uri.parse(request.getLicenseServerUrl())), Uri.EMPTY,
                        Collections.emptyMap(), 0, new java.io.IOException("licence refused"));
            }
        };
        List<byte[]> seen = new ArrayList<>();
        DrmRequestObserver observer = new DrmRequestObserver(refusing, (uuid, data) -> seen.add(data));
        byte[] challenge = {1, 2, 3};
        assertNull(observer.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(challenge, "https://licence.example/wv")));
        assertEquals(1, seen.size());
        assertArrayEquals(challenge, seen.get(0));
    }
}
