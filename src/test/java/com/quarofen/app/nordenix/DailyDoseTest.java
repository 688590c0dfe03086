package com.quarofen.app.nordenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.quarofen.app.dashboard.LoggedIn.row;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.nordenix.activity.NordeNix;

import android.view.View;

import com.quarofen.app.customviews.QuizWebView;
import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.video.Activity.Video_Detail_IBT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The daily-dose tab of the shell and the screens its tiles open. */
@RunWith(RobolectricTestRunner.class)
public class DailyDoseTest {

    private backend.Backend server;

    @Before
    public void setUp() throws Exception {
        server = com.quarofen.app.dashboard.LoggedIn.logIn();
        StreamResponse stream = new StreamResponse();
        stream.setId("3");
        stream.setText_name("Civil services");
        LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> category = new LinkedHashMap<>();
        category.put(stream, new ArrayList<>());
        Helper.getStorageInstance(RuntimeEnvironment.getApplication()).addRecordStore("category", category);
    }

    @Test
    public void theTabShowsTheMenuAndATileOpensItsScreen() {
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        shell.findViewById(R.id.tabDailyDose).performClick();
        Flow.await(() -> shell.findViewById(R.id.nordeNixRV) != null && Screen.texts(shell.findViewById(R.id.nordeNixRV)).contains("Current Affairs"));
        assertEquals("Civil services", shell.toolbarSubtitle.getText().toString());

        RecyclerView menu = shell.findViewById(R.id.nordeNixRV);
        menu.getChildAt(0).performClick();
        Intent opened = shadowOf(shell).getNextStartedActivity();
        assertEquals(NordeNix.class.getName(), opened.getComponent().getClassName());
        assertEquals("current_affair", opened.getStringExtra("frag_type"));

        NordeNix affairs = Robolectric.buildActivity(NordeNix.class, opened).setup().get();
        Flow.await(() -> Screen.texts(affairs.findViewById(R.id.container_study)).contains("Monsoon session begins"));
        assertTrue(Screen.texts(affairs.findViewById(R.id.activity_daily_dose_toolbar)).contains("Current affairs"));
    }

    @Test
    public void theStreamChooserLoadsTheMenuOfTheStreamPicked() {
        StreamResponse civil = new StreamResponse();
        civil.setId("3");
        civil.setText_name("Civil services");
        StreamResponse banking = new StreamResponse();
        banking.setId("4");
        banking.setText_name("Banking");
        LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> category = new LinkedHashMap<>();
        category.put(civil, new ArrayList<>());
        category.put(banking, new ArrayList<>());
        Helper.getStorageInstance(RuntimeEnvironment.getApplication()).addRecordStore("category", category);
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        shell.findViewById(R.id.tabDailyDose).performClick();
        Flow.await(() -> shell.findViewById(R.id.nordeNixRV) != null && Screen.texts(shell.findViewById(R.id.nordeNixRV)).contains("Current Affairs"));
        assertFalse(Screen.texts(shell.findViewById(R.id.nordeNixRV)).contains("Banking digest"));

        shell.titleLayout.performClick();
        assertEquals(java.util.Arrays.asList("Civil services", "Banking", "My preferences"), LoggedIn.popupTitles());
        LoggedIn.choose("Banking");
        Flow.await(() -> Screen.texts(shell.findViewById(R.id.nordeNixRV)).contains("Banking digest"));
        assertEquals("Banking", shell.toolbarSubtitle.getText().toString());
    }

    @After
    public void tearDown() {
        server.state.bookmarks.removeIf(k -> k.startsWith(LoggedIn.USER + ":"));
        server.state.favouriteVideos.removeIf(k -> k.startsWith(LoggedIn.USER + ":"));
    }

