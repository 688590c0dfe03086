package app.player.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import app.api.playback.control.PlaybackGate;
import app.core.sdk.player.events.dispatch.EventBus;
import app.playback.error.PlaybackController;
import app.playback.error.PlaybackEngine;
import app.player.LoadControlHolder;
import app.player.captions.CaptionTrack;
import app.player.events.AdBreakEvent;
import app.player.events.TimeEvent;
import app.player.locale.PlayerStrings;
import app.player2.JsPlayerEventSink;
import app.player2.MobileSdkTriggerImpl;
import app.player2.PlayerScriptApiImpl;
import app.player2.PlayerState;
import app.player2.TimeUpdateReporter;
import app.player2.WebScriptRunner;
import app.player2.events.bus.AdEventBus;
import app.player2.events.handlers.TimeEventListener;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.PlaybackEventSource;
import app.sdk.core.ads.session.AdsController;
import app.sdk.core.ads.session.AdsSession;
import app.sdk.core.player.drm.DrmHandler;
import app.serialization.PlaylistItemParser;
import app.support.SupportChecker;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.pub.view.JWPlayerView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import player.bridge.events.ErrorTracker;
import player.core.api.media.ads.AdProvider;
import player.bridge.js.DiagnosticsBridge;
import video.engine.core.player.events.sources.SetupEventSource;

/** The page's native provider: an item it loads is built on ExoPlayer; its state, volume, mute and errors reach the engine and the page. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerProviderTest {
    private final List<String> calls = new ArrayList<>();
    private final List<String> scripts = new ArrayList<>();

    private final PlaybackController.PlaybackCallback playback = new PlaybackController.PlaybackCallback() {
        @Override public void onPreparePlayer(boolean loadAd) { }
        @Override public void setPlayer(PlaybackEngine engine) { }
        @Override public void onVideoSizeChanged(VideoSize size) { }
        @Override public void onStart() { }
        @Override public void onPauseAll() { }
        @Override public void onResumeAll() { }
        @Override public void onPlayerReleased(boolean destroy) { }
        @Override public void onPlayerPrepared() { }
        @Override public void onPlayerReady() { }
        @Override public void setPlayerState(int state) { }
    };

    private final LoadControlHolder loadControl = app.playback.PlaybackControllerTest.loadControl();

    @Test
    public void aLoadedItemIsBuiltOnExoPlayerAndItsStateVolumeAndErrorsReachThePage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Handler handler = new Handler(Looper.getMainLooper());
        PlayerState state = new PlayerState();
        JWPlayerView view = new JWPlayerView(host);
        FrameLayout subtitles = new FrameLayout(host);
        subtitles.setId(app.R.id.container_subtitles);
        view.addView(subtitles);
        PlaybackController controller = new PlaybackController(host, host, view, handler, state,
                loadControl, new AdEventSource(), new AdEventBus(), playback, () -> false);
        WebView page = new WebView(host) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        };
        WebScriptRunner runner = new WebScriptRunner(host, page);
        runner.checker = new SupportChecker();
        runner.ready = true;
        JsPlayerEventSink sink = new JsPlayerEventSink(new MobileSdkTriggerImpl(runner, new PlayerScriptApiImpl(runner)));
        ErrorTracker errors = new ErrorTracker();
        DiagnosticsBridge diagnostics = new DiagnosticsBridge(handler, handler, page, "diagnostics", null, null, errors);
        List<TimeEvent> times = new ArrayList<>();
        TimeEventListener clock = (type, event) -> times.add(event);
        TimeUpdateReporter reporter = new TimeUpdateReporter(handler, new TimeEventListener[] {clock},
                new AdEventSource(), new PlaybackEventSource(), new SetupEventSource());
        ExoPlayerProvider.PlayerCallbacks callbacks = new ExoPlayerProvider.PlayerCallbacks() {
            @Override public void onPlaybackStarted() { calls.add("started"); }
            @Override public void onPlaybackError(Exception ex) { calls.add("error"); }
            @Override public void onPlayRequested() { calls.add("play requested"); }
        };
        DrmHandler captions = new DrmHandler() {
            @Override public void onSelectionChanged(int position) { }
            @Override public void captionsListChanged(List<CaptionTrack> tracks, int position) { }
        };
        AdsController ads = new AdsController() {
            @Override public void startPlayback() { calls.add("ads start"); }
            @Override public void onComplete() { }
            @Override public void dispatch(Object metadata) { }
        };
        PlaybackGate gate = new PlaybackGate();
        ExoPlayerProvider provider = new ExoPlayerProvider(new PlayerStrings(host), host, handler, controller, state, null,
                callbacks, new AdsSession(), null, diagnostics, new PlaylistItemParser(), messages -> { }, null, captions,
                reporter, sink, url -> url, gate, new EventBus(), ads);

        String file = "http://127.0.0.1:1/lesson/video.mp4";
        provider.init("{\"file\":\"" + file + "\",\"mediaid\":\"m1\"}", "p1", 0);
        provider.setSourceUrl(file);
        provider.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(provider.player == controller.getPlayer());
        assertEquals("jwplayer.mobileSdk.trigger('state', 'p1', 'loading');", scripts.get(0));
        assertTrue(scripts.toString(), scripts.contains("jwplayer.mobileSdk.trigger('startTimers', 'p1');"));
        assertEquals(List.of("play requested"), calls);

        provider.volume(0.4f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.4f, provider.player.getVolume(), 0.001f);
        assertTrue(scripts.get(scripts.size() - 1), scripts.get(scripts.size() - 1).startsWith("jwplayer.mobileSdk.trigger('volume', 'p1', 0.4"));
        provider.mute(true);
        assertEquals(0f, provider.player.getVolume(), 0.001f);
        provider.mute(false);
        assertEquals(0.4f, provider.player.getVolume(), 0.001f);

        // Falling behind the live window rebuilds the engine; other errors reach the page with the id they are kept under.
        PlaybackEngine first = provider.player;
        provider.onError(ExoPlaybackException.createForSource(new BehindLiveWindowException(), PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(provider.player != null && provider.player != first);
        assertEquals(List.of("play requested"), calls);
        IOException lost = new IOException("connection lost");
        provider.onError(lost);
        provider.onError(lost);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("play requested", "error", "error"), calls);
        assertEquals(2, errors.nextId);
        assertSame(lost, errors.pending.get(1));
        String last = scripts.get(scripts.size() - 1);
        assertTrue(last, last.startsWith("jwplayer.mobileSdk.trigger('error', 'p1', ") && last.endsWith(", '1');"));

        // The time reporter reads the engine's position; a VAST ad break stops it.
        reporter.reportTime();
        assertEquals(1, times.size());
        assertEquals(0, times.get(0).getPosition(), 0.001);
        reporter.onAdBreak(new AdBreakEvent(null, AdProvider.VAST));
        reporter.reportTime();
        assertEquals(1, times.size());

        provider.stop();
        assertEquals(null, provider.player);
    }
}
