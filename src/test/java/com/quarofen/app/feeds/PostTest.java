package com.quarofen.app.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Screen;
import com.quarofen.app.feeds.activity.ChooseCatToPost;
import com.quarofen.app.feeds.activity.PostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.telvofen.NewPostFragment;
import app.telvofen.PostDetailFragment;

/** Writing a post and commenting, as the feed's "Let's talk" sheet and a post card open them. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    private backend.Backend server;

    @Before
    public void setUp() throws Exception {
        server = FeedTest.logIn();
    }

    @Test
    public void aQueryWithACategoryIsPostedAndTheCongratulationsFollow() {
        Intent open = new Intent().putExtra("frag_type", "post_frag").putExtra("new_post_type", 4);
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, open.setClassName("com.quarofen.app", PostActivity.class.getName())).setup().get();
        NewPostFragment write = (NewPostFragment) screen.mFragment;
        ((EditText) screen.findViewById(R.id.newPostET)).setText("How should I revise the Preamble?");

        screen.findViewById(R.id.newPostBtn).performClick();
        assertEquals(0, server.state.posts.stream().filter(p -> p.getAsJsonObject("post_data").get("text").getAsString().startsWith("How should")).count());

        screen.findViewById(R.id.newPostCategoryTV).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCatToPost.class.getName(), asked.getComponent().getClassName());
        SubStreamResponse polity = new SubStreamResponse();
        polity.setId("31");
        polity.setText_name("Polity");
        write.onActivityResult(2928, Activity.RESULT_OK, new Intent().putExtra("subCatsPrefs", polity));
        assertTrue(Screen.texts(screen.findViewById(android.R.id.content)).contains("Polity"));

        screen.findViewById(R.id.newPostBtn).performClick();
        Flow.await(() -> server.state.posts.size() == 9);
        assertEquals("How should I revise the Preamble?", server.state.posts.get(0).getAsJsonObject("post_data").get("text").getAsString());
        assertEquals("user_post_type_normal", server.state.posts.get(0).get("post_type").getAsString());
        assertEquals("31", server.state.posts.get(0).get("sub_cat").getAsString());
        Flow.await(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("congratulations", next.getStringExtra("frag_type"));
    }

    /** Writes a query in the category Polity, as the query writer of "Let's talk" takes it. */
    private static void write(String text) {
        Intent open = new Intent().putExtra("frag_type", "post_frag").putExtra("new_post_type", 4);
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, open.setClassName("com.quarofen.app", PostActivity.class.getName())).setup().get();
        ((EditText) screen.findViewById(R.id.newPostET)).setText(text);
        SubStreamResponse polity = new SubStreamResponse();
        polity.setId("31");
        ((NewPostFragment) screen.mFragment).onActivityResult(2928, Activity.RESULT_OK, new Intent().putExtra("subCatsPrefs", polity));
        screen.findViewById(R.id.newPostBtn).performClick();
        Flow.await(screen::isFinishing);
        assertEquals("congratulations", shadowOf(screen).getNextStartedActivity().getStringExtra("frag_type"));
    }

    @Test
    public void twoAccountsPostsShowTheirOwnersNames() {
        com.google.gson.JsonObject rahul = new com.google.gson.JsonObject();
        for (String[] field : new String[][]{{"id", "602"}, {"name", "Rahul Mehta"}, {"email", "rahul@example.com"}, {"mobile", "9812300000"},
                {"password", "Secret@456"}, {"prefrences", "11"}, {"profile_picture", "http://127.0.0.1/rahul.png"}}) {
            rahul.addProperty(field[0], field[1]);
        }
        server.state.users.add(rahul);
        try {
            com.quarofen.app.dashboard.LoggedIn.signIn("rahul@example.com", "Secret@456");
            write("Notes on federalism, chapter two");
            com.quarofen.app.feeds.activity.FeedsActivity shell = com.quarofen.app.dashboard.LoggedIn.throughLogin(server);
            write("Is the Preamble enforceable?");
            shell.findViewById(R.id.tabFeed).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            androidx.recyclerview.widget.RecyclerView list = shell.findViewById(R.id.feedRV);
            Flow.await(() -> FeedTest.row(list, "Is the Preamble enforceable?") != null);
            assertTrue(Screen.texts(FeedTest.row(list, "Is the Preamble enforceable?")).contains("Kavya Nair"));
            assertTrue(Screen.texts(FeedTest.row(list, "Notes on federalism, chapter two")).contains("Rahul Mehta"));
            assertEquals("http://127.0.0.1/rahul.png", server.state.posts.get(1).getAsJsonObject("post_owner_info").get("profile_picture").getAsString());
        } finally {
            server.state.users.remove(rahul);
            server.state.posts.removeIf(p -> java.util.Arrays.asList("601", "602").contains(p.getAsJsonObject("post_owner_info").get("id").getAsString()));
        }
    }

    @Test
    public void aPostWithAPictureKeepsTheLinkOfTheUploadedPicture() throws Exception {
        Intent open = new Intent().putExtra("frag_type", "post_frag").putExtra("new_post_type", 5);
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, open.setClassName("com.quarofen.app", PostActivity.class.getName())).setup().get();
        NewPostFragment write = (NewPostFragment) screen.mFragment;
        ((EditText) screen.findViewById(R.id.newPostET)).setText("My revision chart for Polity");
        SubStreamResponse polity = new SubStreamResponse();
        polity.setId("31");
        write.onActivityResult(2928, Activity.RESULT_OK, new Intent().putExtra("subCatsPrefs", polity));
        screen.findViewById(R.id.newPostAddImageTV).performClick();
        com.quarofen.app.Screen.pickAndCrop(screen);
        Flow.await(() -> !write.pictureUrl.isEmpty());

        try {
            screen.findViewById(R.id.newPostBtn).performClick();
            Flow.await(() -> server.state.posts.get(0).getAsJsonObject("post_data").get("text").getAsString().equals("My revision chart for Polity"));
            String link = server.state.posts.get(0).get("display_picture").getAsString();
            String prefix = "https://s3.ap-south-1.amazonaws.com/";
            assertTrue(link, link.startsWith(prefix + "example-app-bucket/post_images/" + FeedTest.USER + "_"));
            assertTrue(server.state.publicObjects.contains(link.substring(prefix.length())));
        } finally {
            server.state.posts.removeIf(p -> p.getAsJsonObject("post_data").get("text").getAsString().equals("My revision chart for Polity"));
        }
    }

    @Test
    public void aCommentIsAddedToThePostAndShown() {
        PostResponse post = new com.google.gson.Gson().fromJson(backend.FeedApi.view(server.state, server.state.post("1001"), FeedTest.USER), PostResponse.class);
        Intent open = new Intent().putExtra("frag_type", "comment").putExtra("post", post);
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, open.setClassName("com.quarofen.app", PostActivity.class.getName())).setup().get();
        assertTrue(screen.mFragment instanceof PostDetailFragment);
        Flow.await(() -> Screen.texts(screen.findViewById(android.R.id.content)).contains("Sharing my notes on the Mughal administration."));

        ((EditText) screen.findViewById(R.id.writecommentET)).setText("Thanks, very useful");
        screen.findViewById(R.id.postcommentIBtn).performClick();
        Flow.await(() -> server.state.comments.size() == 1);
        Flow.await(() -> Screen.texts(screen.findViewById(R.id.commonRV)).contains("Thanks, very useful"));
        assertEquals("1001", server.state.comments.get(0).get("post_id").getAsString());
        assertTrue(Screen.texts(screen.findViewById(android.R.id.content)).contains("1 Comment"));
        // the mobile-number form is the comment box's dialog, not part of the screen
        assertFalse(Screen.texts(screen.findViewById(android.R.id.content)).contains("Verify"));
    }

    @Test
    public void theNotificationsOpenFromTheDrawerAndAreAllMarkedRead() {
        server.state.notify(FeedTest.USER, "201", "liked your post", "1001");
        com.quarofen.app.feeds.activity.FeedsActivity shell = Robolectric.buildActivity(com.quarofen.app.feeds.activity.FeedsActivity.class).setup().get();
        ProfileTest.drawer(shell, "Announcement");
        Intent open = shadowOf(shell).getNextStartedActivity();
        assertEquals("notification", open.getStringExtra("frag_type"));
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, open).setup().get();
        Flow.await(() -> Screen.texts(screen.findViewById(android.R.id.content)).contains("Asha Verma liked your post"));

        shadowOf(screen).clickMenuItem(R.id.readallIM);
        Flow.await(() -> server.state.notifications.stream().allMatch(n -> !n.get("to").getAsString().equals(FeedTest.USER) || n.get("view_state").getAsInt() == 1));
        assertEquals(0, com.quarofen.app.Utils.SharedPreference.getInstance().getInt("notification_count"));
    }

    @Test
    public void all27NotificationsShowOnce() {
        for (int i = 1; i <= 27; i++) {
            server.state.notify(FeedTest.USER, "201", "liked your post " + i, "1001");
        }
        try {
            com.quarofen.app.feeds.activity.FeedsActivity shell = Robolectric.buildActivity(com.quarofen.app.feeds.activity.FeedsActivity.class).setup().get();
            ProfileTest.drawer(shell, "Announcement");
            PostActivity screen = Robolectric.buildActivity(PostActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
            androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(R.id.outercommonRV);
            android.view.View first = com.quarofen.app.dashboard.LoggedIn.awaitRow(rows, "Asha Verma liked your post 1");
            for (int i = 0; i < 20; i++) Flow.pause(25);
            assertEquals(27, rows.getAdapter().getItemCount());
            // a notification row holds no load-more button
            assertFalse(com.quarofen.app.Screen.texts(first).contains("Load more"));
        } finally {
            server.state.notifications.removeIf(n -> n.get("messages").getAsString().matches("Asha Verma liked your post \\d+"));
        }
    }

    @Test
    public void theLetsTalkCardShowsTheIntroOnceThenOpensTheQueryWriter() {
        com.quarofen.app.feeds.activity.FeedsActivity shell = Robolectric.buildActivity(com.quarofen.app.feeds.activity.FeedsActivity.class).setup().get();
        shell.findViewById(R.id.tabFeed).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = shell.findViewById(R.id.feedRV);
        Flow.await(() -> FeedTest.row(list, FeedTest.FIRST_POST) != null);
        list.scrollToPosition(0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.view.View letsTalk = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.upperPanelFeed);

        letsTalk.performClick();
        Intent intro = shadowOf(shell).getNextStartedActivity();
        assertEquals(com.quarofen.app.feeds.activity.IBTPostIntro.class.getName(), intro.getComponent().getClassName());
        Activity steps = Robolectric.buildActivity(com.quarofen.app.feeds.activity.IBTPostIntro.class, intro).setup().get();
        for (int tap = 0; tap < 5; tap++) {
            steps.findViewById(R.id.ibt_post_query_info_tv).performClick();
        }
        assertTrue(steps.isFinishing());
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.bs_post_a_query_LL).performClick();
        Intent write = shadowOf(shell).getNextStartedActivity();
        assertEquals("post_frag", write.getStringExtra("frag_type"));
        assertEquals(4, write.getIntExtra("new_post_type", 0));

        letsTalk.performClick();
        assertEquals(null, shadowOf(shell).getNextStartedActivity());
    }

    @Test
    public void aPersonTheUserFollowsIsTaggedInACommentAndNotified() {
        server.state.follows.add(FeedTest.USER + ":203");
        try {
            PostResponse post = new com.google.gson.Gson().fromJson(backend.FeedApi.view(server.state, server.state.post("1000"), FeedTest.USER), PostResponse.class);
            Intent open = new Intent().putExtra("frag_type", "comment").putExtra("post", post);
            PostActivity screen = Robolectric.buildActivity(PostActivity.class, open.setClassName("com.quarofen.app", PostActivity.class.getName())).setup().get();
            screen.findViewById(R.id.addusertagLL).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            androidx.fragment.app.DialogFragment tag = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
            androidx.recyclerview.widget.RecyclerView people = tag.getDialog().findViewById(R.id.listRV);
            Flow.await(() -> FeedTest.row(people, "Neha Singh") != null);
            FeedTest.row(people, "Neha Singh").performClick();
            Flow.await(() -> Screen.texts(screen.findViewById(R.id.taggedpeoplecommentFL)).contains("Neha Singh"));

            ((EditText) screen.findViewById(R.id.writecommentET)).setText("Neha has notes on this");
            screen.findViewById(R.id.postcommentIBtn).performClick();
            Flow.await(() -> server.state.comments.stream().anyMatch(c -> c.get("comment").getAsString().equals("Neha has notes on this")));
            com.google.gson.JsonObject comment = server.state.comments.stream().filter(c -> c.get("comment").getAsString().equals("Neha has notes on this")).findFirst().get();
            assertEquals("203", comment.get("tagged").getAsString());
            assertTrue(server.state.notifications.stream().anyMatch(n -> n.get("to").getAsString().equals("203") && n.get("messages").getAsString().endsWith("tagged you in a comment")));
        } finally {
            server.state.follows.remove(FeedTest.USER + ":203");
            server.state.comments.removeIf(c -> c.get("comment").getAsString().equals("Neha has notes on this"));
        }
    }
}
