package com.quarofen.app.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.feeds.activity.FeedsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private backend.Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FeedWorld.logIn();
    }

    @Test
    public void theFeedTabLoadsThePostsAndALikeReachesTheServer() throws Exception {
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        shell.findViewById(R.id.tabFeed).performClick();
        View root = shell.findViewById(android.R.id.content);
        FeedWorld.waitFor(() -> FeedWorld.shows(root, "Which articles of the Constitution deal with citizenship?"));
        assertTrue(FeedWorld.shows(root, "Which articles of the Constitution deal with citizenship?"));

        RecyclerView list = shell.findViewById(R.id.feedRV);
        View card = null;
        for (int i = 0; i < list.getChildCount() && card == null; i++) {
            if (FeedWorld.shows(list.getChildAt(i), "Which articles of the Constitution deal with citizenship?")) {
                card = list.getChildAt(i);
            }
        }
        card.findViewById(R.id.postLikeTV).performClick();
        FeedWorld.waitFor(() -> backend.state.likes.contains(FeedWorld.USER + ":1000"));
        assertTrue(backend.state.likes.contains(FeedWorld.USER + ":1000"));
        assertEquals("1 Like", ((android.widget.TextView) card.findViewById(R.id.postLikeTV)).getText().toString());
    }
}
