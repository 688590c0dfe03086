package player.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import app.endscreen.EndScreenController;
import app.player.config.PlayerConfig;
import app.player.events.PlaybackSource;
import app.player2.MobileSdkTriggerImpl;
import app.player2.PlayerController;
import app.player2.PlayerScriptApiImpl;
import app.player2.PlayerState;
import app.player2.WebScriptRunner;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.FullscreenEventSource;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.sources.PlayerEventSource;
import app.player2.events.sources.ViewabilityEventSource;
import app.player2.events.types.PlaybackEventType;
import app.support.SupportChecker;
import d.q.a.p.cache.CopyResult;
import d.q.a.p.cache.CoreCacheManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sdk.core.impl.player.events.sources.AudioEventSource;
import sdk.core.impl.player.events.sources.BufferEventSource;
import sdk.core.impl.player.events.sources.CaptionEventSource;
import sdk.core.impl.player.events.sources.MetadataEventSource;
import sdk.core.impl.player.events.sources.PipEventSource;
import sdk.core.impl.player.events.sources.QualityEventSource;
import sdk.core.impl.player.events.sources.RelatedEventSource;
import sdk.core.impl.player.events.sources.SeekEventSource;
import sdk.core.impl.player.events.sources.ShareEventSource;
import sdk.core.impl.player.events.sources.VolumeEventSource;
import sdk.core.impl.player.events.types.SeekEventType;
import sdk.core.impl.view.ViewListener;
import sdk.player.pub.api.events.PlayerEvent2;
import sdk.player.scripts.VolumeScript;
import video.engine.core.player.events.sources.SetupEventSource;
import video.engine.core.player.events.sources.UiEventSource;

/** The player facade: public event listeners join and leave their sources; play, pause, seek and volume reach the page. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFacadeTest {
    @After
    public void dropTheCacheManager() {
        CoreCacheManager.instance = null;
    }

    @Test
    public void listenersJoinAndLeaveTheirSourcesAndCallsReachThePage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebView webView = new WebView(host);
        WebScriptRunner runner = new WebScriptRunner(host, webView);
        runner.checker = new SupportChecker();
        runner.ready = true;
        PlayerState state = new PlayerState();
        Handler handler = new Handler(Looper.getMainLooper());
        PlayerController controller = new PlayerController(host, host.getLifecycle(), handler, webView, null,
                new PlayerConfig.PlayerConfigBuilder().build(), null, null, new AdEventSource(), new EventDispatcher(), null, null,
                new PlayerEventSource(), new CastEventSource(), state, null, null, null, null, null, null, null, null, runner,
                new MobileSdkTriggerImpl(runner, new PlayerScriptApiImpl(runner)), null, null, null, null, null, null,
                new EndScreenController(null), null, null, null);
        int[] changes = {0};
        ViewListener view = new ViewListener() {
            @Override public void onChange() {
                changes[0]++;
            }

            @Override public void onError(CopyResult result) {
            }

            @Override public void onSuccess(byte b) {
            }
        };
        List<Boolean> adControls = new ArrayList<>();
        PlaybackEventSource playback = new PlaybackEventSource();
        SeekEventSource seek = new SeekEventSource();
        CoreCacheManager.instance = null;
        PlayerFacade facade = new PlayerFacade(host, handler, null, webView, controller, null,
                CoreCacheManager.getInstance(host, host, "key"), state, null, null, null, null, null, null, null, view, null, null,
                new ViewabilityEventSource(), playback, new AdEventSource(), new AudioEventSource(), new BufferEventSource(),
                new CaptionEventSource(), new UiEventSource(), new MetadataEventSource(), new EventDispatcher(),
                new QualityEventSource(), new RelatedEventSource(), new ShareEventSource(), new PipEventSource(), seek,
                new ViewabilityEventSource(), new VolumeEventSource(), new SetupEventSource(), new FullscreenEventSource(),
                new CastEventSource(), null, null, null, null, null, null, null, null, null, null, null, adControls::add,
                new VolumeScript(runner));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes[0]);
        // the facade resumes with its host
        assertEquals(List.of(false), adControls);

        PlaybackSource listener = new PlaybackSource();
        assertTrue(facade.canPlay(listener, PlayerEvent2.PLAY, PlayerEvent2.TIME));
        assertEquals(List.of(listener), playback.listeners(PlaybackEventType.PLAY));
        assertEquals(List.of(listener), seek.listeners(SeekEventType.TIME));
        assertFalse(facade.canPlay(listener, PlayerEvent2.PLAY));
        facade.selectSource(listener);
        assertTrue(playback.listeners(PlaybackEventType.PLAY).isEmpty());
        assertTrue(seek.listeners(SeekEventType.TIME).isEmpty());
        assertFalse(facade.isSelectable(listener, PlayerEvent2.PLAY));

        facade.play();
        assertEquals("playerInstance.play(true);", lastScript(webView));
        facade.pause();
        assertEquals("playerInstance.pause(true);", lastScript(webView));
        facade.seekTo(12.5);
        assertEquals("playerInstance.seek(12.5);", lastScript(webView));
        facade.setVolume(50);
        assertEquals("playerInstance.setVolume(50.0);", lastScript(webView));
    }

    private static String lastScript(WebView webView) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }
}
