package app.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.api.media.drm.KeyProvider;
import app.playback.error.DrmRequestObserver;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DRM requests: each is reported, then sent to the licence server, whose refusal gives no key. */
@RunWith(RobolectricTestRunner.class)
public class DrmRequestObserverTest {
    @Test
    public void reportsTheRequestAndReturnsNoKeyWhenRefused() {
        List<byte[]> seen = new ArrayList<>();
        // Nothing listens on this machine's port 1: the licence server refuses the connection.
        DrmRequestObserver observer = new DrmRequestObserver(new KeyProvider("http://127.0.0.1:1/widevine"),
                (uuid, data) -> seen.add(data));
        byte[] challenge = {1, 2, 3};
        assertNull(observer.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(challenge, "")));
        assertEquals(1, seen.size());
        assertArrayEquals(challenge, seen.get(0));
    }
}
