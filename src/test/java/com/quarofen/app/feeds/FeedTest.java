package com.quarofen.app.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed as login opens it: FeedsActivity with the logged-in state the login code writes. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    public static final String USER = "101";
    static final String FIRST_POST = "Which articles of the Constitution deal with citizenship?";
    private backend.Backend server;

    /** The state login leaves (area1 §0.3): the user, the logged-in flag and the jwt. */
    public static backend.Backend logIn() throws Exception {
        backend.Backend b = backend.Backend.start();
        User user = new User();
        user.setId(USER);
        user.setName("Meera Joshi");
        user.setEmail("meera@example.com");
        user.setMobile("9876543210");
        SharedPreference.getInstance().setLoggedInUser(user);
        SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
        SharedPreference.getInstance().putString("jwt", "jwt-" + USER);
        return b;
    }

    /** The row showing text, scrolling the list to each item in turn. */
    static View row(RecyclerView list, String text) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int p = 0; p < count; p++) {
            list.scrollToPosition(p);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screen.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        server = logIn();
    }

    @Test
    public void theFeedTabLoadsThePostsAndALikeReachesTheServer() {
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        shell.findViewById(R.id.tabFeed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shell.findViewById(R.id.feedRV);
        Flow.await(() -> row(list, FIRST_POST) != null);

        View card = row(list, FIRST_POST);
        card.findViewById(R.id.postLikeTV).performClick();
        Flow.await(() -> server.state.likes.contains(USER + ":1000"));
        TextView likes = card.findViewById(R.id.postLikeTV);
        Flow.await(() -> likes.getText().toString().equals("1 Like"));
        // sharing hands the post's link to the chooser, with no storage permission granted
        card.findViewById(R.id.postShareTV).performClick();
        android.content.Intent chooser = shadowOf(shell).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("/post/1000"));
    }

    @Test
    public void aLongPressOnTheLikesListsTheLikers() {
        org.robolectric.android.controller.ActivityController<FeedsActivity> feed = Robolectric.buildActivity(FeedsActivity.class).setup();
        FeedsActivity shell = feed.get();
        shell.findViewById(R.id.tabFeed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shell.findViewById(R.id.feedRV);
        Flow.await(() -> row(list, FIRST_POST) != null);
        // nobody has liked the post yet: its like list says so
        row(list, FIRST_POST).findViewById(R.id.postLikeTV).performLongClick();
        View none = Robolectric.buildActivity(com.quarofen.app.feeds.activity.PostActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
        Flow.await(() -> Screen.texts(none).contains("No likes yet"));
        assertEquals(java.util.Arrays.asList("Likes", "No likes yet"), Screen.texts(none));
        // back on the feed, two people like it
        feed.pause().resume();

        server.state.likes.add("201:1000");
        server.state.likes.add("203:1000");
        try {
            row(list, FIRST_POST).findViewById(R.id.postLikeTV).performLongClick();
            android.app.Activity likes = Robolectric.buildActivity(com.quarofen.app.feeds.activity.PostActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
            View content = likes.findViewById(android.R.id.content);
            Flow.await(() -> Screen.texts(content).contains("Neha Singh"));
            // the likers' rows (with their follow buttons and counts), and nothing else under the title
            assertEquals(java.util.Arrays.asList("Likes", "Asha Verma", "Neha Singh"), Screen.texts(content).stream().filter(t -> !t.contains("Follow")).collect(java.util.stream.Collectors.toList()));
        } finally {
            server.state.likes.remove("201:1000");
            server.state.likes.remove("203:1000");
        }
    }

    @Test
    public void aBannersPageOpensUnderTheAppsName() {
        // the feed's banner card goes after its 20th row
        for (int i = 0; i < 12; i++) {
            server.state.posts.add(server.state.post("1000").deepCopy());
            server.state.posts.get(server.state.posts.size() - 1).addProperty("id", "81" + i);
        }
        try {
            FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
            shell.findViewById(R.id.tabFeed).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = shell.findViewById(R.id.feedRV);
            Flow.await(() -> row(list, "New batch") != null);

            row(list, "New batch").findViewById(R.id.actionbtn).performClick();
            com.quarofen.app.common.WebFragActivity page = Robolectric.buildActivity(com.quarofen.app.common.WebFragActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
            assertEquals("https://portal.example/offer", shadowOf(page.webView).getLastLoadedUrl());
            assertEquals("QuaroFen", page.titleText.getText().toString());
        } finally {
            server.state.posts.removeIf(p -> p.get("id").getAsString().startsWith("81"));
        }
    }

    @Test
    public void anExpertIsFollowedFromTheFeedRail() {
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        shell.findViewById(R.id.tabFeed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shell.findViewById(R.id.feedRV);
        Flow.await(() -> row(list, "Meet the expert") != null);

        RecyclerView rail = row(list, "Meet the expert").findViewById(R.id.peopleRV);
        View asha = row(rail, "Asha Verma");
        asha.findViewById(R.id.followBtn).performClick();
        Flow.await(() -> server.state.follows.contains(USER + ":201"));
        assertEquals("1", server.state.person("201").get("followers_count").getAsString());
    }

    @Test
    public void theExpertsFeedTypeShowsOnlyExpertsPostsAndIsRemembered() {
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        shell.findViewById(R.id.tabFeed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shell.findViewById(R.id.feedRV);
        Flow.await(() -> row(list, "Sharing my notes on the Mughal administration.") != null);

        // the feed-type popup's "Experts" entry, as the title's popup hands it to the feed
        app.telvofen.FeedFragment feed = (app.telvofen.FeedFragment) shell.currentFragment;
        androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(shell, shell.feedTypeTitle);
        feed.onMenuItemClick(popup.getMenu().add("Experts"));
        Flow.await(() -> row(list, FIRST_POST) != null && row(list, "Sharing my notes on the Mughal administration.") == null);
        assertEquals("Experts", shell.feedTypeTitle.getText().toString());
        assertEquals("Experts", SharedPreference.getInstance().getString("feedpreference"));
    }

    @Test
    public void mentorEligibilityShowsTheUsersCountsAgainstTheTargets() {
        server.state.follows.add("204:" + USER);
        try {
            android.content.Intent open = new android.content.Intent().setClassName("com.quarofen.app", com.quarofen.app.feeds.activity.PostActivity.class.getName()).putExtra("frag_type", "post_mentor");
            android.app.Activity screen = Robolectric.buildActivity(com.quarofen.app.feeds.activity.PostActivity.class, open).setup().get();
            screen.findViewById(R.id.checkEligibilityBtn).performClick();
            Flow.await(() -> Screen.texts(screen.findViewById(R.id.tableLL)).contains("Number of Followers"));
            java.util.List<String> table = Screen.texts(screen.findViewById(R.id.tableLL));
            assertEquals(java.util.Arrays.asList("Number of Followers", "1", "25"), table.subList(table.indexOf("Number of Followers"), table.indexOf("Number of Followers") + 3));
        } finally {
            server.state.follows.remove("204:" + USER);
        }
    }
}
