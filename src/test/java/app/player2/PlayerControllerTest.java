package app.player2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import app.endscreen.EndScreenController;
import app.player.config.PlayerConfig;
import app.player.events.AdBreakEvent;
import app.player.media.playlist.MediaItem2;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.PlayerEventSource;
import app.support.SupportChecker;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web player's controller: its seek buttons and playing a picked item, as scripts to the page. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {
    private WebView webView;
    private final List<String> picked = new ArrayList<>();
    private final PlayerState state = new PlayerState();

    private PlayerController controller() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        webView = new WebView(host);
        WebScriptRunner runner = new WebScriptRunner(host, webView);
        runner.checker = new SupportChecker();
        runner.ready = true;
        EndScreenController endScreen = new EndScreenController((position, item, index, feedId, feedInstanceId) ->
                picked.add(position + " " + item.url + " " + index + " " + feedId));
        endScreen.feedId = "feed-1";
        return new PlayerController(host, host.getLifecycle(), new Handler(Looper.getMainLooper()), webView, null,
                new PlayerConfig.PlayerConfigBuilder().build(), null, null, new AdEventSource(), new EventDispatcher(), null, null,
                new PlayerEventSource(), new CastEventSource(), state, null, null, null, null, null, null, null, null, runner,
                new MobileSdkTriggerImpl(runner, new PlayerScriptApiImpl(runner)), null, null, null, null, null, null, endScreen,
                null, null, null);
    }

    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void seekButtonsStayInsideTheItemAndWaitOutAdBreaks() {
        PlayerController controller = controller();
        state.position = 40;
        state.duration = 600;
        controller.rewind();
        assertEquals("playerInstance.seek(25.0);", lastScript());
        state.position = 590;
        controller.fastForward();
        assertEquals("playerInstance.seek(600.0);", lastScript());
        state.position = -10;
        state.duration = -120;
        controller.rewind();
        assertEquals("playerInstance.seek(-25.0);", lastScript());

        controller.onAdBreak(new AdBreakEvent(null));
        controller.seekTo(30);
        assertEquals("playerInstance.seek(-25.0);", lastScript());
    }

    @Test
    public void aPickedItemIsTrackedLoadedAndPlayed() {
        PlayerController controller = controller();
        MediaItem2 lesson = new MediaItem2("http://127.0.0.1:1/2.m3u8", "Lesson 2", null, "m2");
        controller.selectPlaylistItem(lesson, 1, 5);
        assertEquals(List.of("5 http://127.0.0.1:1/2.m3u8 1 feed-1"), picked);
        assertEquals("Lesson 2", state.config.getTracks().get(0).label);
        assertEquals("playerInstance.play(true);", lastScript());
    }
}
