package com.quarofen.app.customviews.vimeo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.quarofen.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VimeoPlayerTest {

    @Test
    public void loadsTheVideoOfItsIdAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VimeoPlayer.class).putExtra("vimeo_id", "76979871");
        VimeoPlayer activity = Robolectric.buildActivity(VimeoPlayer.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://player.vimeo.com/video/76979871?"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
