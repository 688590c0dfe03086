package app.player.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import app.playback.error.PlayerFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page's player provider: calls from the script reach the native player on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class JsPlayerBridgeTest {
    /** A native player of fixed times, recording what it is asked. */
    static class RecordingPlayer extends AbstractPlayer {
        final List<String> calls = new ArrayList<>();

        RecordingPlayer() {
            super(null, url -> url.replace("http:", "https:"));
        }

        @Override public void setLocale(Locale locale) { }
        @Override public void destroy() { calls.add("destroy"); }
        @Override public PlayerFactory getEventDispatcher() { return null; }
        @Override public void init(String config, String provider, int channel) { calls.add("init " + provider); }
        @Override public long getDurationMs() { return 120000; }
        @Override public long getPositionMs() { return 30500; }
        @Override public void load() { calls.add("load"); }
        @Override public long getCurrentPositionMs() { return 30500; }
        @Override public void setCurrentAudioTrack(int track) { calls.add("audio " + track); }
        @Override public void setCurrentQuality(int quality) { calls.add("quality " + quality); }
        @Override public void setSubtitlesTrack(int track) { calls.add("subtitles " + track); }
        @Override public void volume(float volume) { calls.add("volume " + volume); }
    }

    @Test
    public void forwardsScriptCallsToTheNativePlayer() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        RecordingPlayer player = new RecordingPlayer();
        JsPlayerBridge bridge = new JsPlayerBridge(new Handler(Looper.getMainLooper()), player, 3, webView);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(bridge, shadowOf(webView).getJavascriptInterface("exoPlayerProvider3"));

        bridge.setSource("http://cdn.example/v/master.m3u8", "hls", null, 0, true, 1);
        bridge.setCurrentQuality(2);
        bridge.load();
        assertTrue(player.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("quality 2", "load"), player.calls);
        assertEquals("https://cdn.example/v/master.m3u8", player.getSourceUrl());
        assertEquals(2, player.getAudioType());

        assertTrue(bridge.supports("{\"file\":\"https://cdn.example/v.mpd\"}"));
        assertFalse(bridge.supports("{}"));

        AtomicReference<String> tick = new AtomicReference<>();
        Thread script = new Thread(() -> tick.set(bridge.getWebTickData()));
        script.start();
        for (int i = 0; i < 200 && tick.get() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        script.join(1000);
        JSONObject data = new JSONObject(tick.get());
        assertEquals(120, data.getDouble("duration"), 0.001);
        assertEquals(30.5, data.getDouble("position"), 0.001);
    }
}
