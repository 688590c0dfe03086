package app.player2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import app.player.ErrorCode;
import app.player.media.quality.QualityLevel;
import app.support.SupportChecker;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native side's reports to the page: the event sink's triggers and the sharing plugin. */
@RunWith(RobolectricTestRunner.class)
public class PageTriggersTest {
    @Test
    public void eventsBecomePageTriggers() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebScriptRunner runner = new WebScriptRunner(RuntimeEnvironment.getApplication(), webView);
        runner.checker = new SupportChecker();
        runner.ready = true;
        MobileSdkTriggerImpl trigger = new MobileSdkTriggerImpl(runner, new PlayerScriptApiImpl(runner));
        JsPlayerEventSink sink = new JsPlayerEventSink(trigger);

        sink.state("p1", PlayerStateName.PLAYING);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jwplayer.mobileSdk.trigger('state', 'p1', 'playing');", shadowOf(webView).getLastEvaluatedJavascript());
        sink.error("p1", ErrorCode.protectedContent, 276003, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jwplayer.mobileSdk.trigger('error', 'p1', 'protectedContent', 276003, '2');", shadowOf(webView).getLastEvaluatedJavascript());
        sink.visualQuality("p1", true, new QualityLevel(1, 1, null, 800000, 640, 360), "initial choice");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jwplayer.mobileSdk.trigger('visualQuality', 'p1', 'auto', "
                + "{\"index\":1,\"label\":\"360p\",\"bitrate\":800000,\"width\":640,\"height\":360}, 'initial choice');",
                shadowOf(webView).getLastEvaluatedJavascript());
        sink.sendQualityLevels("p1", new JSONArray());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jwplayer.mobileSdk.trigger('qualityLevels', 'p1', [], 0);", shadowOf(webView).getLastEvaluatedJavascript());

        trigger.setSharingOpen(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("var sharingPlugin = playerInstance.getPlugin('sharing');if (sharingPlugin) sharingPlugin.open();",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
