package app.playback;

import static org.junit.Assert.assertEquals;

import app.playback.error.PlaybackEngine;
import app.playback.error.RenditionSelector;
import app.player.locale.PlayerStrings;
import app.player2.PlayerEventSink;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quality and audio-track menus the engine's formats give the page, and a quality choice. */
@RunWith(RobolectricTestRunner.class)
public class RenditionSelectorTest {
    private final List<String> sent = new ArrayList<>();
    private final List<String> engine = new ArrayList<>();

    private static Format video(int w, int h, int bitrate) {
        return new Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(w).setHeight(h).setAverageBitrate(bitrate).build();
    }

    @Test
    public void listsRenditionsAutoFirstAndSelectsOne() throws Exception {
        PlaybackEngine player = (PlaybackEngine) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PlaybackEngine.class},
                (p, m, a) -> {
                    engine.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                    return m.getName().equals("getRendererType") ? 0 : null;
                });
        PlayerEventSink sink = (PlayerEventSink) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PlayerEventSink.class},
                (p, m, a) -> {
                    sent.add(m.getName() + " " + (a[1] instanceof JSONArray ? a[1] : a[a.length - 1]));
                    return null;
                });
        RenditionSelector selector = new RenditionSelector(player, sink, "item1", null, new PlayerStrings(RuntimeEnvironment.getApplication()));
        selector.setRenditions(Arrays.asList(video(1280, 720, 2500000), video(640, 360, 800000), video(1920, 1080, 5000000)));
        JSONArray levels = new JSONArray(sent.get(0).substring("sendQualityLevels ".length()));
        assertEquals("Auto", levels.getJSONObject(0).getString("label"));
        assertEquals("1080p", levels.getJSONObject(1).getString("label"));
        assertEquals("360p", levels.getJSONObject(3).getString("label"));
        assertEquals("visualQuality initial choice", sent.get(1));
        assertEquals(0, selector.mapIndex(2500000));
        assertEquals(-1, selector.mapIndex(1));

        selector.selectRendition(0, 1);
        assertEquals("selectTrack[0, 1]", engine.get(engine.size() - 1));
        assertEquals("visualQuality API", sent.get(sent.size() - 1));
    }
}
