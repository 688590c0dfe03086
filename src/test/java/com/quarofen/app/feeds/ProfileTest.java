package com.quarofen.app.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.dashboard.TermAndCondition;
import com.quarofen.app.feeds.activity.AppSettingsActivity;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.feeds.activity.ProfileActivity;
import com.quarofen.app.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The own profile as the feed's drawer opens it, and the screens its rows lead to. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private backend.Backend server;
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        server = FeedTest.logIn();
        account = server.state.users.stream().filter(u -> u.get("id").getAsString().equals(FeedTest.USER)).findFirst().orElse(null);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("id", FeedTest.USER);
            account.addProperty("email", "meera@example.com");
            account.addProperty("mobile", "9876543210");
            account.addProperty("profile_picture", "");
            server.state.users.add(account);
        }
        account.addProperty("name", "Meera Joshi");
        server.state.notificationSettings(FeedTest.USER).addProperty("other_notification", "1");
        // the counts the profile draws, as the server's user data carries them
        User me = SharedPreference.getInstance().getLoggedInUser();
        me.setProfile_picture("");
        me.setFollowers_count("0");
        me.setFollowing_count("0");
        me.setPost_count("0");
        SharedPreference.getInstance().setLoggedInUser(me);
    }

    /** The drawer's row of that title, clicked. */
    public static void drawer(FeedsActivity shell, String title) {
        ListView nav = shell.findViewById(R.id.navigationList);
        int row = Arrays.asList(shell.getResources().getStringArray(R.array.navigation_menu_titles)).indexOf(title);
        nav.getAdapter().getView(row, null, nav).findViewById(R.id.RL1).performClick();
    }

    @Test
    public void aRealLoginOpensTheOwnProfileWithItsCounts() {
        // the user data login stores is the server's, counts included: the profile parses them
        FeedsActivity shell = com.quarofen.app.dashboard.LoggedIn.throughLogin(server);
        drawer(shell, "Profile");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
        assertTrue(Screen.texts(profile.getWindow().getDecorView()).toString(), Screen.texts(profile.getWindow().getDecorView()).contains("Kavya Nair"));
    }

    @Test
    public void aPostersNameOpensTheirProfile() {
        FeedsActivity shell = com.quarofen.app.dashboard.LoggedIn.throughLogin(server);
        shell.findViewById(R.id.tabFeed).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView feed = shell.findViewById(R.id.feedRV);
        Flow.await(() -> FeedTest.row(feed, FeedTest.FIRST_POST) != null);
        FeedTest.row(feed, FeedTest.FIRST_POST).findViewById(R.id.postOwnerTV).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
        View page = profile.getWindow().getDecorView();
        Flow.await(() -> Screen.texts(page).contains("Asha Verma"));
        assertFalse(Screen.texts(page).toString(), Screen.texts(page).contains("Kavya Nair"));
        // the preferences and wall requests each drawing sends are answered within this test
        for (int round = 0; round < 5; round++) Flow.pause(300);
    }

    @Test
    public void theDrawersTermsRowOpensTheTermsPage() {
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        drawer(shell, "Terms And Condition");
        TermAndCondition page = Robolectric.buildActivity(TermAndCondition.class, shadowOf(shell).getNextStartedActivity()).setup().get();
        assertEquals("https://www.coachingportal.example/Terms-and-conditions", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Term's & conditions", page.titleText.getText().toString());
    }

    static ProfileActivity ownProfile() {
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        drawer(shell, "Profile");
        Intent open = shadowOf(shell).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
    }

    @Test
    public void theOwnProfileShowsTheUserAndTheNameIsChanged() {
        // a post the user wrote, and a comment on it, before the change
        JsonObject post = server.state.post("1001").deepCopy();
        post.addProperty("id", "7001");
        post.add("post_owner_info", server.state.person(FeedTest.USER));
        post.getAsJsonObject("post_data").addProperty("text", "My notes on the Preamble");
        server.state.posts.add(0, post);
        try {
            Intent write = new Intent().setClassName("com.quarofen.app", com.quarofen.app.feeds.activity.PostActivity.class.getName()).putExtra("frag_type", "comment").putExtra("post_id", "7001");
            android.app.Activity comments = Robolectric.buildActivity(com.quarofen.app.feeds.activity.PostActivity.class, write).setup().get();
            ((EditText) comments.findViewById(R.id.writecommentET)).setText("Article 1 too");
            comments.findViewById(R.id.postcommentIBtn).performClick();
            Flow.await(() -> server.state.comments.stream().anyMatch(c -> c.get("post_id").getAsString().equals("7001")));
            ProfileActivity profile = ownProfile();
            assertTrue(Screen.texts(profile.findViewById(android.R.id.content)).toString(), Screen.texts(profile.findViewById(android.R.id.content)).containsAll(Arrays.asList("Meera Joshi", "meera@example.com", "My profile")));

            profile.findViewById(R.id.profileName).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.writeCouponET)).setText("");
            dialog.findViewById(R.id.btn_submit).performClick();
            assertTrue(dialog.isShowing());
            ((EditText) dialog.findViewById(R.id.writeCouponET)).setText("Meera Rao");
            dialog.findViewById(R.id.btn_submit).performClick();

            TextView name = profile.findViewById(R.id.profileName);
            Flow.await(() -> name.getText().toString().equals("Meera Rao"));
            assertEquals("Meera Rao", account.get("name").getAsString());
            assertEquals("Meera Rao", SharedPreference.getInstance().getLoggedInUser().getName());

            // the earlier post and comment show the name as it is now
            FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
            shell.findViewById(R.id.tabFeed).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            androidx.recyclerview.widget.RecyclerView feed = shell.findViewById(R.id.feedRV);
            Flow.await(() -> FeedTest.row(feed, "My notes on the Preamble") != null);
            assertTrue(Screen.texts(FeedTest.row(feed, "My notes on the Preamble")).contains("Meera Rao"));
            FeedTest.row(feed, "My notes on the Preamble").findViewById(R.id.postTextTV).performClick();
            android.app.Activity again = Robolectric.buildActivity(com.quarofen.app.feeds.activity.PostActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
            Flow.await(() -> Screen.texts(again.findViewById(R.id.commonRV)).containsAll(Arrays.asList("Meera Rao", "Article 1 too")));
        } finally {
            server.state.posts.remove(post);
            server.state.comments.removeIf(c -> c.get("post_id").getAsString().equals("7001"));
        }
    }

    @Test
    public void theSettingsFragmentShowsAndSendsTheCommentSwitch() {
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        app.telvofen.AppSettingsFragment settings = app.telvofen.AppSettingsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        Flow.await(() -> settings.commentSwitch.isChecked());
        settings.commentSwitch.performClick();
        Flow.await(() -> "0".equals(server.state.notificationSettings(FeedTest.USER).get("comment_on_post_notification").getAsString()));
    }

    @Test
    public void theWalletShowsThePointsThePostsEarnedAndTheirTransactionsPageByPage() {
        server.state.reward(FeedTest.USER, "10", "New post");
        for (int i = 1; i <= 20; i++) {
            server.state.reward(FeedTest.USER, "1", "Daily quiz " + i);
        }
        try {
            int points = server.state.points(FeedTest.USER);
            ProfileActivity profile = ownProfile();
            profile.findViewById(R.id.profile_mme_money_LL).performClick();
            Intent open = shadowOf(profile).getNextStartedActivity();
            android.app.Activity wallet = Robolectric.buildActivity(com.quarofen.app.Profile.RewardPoints.RewardPointsActivity.class, open).setup().get();
            Flow.await(() -> Screen.texts(wallet.findViewById(android.R.id.content)).toString().contains(points + " points"));

            wallet.findViewById(R.id.walletTransactionsTV).performClick();
            Intent list = shadowOf(wallet).getNextStartedActivity();
            assertEquals("reward_transaction_fragment", list.getStringExtra("frag_type"));
            android.app.Activity transactions = Robolectric.buildActivity(com.quarofen.app.feeds.activity.PostActivity.class, list).setup().get();
            androidx.recyclerview.widget.RecyclerView rows = transactions.findViewById(R.id.outercommonRV);
            // the last reward is on the second page, which comes once the first is scrolled through
            com.quarofen.app.dashboard.LoggedIn.awaitRow(rows, "Daily quiz 20");
            for (int i = 0; i < 20; i++) Flow.pause(25);
            assertEquals(server.state.rewards.stream().filter(r -> r.get("user_id").getAsString().equals(FeedTest.USER)).count(), rows.getAdapter().getItemCount());
        } finally {
            server.state.rewards.removeIf(r -> r.get("area").getAsString().startsWith("Daily quiz"));
        }
    }

    @Test
    public void theSettingsShowTheServersSwitchesAndSendTheirChanges() {
        ProfileActivity profile = ownProfile();
        profile.findViewById(R.id.profile_app_setting_LL).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class, open).setup().get();
        Switch notifications = settings.findViewById(R.id.notification_switch);
        Flow.await(notifications::isChecked);
        assertEquals("1", server.state.notificationSettings(FeedTest.USER).get("other_notification").getAsString());
        assertFalse(SharedPreference.getInstance().getBoolean("is_notification_blocked"));

        notifications.performClick();
        Flow.await(() -> server.state.notificationSettings(FeedTest.USER).get("other_notification").getAsString().equals("0"));
        Flow.await(() -> SharedPreference.getInstance().getBoolean("is_notification_blocked"));

        settings.findViewById(R.id.tagging_switch).performClick();
        Flow.await(() -> server.state.notificationSettings(FeedTest.USER).has("allow_tagging"));
    }

    @Test
    public void theSavedPostsAreTheBookmarkedOnes() {
        server.state.bookmarks.add(FeedTest.USER + ":1001");
        ProfileActivity profile = ownProfile();
        profile.findViewById(R.id.myNotesLL).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        android.app.Activity saved = Robolectric.buildActivity(com.quarofen.app.MyProfile.MyNotes.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView list = saved.findViewById(R.id.feedRV);
        Flow.await(() -> FeedTest.row(list, "Sharing my notes on the Mughal administration.") != null);
        assertEquals(null, FeedTest.row(list, FeedTest.FIRST_POST));
    }

    @Test
    public void aNewLanguageRestartsThroughTheSplashAndLogoutSignsOut() {
        account.addProperty("prefrences", "12");
        SharedPreference.getInstance().putString("app_lang", "en");
        SharedPreference.getInstance().putInt("language", 1);
        ProfileActivity profile = ownProfile();
        profile.findViewById(R.id.profile_app_setting_LL).performClick();
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        Flow.await(() -> ((Switch) settings.findViewById(R.id.notification_switch)).isChecked());

        settings.findViewById(R.id.ibt_settings_tv_change_lang).performClick();
        androidx.appcompat.app.AlertDialog choose = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 1, 1);
        choose.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.await(settings::isFinishing);
        assertEquals("hi", SharedPreference.getInstance().getString("app_lang"));
        assertEquals(com.quarofen.app.login.activity.SplashScreen.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("12", Helper.getStorageInstance(settings).getRecordObject("subCatsPrefs"));

        AppSettingsActivity again = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        again.findViewById(R.id.app_setting_LL_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertTrue(again.isFinishing());
        assertEquals(com.quarofen.app.login.activity.SplashScreen.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPreference.getInstance().getBoolean("is_user_logged_in"));
    }

    @Test
    public void feedbackWithoutAPictureReachesTheServer() {
        ProfileActivity profile = ownProfile();
        profile.findViewById(R.id.feedback_LL).performClick();
        android.app.Activity help = Robolectric.buildActivity(com.quarofen.app.feeds.activity.Help.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) help.findViewById(R.id.addtitleET)).setText("Video stops");
        help.findViewById(R.id.submitBtn).performClick();
        assertFalse(help.isFinishing());

        ((EditText) help.findViewById(R.id.adddescriptionET)).setText("The lecture stops after ten minutes");
        android.widget.RadioGroup options = help.findViewById(R.id.optionRG);
        ((android.widget.RadioButton) options.getChildAt(0)).setChecked(true);
        help.findViewById(R.id.submitBtn).performClick();
        Flow.await(help::isFinishing);
        JsonObject query = server.state.queries.get(server.state.queries.size() - 1);
        assertEquals("Video stops", query.get("title").getAsString());
        assertEquals(((android.widget.RadioButton) options.getChildAt(0)).getText().toString(), query.get("category").getAsString());
        assertEquals("Thanks, we have received your query", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithAPictureSendsTheLinkOfTheUploadedPicture() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ProfileActivity profile = ownProfile();
        profile.findViewById(R.id.feedback_LL).performClick();
        android.app.Activity help = Robolectric.buildActivity(com.quarofen.app.feeds.activity.Help.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        help.findViewById(R.id.addimageLL).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Screen.pickAndCrop(help);
        assertEquals(android.view.View.VISIBLE, help.findViewById(R.id.imageRL).getVisibility());

        ((EditText) help.findViewById(R.id.addtitleET)).setText("Slide unreadable");
        ((EditText) help.findViewById(R.id.adddescriptionET)).setText("See the picture");
        ((android.widget.RadioButton) ((android.widget.RadioGroup) help.findViewById(R.id.optionRG)).getChildAt(0)).setChecked(true);
        help.findViewById(R.id.submitBtn).performClick();
        Flow.await(help::isFinishing);
        String link = server.state.queries.get(server.state.queries.size() - 1).get("file").getAsString();
        String prefix = "https://s3.ap-south-1.amazonaws.com/";
        assertTrue(link, link.startsWith(prefix + "example-bucket/feedback_images/" + FeedTest.USER + "_"));
        assertTrue(server.state.publicObjects.contains(link.substring(prefix.length())));
        assertTrue(server.state.storedObjects.get(link.substring(prefix.length())).length > 0);
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheProfilePicture() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ProfileActivity profile = ownProfile();
        profile.findViewById(R.id.profile_upload_Image).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        try {
            Screen.pickAndCrop(profile);
            Flow.await(() -> !account.get("profile_picture").getAsString().isEmpty());
            String link = account.get("profile_picture").getAsString();
            String prefix = "https://s3.ap-south-1.amazonaws.com/";
            assertTrue(link, link.startsWith(prefix + "next-ias-appsquadz/MadeEasy_profile_images/" + FeedTest.USER + "_"));
            assertTrue(server.state.publicObjects.contains(link.substring(prefix.length())));
            Flow.await(() -> link.equals(SharedPreference.getInstance().getLoggedInUser().getProfile_picture()));
        } finally {
            account.addProperty("profile_picture", "");
        }
    }

    @Test
    public void aFollowerIsListedAndFollowedBack() {
        server.state.follows.add("204:" + FeedTest.USER);
        User me = SharedPreference.getInstance().getLoggedInUser();
        me.setFollowers_count("1");
        SharedPreference.getInstance().setLoggedInUser(me);
        try {
            ProfileActivity profile = ownProfile();
            profile.findViewById(R.id.followersLL).performClick();
            Intent open = shadowOf(profile).getNextStartedActivity();
            android.app.Activity followers = Robolectric.buildActivity(com.quarofen.app.feeds.activity.IBTFollowers.class, open).setup().get();
            androidx.recyclerview.widget.RecyclerView list = followers.findViewById(R.id.ibt_followers_RV);
            Flow.await(() -> FeedTest.row(list, "Imran Khan") != null);

            FeedTest.row(list, "Imran Khan").findViewById(R.id.followBtn).performClick();
            // until the answer, the list is covered by a progress the user can't dismiss
            Dialog busy = ShadowDialog.getLatestDialog();
            assertTrue(busy.isShowing());
            assertFalse(shadowOf(busy).isCancelable());
            Flow.await(() -> server.state.follows.contains(FeedTest.USER + ":204"));
            Flow.await(() -> !busy.isShowing());
        } finally {
            server.state.follows.remove("204:" + FeedTest.USER);
            server.state.follows.remove(FeedTest.USER + ":204");
        }
    }

    @Test
    public void theFaqOpensAGroupsQuestionsAndAnswers() {
        ProfileActivity profile = ownProfile();
        profile.findViewById(R.id.help_LL).performClick();
        android.app.Activity faq = Robolectric.buildActivity(com.quarofen.app.feeds.activity.HelpActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView groups = faq.findViewById(R.id.faqRecyclerView);
        android.view.View account = FeedTest.row(groups, "Account");
        account.findViewById(R.id.iconadd).performClick();
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        java.util.List<String> shown = Screen.texts(account);
        assertTrue(shown.toString(), shown.contains("How do I change my name?"));
        assertTrue(shown.toString(), shown.contains(faq.getResources().getStringArray(R.array.accountingFaqAns)[0]));
    }
}
