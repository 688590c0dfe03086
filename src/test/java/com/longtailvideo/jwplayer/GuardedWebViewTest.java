package com.longtailvideo.jwplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.longtailvideo.jwplayer.core.webview.GuardedWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's web view ignores page loads and scripts once destroyed. */
@RunWith(RobolectricTestRunner.class)
public class GuardedWebViewTest {
    @Test
    public void callsAfterDestroyAreIgnored() {
        GuardedWebView view = new GuardedWebView(RuntimeEnvironment.getApplication());
        view.loadUrl("https://intercept.jw/core/container.html");
        view.evaluateJavascript("playerInstance.play();", null);
        view.destroy();
        view.loadUrl("https://intercept.jw/core/other.html");
        view.evaluateJavascript("playerInstance.pause();", null);
        assertEquals("https://intercept.jw/core/container.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("playerInstance.play();", shadowOf(view).getLastEvaluatedJavascript());
    }
}