    /** NordeNix as a menu tile opens it (NordeNixMenuAdapter's extras). */
    private static NordeNix tile(String type, String title, String doseId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NordeNix.class)
                .putExtra("frag_type", type).putExtra("title", title).putExtra("dose_id", doseId);
        return Robolectric.buildActivity(NordeNix.class, open).setup().get();
    }

    /** The row showing text inside the day groups of a daily-dose list. */
    private static View inDay(RecyclerView days, String text) {
        Flow.await(() -> row(days, text) != null);
        return row(row(days, text).findViewById(R.id.quizRV), text);
    }

    @Test
    public void aQuizIsBookmarkedAndOpensTheTestScreen() {
        NordeNix quiz = tile("quiz", "Quiz", "2");
        assertEquals("Quiz", LoggedIn.text(quiz.toolbarLayout, R.id.title));
        View polity = inDay(quiz.findViewById(R.id.study_quizRV), "Polity quiz");
        polity.findViewById(R.id.ibt_single_vd_iv_bookmark).performClick();
        Flow.await(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.bookmarks.contains(LoggedIn.USER + ":1007"));

        polity.findViewById(R.id.mainParentLL).performClick();
        Flow.await(() -> shadowOf(quiz).peekNextStartedActivity() != null);
        Intent test = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizWebView.class.getName(), test.getComponent().getClassName());
        assertEquals("501", test.getStringExtra("quiz_status"));
    }

    @Test
    public void anArticleOpensItsDetailWhereItIsBookmarkedAndShared() {
        NordeNix articles = tile("user_post_type_article", "Articles", "5");
        inDay(articles.findViewById(R.id.ibt_daily_dose_RV), "The Indus valley cities").findViewById(R.id.ibt_daily_dose_vocabRL).performClick();
        Flow.idleFor(0);
        assertEquals("The Indus valley cities", LoggedIn.text(articles.findViewById(R.id.container_study), R.id.ibt_dd_detail_title));
        assertEquals(View.GONE, articles.toolbarLayout.getVisibility());

        articles.findViewById(R.id.article_bookmark).performClick();
        Flow.await(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.bookmarks.contains(LoggedIn.USER + ":1004"));
        articles.findViewById(R.id.article_bookmark).performClick();
        Flow.await(() -> "Removed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.state.bookmarks.contains(LoggedIn.USER + ":1004"));

        articles.findViewById(R.id.article_share_iv).performClick();
        Intent share = shadowOf(articles).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("/post/1004"));
    }

    @Test
    public void aVocabWordIsBookmarkedFromTheList() {
        NordeNix vocab = tile("vocab", "Vocab", "4");
        assertEquals("Vocab dose", LoggedIn.text(vocab.toolbarLayout, R.id.title));
        inDay(vocab.findViewById(R.id.ibt_daily_dose_RV), "Word: Ubiquitous").findViewById(R.id.ibt_single_vd_iv_bookmark).performClick();
        Flow.await(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.bookmarks.contains(LoggedIn.USER + ":1005"));
    }

    @Test
    public void videoLecturesKeepFavouritesAndOpenTheVideo() {
        NordeNix videos = tile("video_lecture", "Video lectures", "6");
        RecyclerView list = videos.findViewById(R.id.ibt_daily_dose_RV);
        LoggedIn.awaitRow(list, "Fundamental rights");
        View rights = row(list, "Fundamental rights");
        rights.findViewById(R.id.ibt_single_vd_iv_bookmark).performClick();
        Flow.await(() -> server.state.favouriteVideos.contains(LoggedIn.USER + ":301"));
        Flow.await(() -> "1".equals(videos.videos.get(0).getIs_favourite()));
        rights.findViewById(R.id.ibt_single_vd_iv_bookmark).performClick();
        Flow.await(() -> "0".equals(videos.videos.get(0).getIs_favourite()));
        assertFalse(server.state.favouriteVideos.contains(LoggedIn.USER + ":301"));

        rights.performClick();
        Intent open = shadowOf(videos).getNextStartedActivity();
        assertEquals(Video_Detail_IBT.class.getName(), open.getComponent().getClassName());
        assertEquals("video", open.getStringExtra("type"));
    }
}
