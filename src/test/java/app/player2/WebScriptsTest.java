package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import app.player.media.playlist.MediaItem2;
import app.serialization.MediaItemSerializer;
import app.support.SupportChecker;
import app.support.requirements.SourceRequirement;
import app.support.requirements.SupportLevel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web-script runner and the script calls made through it, as far as a web view runs them here. */
@RunWith(RobolectricTestRunner.class)
public class WebScriptsTest {
    private WebView webView;
    private WebScriptRunner runner;

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        runner = new WebScriptRunner(RuntimeEnvironment.getApplication(), webView);
        runner.checker = new SupportChecker();
    }

    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void runsWhenReadyDefersOtherwiseAndChecksRequirements() {
        runner.load("playerInstance.setup(config);", true, true);
        assertNull(lastScript());
        assertEquals("playerInstance.setup(config);", runner.deferred.deferredScripts.get(0).script);
        runner.ready = true;
        runner.load("playerInstance.play();", true, true);
        assertEquals("playerInstance.play();", lastScript());
        runner.checker.supportLevel = SupportLevel.BASIC;
        runner.load("playerInstance.load(drmItem);", true, true, SourceRequirement.DRM);
        assertEquals("playerInstance.play();", lastScript());
        runner.checker.supportLevel = SupportLevel.FULL;
        runner.load("playerInstance.load(drmItem);", true, true, SourceRequirement.DRM);
        assertEquals("playerInstance.load(drmItem);", lastScript());
    }

    @Test
    public void playerCallsBecomeScripts() {
        runner.ready = true;
        PlayerScriptApiImpl api = new PlayerScriptApiImpl(runner);
        api.seek(42.5);
        assertEquals("playerInstance.seek(42.5);", lastScript());
        api.set("mute", true);
        assertEquals("playerInstance.set('mute', true);", lastScript());
    }

    @Test
    public void thePlaylistItemCallbackAnswersThePage() {
        runner.ready = true;
        PlaylistCallbackController controller = new PlaylistCallbackController(new Handler(Looper.getMainLooper()),
                webView, new PlayerScriptApiImpl(runner), MediaItemSerializer.getInstance());
        controller.onPlaylistItemCallbackInvoked("{\"file\":\"a.mp4\"}", 0);
        assertEquals("resolvePromise()", lastScript());
        controller.playlistCallback = (listener, item, index) -> listener.onItemReady(new MediaItem2("b.mp4", "B", null, null));
        controller.onPlaylistItemCallbackInvoked("{\"file\":\"a.mp4\"}", 1);
        assertEquals("resolvePromiseWithReplacement({\"file\":\"b.mp4\",\"title\":\"B\",\"tracks\":[]})", lastScript());
        // a track of a kind the parser does not know goes back without a kind
        controller.playlistCallback = (listener, item, index) -> listener.onItemReady(item);
        controller.onPlaylistItemCallbackInvoked("{\"file\":\"a.mp4\",\"tracks\":[{\"file\":\"en.srt\",\"kind\":\"subtitles\"}]}", 2);
        assertEquals("resolvePromiseWithReplacement({\"file\":\"a.mp4\",\"tracks\":[{\"file\":\"en.srt\",\"default\":false}]})", lastScript());
        controller.playlistCallback = (listener, item, index) -> listener.onAborted();
        controller.onPlaylistItemCallbackInvoked("{\"file\":\"a.mp4\"}", 3);
        assertEquals("rejectPromise()", lastScript());
    }
}
