package com.longtailvideo.jwplayer.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Rational;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import app.player.event.WarningEvent;
import app.player.locale.PlayerStrings;
import app.player2.PlayerState;
import app.player2.WebScriptRunner;
import app.player2.bridge.EventObserver;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.web.WebBridge;
import app.support.SupportChecker;
import com.jwplayer.pub.view.JWPlayerView;
import d.p.f.flags.FlagState;
import d.p.f.state.PlayerStateTracker;
import java.util.ArrayList;
import java.util.List;
import media.engine.core.player.events.sources.SeekRangeEventSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import player.bridge.events.ErrorTracker;
import player.bridge.js.DiagnosticsBridge;
import player.controls.AutoHideController;
import player.controls.ControlsManager2;
import player.engine.sdk.playback.events.bundle.EventSources;
import sdk.internal.base.core.scripting.ScriptBridge;
import video.engine.core.player.events.sources.SetupEventSource;

/** Picture-in-picture: the aspect ratio kept within bounds, and leaving it hands the player back. */
@RunWith(RobolectricTestRunner.class)
public class PictureInPictureTest {
    @Test
    public void extremeRatiosAreClampedAndLeavingRestoresTheControls() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Handler main = new Handler(Looper.getMainLooper());
        AutoHideController autoHider = new AutoHideController(host, main, new PlaybackEventSource(), new EventDispatcher(),
                new AdEventSource(), new CastEventSource(), (AccessibilityManager) host.getSystemService(Context.ACCESSIBILITY_SERVICE));
        // The menus are built on the handler's thread; this one never runs them (there is no player here).
        HandlerThread idleThread = new HandlerThread("menus");
        idleThread.start();
        Handler menus = new Handler(idleThread.getLooper());
        idleThread.quit();
        WebBridge page = new WebBridge(null);
        ControlsManager2 controls = new ControlsManager2(new PlayerStrings(host),
                new PlayerStateTracker(new SetupEventSource(), new PlaybackEventSource(), new EventDispatcher(), new AdEventSource()),
                new FlagState(), new EventSources(), new EventSources(), null, menus, autoHider, new ArrayList<>(), null, null, null,
                new SeekRangeEventSource(), null, null, null, null, page, null);
        List<Object> warnings = new ArrayList<>();
        EventObserver<Object> observer = (type, event) -> warnings.add(event);
        WebView webView = new WebView(host);
        DiagnosticsBridge diagnostics = new DiagnosticsBridge(main, main, webView, "diagnostics", null, new EventObserver[]{observer}, new ErrorTracker());
        WebScriptRunner runner = new WebScriptRunner(host, webView);
        runner.checker = new SupportChecker();
        runner.ready = true;
        PlayerState state = new PlayerState();
        PictureInPictureController pip = new PictureInPictureController(null, controls, state, diagnostics, new PlaybackEventSource(),
                new AdEventSource(), new ScriptBridge(runner), new JWPlayerView(host), new Rational(41, 100), new Rational(239, 100),
                host.getLifecycle());

        pip.setAspectRatio(new Rational(16, 9));
        assertTrue(warnings.isEmpty());
        pip.setAspectRatio(new Rational(3, 1));
        assertEquals(272104, ((WarningEvent) warnings.get(0)).code());
        assertFalse(pip.isPipEnabled());

        page.setEnabled(false);
        state.setInteractionEnabled(false);
        pip.setPipEnabled(false);
        assertTrue(page.enabled);
        assertTrue(state.interactionEnabled);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("playerInstance.trigger('close', {});", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
