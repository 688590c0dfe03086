package app.cast.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.media.MediaRouter;
import app.player.Player2;
import app.player.PlaybackState;
import app.player.config.PlayerConfig;
import app.player.event.PlayerEvent;
import app.player.events.FullscreenEvent;
import app.player.events.RateChangeEvent;
import app.player.events.TimeEvent;
import app.player.media.playlist.MediaItem2;
import app.player2.PlayerController2;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.EventHub;
import app.player2.events.sources.FullscreenEventSource;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.types.PlaybackEventType;
import app.player2.events.types.TimeEventType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import player.controls.AutoHideControl;
import player.controls.AutoHideController;
import player.controls.VisibilityListener;
import video.engine.core.player.events.sources.SetupEventSource;
import video.engine.core.player.events.sources.TimeEventSource;
import video.engine.core.player.events.sources.UiEventSource;

/** The controls' view models and the cast presenter: player events in, LiveData out. */
@RunWith(RobolectricTestRunner.class)
public class ControlsViewModelsTest {
    private final List<String> calls = new ArrayList<>();
    private final AutoHideControl autoHide = new AutoHideControl() {
        @Override public void pauseAutoHide() { calls.add("pause auto-hide"); }
        @Override public void resumeAutoHide() { calls.add("resume auto-hide"); }
    };
    private PlaybackState session = PlaybackState.IDLE;
    private final PlayerController2 sessionSource = new PlayerController2() {
        @Override public PlaybackState getPlaybackState() { return session; }
        @Override public boolean isAutoPlay() { return false; }
        @Override public void setAutoPlay(boolean autoPlay) { }
    };

    private AutoHideController autoHideController(AppCompatActivity host) {
        return new AutoHideController(host, new Handler(Looper.getMainLooper()), new PlaybackEventSource(), new EventDispatcher(),
                new AdEventSource(), new CastEventSource(), (AccessibilityManager) host.getSystemService(Context.ACCESSIBILITY_SERVICE));
    }

    /** A player whose current item is the given one. */
    private static Player2 playerOn(MediaItem2 item) {
        return (Player2) Proxy.newProxyInstance(Player2.class.getClassLoader(), new Class<?>[]{Player2.class},
                (proxy, method, args) -> method.getName().equals("getCurrentItem") ? item : null);
    }

    @Test
    public void playbackRateMenuOffersTheConfiguredRatesAndFollowsThePlayer() {
        PlaybackEventSource rates = new PlaybackEventSource();
        TimeEventSource times = new TimeEventSource();
        PlaybackSettingsViewModel menu = new PlaybackSettingsViewModel(null, rates, new EventDispatcher(), times, new UiEventSource(), autoHide);
        menu.attach(new PlayerConfig.PlayerConfigBuilder().setAspectRatios(new double[]{0.5, 1, 1.5, 2}).build());
        assertTrue(rates.listeners(PlaybackEventType.PLAYBACK_RATE_CHANGED).contains(menu));
        assertTrue(times.listeners(TimeEventType.TIME).contains(menu));
        assertEquals(List.of("0.5", "1.0", "1.5", "2.0"), menu.getItems().getValue());
        assertEquals("1.0", menu.getSelectedItem().getValue());
        assertTrue(menu.visibleState().getValue());

        menu.onTime(new TimeEvent(null, -1, 60));
        assertFalse(menu.visibleState().getValue());
        menu.onRateChanged(new RateChangeEvent(null, 1.5));
        assertEquals("1.5", menu.getSelectedItem().getValue());
        assertTrue(menu.visibleState().getValue());

        menu.detach();
        assertTrue(rates.listeners(PlaybackEventType.PLAYBACK_RATE_CHANGED).isEmpty());
    }

    @Test
    public void overlayShowsTheItemAndFollowsFullscreen() {
        OverlayViewModel overlay = new OverlayViewModel(null, new PlaybackEventSource(), new EventDispatcher(), new SetupEventSource(),
                new EventHub(), new AdEventSource(), new FullscreenEventSource(), new CastEventSource());
        overlay.attach(new PlayerConfig.PlayerConfigBuilder().build());
        assertEquals("", overlay.getTitle().getValue());

        MediaItem2 lesson = new MediaItem2("http://127.0.0.1:1/lesson.mp4", "Lesson 1", "//cdn.example/lesson.jpg", "m1");
        lesson.description = "Fractions";
        overlay.onItemChanged(new PlayerEvent(playerOn(lesson)));
        assertEquals("Lesson 1", overlay.getTitle().getValue());
        assertEquals("Fractions", overlay.getDescription().getValue());
        assertEquals("https://cdn.example/lesson.jpg", overlay.getPoster().getValue());

        overlay.onFullscreen(new FullscreenEvent(null, true));
        assertFalse(overlay.getHidden().getValue());
        assertFalse(overlay.getVisible2().getValue());
        overlay.onReady(null);
        assertTrue(overlay.getVisible().getValue());
    }

    @Test
    public void castChooserStaysClosedWithoutACastSession() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AutoHideController autoHider = autoHideController(host);
        List<String> told = new ArrayList<>();
        PlaybackEventSource status = new PlaybackEventSource();
        CastControlPresenter cast = new CastControlPresenter(new EventHub(), null, sessionSource,
                new ArrayList<>(List.of(visible -> told.add("controls " + visible))), autoHider, MediaRouter.getInstance(host), null,
                status, () -> calls.add("connect"));
        cast.attach(new PlayerConfig.PlayerConfigBuilder().build());
        assertTrue(status.listeners(PlaybackEventType.IDLE).contains(cast));
        told.clear();

        cast.setVisible(true);
        assertFalse(cast.getVisible().getValue());
        assertEquals(List.of("controls false"), told);
        assertFalse(autoHider.seeking);
        assertNull(cast.getRoutes().getValue());
        assertNull(cast.getDeviceName().getValue());
        cast.onPlay(null);
        assertNull(cast.getPlayable().getValue());
        assertNull(cast.getConnectionState().getValue());
    }
}
