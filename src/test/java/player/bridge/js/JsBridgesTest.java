package player.bridge.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import app.player.Player2;
import app.player.event.MetaEvent;
import app.player.event.PlayerEvent;
import app.player.event.QualityLevelsEvent;
import app.player.event.WarningEvent;
import app.player.events.ErrorEvent;
import app.player2.bridge.EventObserver;
import app.player2.events.types.PlaybackEventType;
import app.player2.types.ErrorPayload;
import app.player2.types.MetaEventType;
import app.player2.types.PlaylistEventType;
import app.player2.types.QualityEventType;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.bridge.events.ErrorTracker;
import player.bridge.events.EventParser;
import player.bridge.events.QualityEventParser;
import player.bridge.events.SeekEventParser;
import sdk.core.impl.player.events.types.SeekEventType;
import video.player.sdk.api.events.SeekEvent;

/** The JavaScript bridges: the script they give the page, and events from the page to the observers. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class JsBridgesTest {
    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object> seen = new ArrayList<>();
    private final EventObserver<Object> observer = (type, event) -> {
        seen.add(type);
        seen.add(event);
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersItselfAndDispatchesParsedEvents() {
        JsBridge<SeekEventType> bridge = new JsBridge<>(main, main, webView, "seekBridge", SeekEventType.class,
                new SeekEventParser(), new EventObserver[]{observer});
        idle();
        assertSame(bridge, shadowOf(webView).getJavascriptInterface("seekBridge"));
        String script = bridge.toScript();
        assertTrue(script.contains("playerInstance.on('seek', function(params) { seekBridge.onEvent(0, JSON.stringify(params)); });"));
        assertFalse(script.contains("'time'"));
        bridge.onEvent(0, "{\"position\":30,\"offset\":45}");
        assertTrue(seen.isEmpty());
        idle();
        assertEquals(SeekEventType.SEEK, seen.get(0));
        assertEquals(45, ((SeekEvent) seen.get(1)).getOffset(), 0);
        bridge.onEvent(1, "not json");
        idle();
        assertEquals(2, seen.size());
    }

    @Test
    public void adBridgeFillsInMissingLevelIndices() {
        AdBridge bridge = new AdBridge(main, main, webView, "qualityBridge", new QualityEventParser(), new EventObserver[]{observer});
        bridge.levelIndexMapper = bitrate -> bitrate == 800000 ? 2 : -1;
        bridge.onEvent(0, "{\"levels\":[{\"bitrate\":800000},{\"bitrate\":1,\"index\":0}]}");
        idle();
        QualityLevelsEvent levels = (QualityLevelsEvent) seen.get(1);
        assertEquals(QualityEventType.LEVELS, seen.get(0));
        assertEquals(2, levels.levels().get(0).index());
        assertEquals(0, levels.levels().get(1).index());
    }

    @Test
    public void diagnosticsRebuildWarningsAndErrors() {
        ErrorTracker tracker = new ErrorTracker();
        EventParser<PlaybackEventType> parser = new EventParser<PlaybackEventType>() {
            @Override
            public PlayerEvent parse(PlaybackEventType type, JSONObject json) {
                return new ErrorPayload(null, json.optString("message"), json.optInt("code"), json.optInt("id", -1));
            }
        };
        DiagnosticsBridge bridge = new DiagnosticsBridge(main, main, webView, "diag", parser, new EventObserver[]{observer}, tracker);
        Player2 player = (Player2) java.lang.reflect.Proxy.newProxyInstance(Player2.class.getClassLoader(), new Class<?>[]{Player2.class}, (proxy, method, args) -> null);
        bridge.onPlayerReady(player);
        bridge.warnWithCode("slow network", 7);
        assertEquals(PlaybackEventType.WARNING, seen.get(0));
        assertEquals(7, ((WarningEvent) seen.get(1)).code());
        assertSame(player, ((WarningEvent) seen.get(1)).player);
        IllegalStateException cause = new IllegalStateException("decoder");
        tracker.pending.put(4, cause);
        bridge.onEvent(PlaybackEventType.ERROR.ordinal(), "{\"message\":\"Cannot play\",\"code\":224003,\"id\":4}");
        idle();
        ErrorEvent error = (ErrorEvent) seen.get(3);
        assertEquals(224003, error.getCode());
        assertSame(cause, error.exception);
        assertSame(player, error.player);
        assertTrue(tracker.pending.isEmpty());
    }

    @Test
    public void metaAndPluginBridges() {
        MetaBridge meta = new MetaBridge(main, main, webView, "meta", null, new EventObserver[]{observer});
        MetaEvent event = new MetaEvent(null, new JSONObject());
        meta.onMeta(event);
        assertEquals(MetaEventType.META, seen.get(0));
        assertSame(event, seen.get(1));
        PluginBridge<PlaylistEventType> related = new PluginBridge<>(main, main, webView, "relatedBridge", PlaylistEventType.class,
                null, new EventObserver[]{observer}, "related");
        String script = related.toScript();
        assertTrue(script.startsWith("playerInstance.on('relatedReady', function(params) { relatedPlugin = playerInstance.getPlugin('related'); if(relatedPlugin) { "));
        assertTrue(script.contains("relatedPlugin.on('play', function(params) { relatedBridge.onEvent(2, JSON.stringify(params)); });"));
    }
}
