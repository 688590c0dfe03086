package com.quarofen.app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quarofen.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web pages the dashboard opens (banner, current affair, "weblink"). */
@RunWith(RobolectricTestRunner.class)
public class AllWebViewTest {

    @Test
    public void thePageOfTheUrlExtraShowsUnderItsHeadAndBackCloses() {
        Intent open = new Intent().putExtra("url", "http://127.0.0.1/calendar").putExtra("Head", "Exam calendar");
        AllWebView page = Robolectric.buildActivity(AllWebView.class, open).setup().get();
        assertEquals("Exam calendar", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("http://127.0.0.1/calendar", shadowOf(page.webView).getLastLoadedUrl());
        page.findViewById(R.id.ibt_toolbar_back).performClick();
        assertTrue(page.isFinishing());
    }
}
