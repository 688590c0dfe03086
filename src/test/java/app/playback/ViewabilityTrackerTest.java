package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import app.playback.error.ViewabilityTracker;
import app.player2.WebBridgeHolder;
import app.player2.WebScriptRunner;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.PlayerEventSource;
import app.player2.events.types.PlayerEventType;
import app.support.SupportChecker;
import com.jwplayer.pub.view.JWPlayerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Viewability: the player view's share on screen, told to the page and to listeners as it changes. */
@RunWith(RobolectricTestRunner.class)
public class ViewabilityTrackerTest {
    @Test
    public void tellsThePageWhenThePlayerComesIntoAndOutOfView() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Activity activity = host.get();
        JWPlayerView playerView = new JWPlayerView(activity);
        activity.setContentView(playerView);
        WebView webView = new WebView(activity);
        WebScriptRunner runner = new WebScriptRunner(activity, webView);
        runner.checker = new SupportChecker();
        runner.ready = true;
        PlayerEventSource playerEvents = new PlayerEventSource();
        ViewabilityTracker tracker = new ViewabilityTracker(host.get(), new Handler(Looper.getMainLooper()), playerView,
                new WebBridgeHolder(runner), playerEvents, new AdEventSource());
        List<Boolean> seen = new ArrayList<>();
        tracker.listeners.add(seen::add);
        assertTrue(playerEvents.listeners(PlayerEventType.READY).contains(tracker));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of(true), seen);
        assertEquals("playerInstance.trigger('viewable', { \"viewable\": 1 });", shadowOf(webView).getLastEvaluatedJavascript());

        playerView.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of(true, false), seen);
        assertEquals("playerInstance.trigger('viewable', { \"viewable\": 0 });", shadowOf(webView).getLastEvaluatedJavascript());

        host.pause().stop().destroy();
        assertFalse(playerEvents.listeners(PlayerEventType.READY).contains(tracker));
    }
}
