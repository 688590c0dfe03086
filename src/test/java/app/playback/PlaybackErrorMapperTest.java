package app.playback;

import static org.junit.Assert.assertEquals;

import app.playback.error.PlaybackError;
import app.playback.error.PlaybackErrorMapper;
import app.player.ErrorCode;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import android.net.Uri;
import java.io.IOException;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each kind of playback failure maps to the error code and message kind the page shows. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackErrorMapperTest {
    private static void assertMaps(Exception e, int code, ErrorCode reason) {
        PlaybackError error = PlaybackErrorMapper.fromException(e);
        assertEquals(code, error.code);
        assertEquals(reason, error.reason);
    }

    @Test
    public void mapsTheKindsOfFailure() {
        assertMaps(null, 270100, ErrorCode.technicalError);
        assertMaps(new IllegalStateException(), 270100, ErrorCode.technicalError);
        assertMaps(new HttpDataSource.InvalidResponseCodeException(404, "Not Found", null, Collections.emptyMap(),
                new DataSpec(Uri.parse("https://cdn.example/v.mpd")), new byte[0]), 271404, ErrorCode.technicalError);
        assertMaps(new KeysExpiredException(), 276003, ErrorCode.protectedContent);
        assertMaps(new IOException("reset"), 270001, ErrorCode.technicalError);
    }

    @Test
    public void unwrapsThePlayerErrorToItsCause() {
        assertMaps(ExoPlaybackException.createForSource(new BehindLiveWindowException(), PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW),
                274000, ErrorCode.badConnection);
    }
}
