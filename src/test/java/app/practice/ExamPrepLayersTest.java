package app.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Practice.pdf_viwer.PDF_DetailScreen;
import com.quarofen.app.Practice.pdf_viwer.PDF_DetailScreenTest;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.customviews.QuizWebView;
import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;
import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.objectivetestsries.Subjectiveviewdetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dashboard.screens.HomeFragment;
import backend.Backend;
import us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity;

/** From a course home's card through layer 2 to layer 3: tests behind their date windows, videos behind the lock, a meeting row's join, notes in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ExamPrepLayersTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        com.quarofen.app.courses.CourseTesting.withBluetooth();
        // the layer asks for location, and a row opens only with these granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    static CourseActivity start(Intent intent) {
        org.robolectric.android.controller.ActivityController<CourseActivity> screen = Robolectric.buildActivity(CourseActivity.class, intent);
        screen.get().setTheme(R.style.AppTheme_NoActionBar);
        return screen.setup().get();
    }

    public static View row(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the course home, taps the tile (if not the first) and the card, then the layer-2 row: the layer-3 screen. */
    public static CourseActivity layer3(String userId, String tile, String card, String topic) {
        return layer3(CourseHomeTest.open(userId, "101"), tile, card, topic);
    }

    public static CourseActivity layer3(CourseActivity home, String tile, String card, String topic) {
        return topic(layer2(home, tile, card), topic);
    }

    /** Opens the course home's tile (if not the first) and the card: the layer-2 screen. */
    static CourseActivity layer2(CourseActivity home, String tile, String card) {
        RecyclerView cards = home.findViewById(R.id.studyCourseRV);
        Flow.await(() -> CourseHomeTest.home(home).courseitem != null && row(cards, tile == null ? card : tile) != null);
        if (tile != null) {
            ((View) CourseHomeTest.findText(cards, tile).getParent()).performClick();
            Flow.await(() -> row(cards, card) != null);
        }
        row(cards, card).findViewById(R.id.study_single_itemLL).performClick();
        return start(shadowOf(home).getNextStartedActivity());
    }

    /** Taps the layer-2 row: the layer-3 screen. */
    static CourseActivity topic(CourseActivity layer2, String topic) {
        RecyclerView topics = layer2.findViewById(R.id.examPrepLayerRV);
        Flow.await(() -> row(topics, topic) != null);
        View topicRow = row(topics, topic);
        (topicRow.findViewById(R.id.parentLL) != null ? topicRow.findViewById(R.id.parentLL) : topicRow.findViewById(R.id.study_single_itemLL)).performClick();
        Intent last = shadowOf(layer2).getNextStartedActivity();
        assertEquals("exampreplast", last.getStringExtra("frag_type"));
        return start(last);
    }

    @Test
    public void aTestStartsFromItsInfoSheetAndATestNotYetOpenSaysWhen() {
        backend.state.enrolments.add("6301:101");
        CourseActivity tests = layer3("6301", null, "Full mock tests", "Mock set A");
        RecyclerView list = tests.findViewById(R.id.examPrepLayerRV);
        Flow.await(() -> row(list, "Mock test 1") != null);
        assertTrue(row(list, "Mock test 2 (locked)") != null);
        // a row takes one tap per ten seconds (the device has been up longer than that)
        Flow.idleFor(10001);

        row(list, "Mock test 1").findViewById(R.id.attemptLL).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.startQuizBtn);
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Mock test 1"));
        sheet.performClick();
        Intent quiz = shadowOf(tests).getNextStartedActivity();
        assertEquals(QuizWebView.class.getName(), quiz.getComponent().getClassName());
        assertEquals("501", quiz.getStringExtra("quiz_status"));

        Flow.idleFor(10001);
        row(list, "Next month mock").findViewById(R.id.attemptLL).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Your test will be start on"));
        assertNull(shadowOf(tests).getNextStartedActivity());
    }

    @Test
    public void aMeetingRowJoinsTheLiveClassAndALockedVideoOfAnUnboughtCourseGoesToCheckout() {
        backend.state.enrolments.add("6302:101");
        CourseActivity videos = layer3("6302", "Videos", "Mechanics", "Laws of motion");
        RecyclerView list = videos.findViewById(R.id.examPrepLayerRV);
        Flow.await(() -> row(list, "Mechanics doubt session") != null);
        Flow.idleFor(10001);
        row(list, "Mechanics doubt session").findViewById(R.id.ibt_single_sub_vd_RL).performClick();
        Flow.await(() -> backend.state.meetingJoinTokens.containsKey("6302|704"));
        Flow.await(() -> shadowOf(videos).peekNextStartedActivity() != null);
        Intent join = shadowOf(videos).getNextStartedActivity();
        assertEquals(ZoomLiveAuthSDKActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("81234567892", join.getStringExtra("doubtsessionid"));
        assertEquals("mech3", join.getStringExtra("getDoubtsessionpassword"));
        assertEquals(backend.state.meetingJoinTokens.get("6302|704"), join.getStringExtra("zoom_token"));

        CourseActivity unbought = layer3("6303", "Videos", "Mechanics", "Laws of motion");
        RecyclerView rows = unbought.findViewById(R.id.examPrepLayerRV);
        Flow.await(() -> row(rows, "Friction (locked)") != null);
        Flow.idleFor(10001);
        row(rows, "Friction (locked)").findViewById(R.id.ibt_single_sub_vd_RL).performClick();
        Intent checkout = shadowOf(unbought).getNextStartedActivity();
        assertEquals("course_invoice", checkout.getStringExtra("frag_type"));
        assertFalse(backend.state.meetingJoinTokens.containsKey("6303|704"));
    }

    @Test
    public void fromTheLoginEachCourseHomeListsItsOwnRowsAndOnlyTheUnboughtOneOffersBuying() {
        backend.state.enrolments.add(LoggedIn.MEMBER + ":101");
        backend.state.enrolments.remove(LoggedIn.MEMBER + ":103");
        backend.state.liveStreams.put("vod/702/stream", "http://127.0.0.1/hls/702.m3u8");
        FeedsActivity shell = LoggedIn.throughLogin(backend);
        HomeFragment home = LoggedIn.home(shell);
        // the bought course: no Buy now, and its locked video opens
        CourseActivity physics = course(shell, home, "Physics Foundation");
        CourseActivity bought = layer3(physics, "Videos", "Mechanics", "Laws of motion");
        assertFalse(physics.findViewById(R.id.buyNowBtn).isShown());
        RecyclerView rows = bought.findViewById(R.id.examPrepLayerRV);
        Flow.await(() -> row(rows, "Friction (locked)") != null);
        Flow.idleFor(10001);
        row(rows, "Friction (locked)").findViewById(R.id.ibt_single_sub_vd_RL).performClick();
        Flow.await(() -> shadowOf(bought).peekNextStartedActivity() != null);
        assertEquals(LiveAwsActivity.class.getName(), shadowOf(bought).getNextStartedActivity().getComponent().getClassName());

        // the unbought course: Buy now, its own cards and rows, and its locked video goes to checkout
        CourseActivity biology = course(shell, home, "Biology Complete");
        CourseActivity unbought = layer3(biology, "Videos", "Botany", "Plant cells");
        assertTrue(biology.findViewById(R.id.buyNowBtn).isShown());
        RecyclerView others = unbought.findViewById(R.id.examPrepLayerRV);
        Flow.await(() -> row(others, "Plant hormones (locked)") != null);
        assertNull(row(others, "Friction (locked)"));
        Flow.idleFor(10001);
        row(others, "Plant hormones (locked)").findViewById(R.id.ibt_single_sub_vd_RL).performClick();
        assertEquals("course_invoice", shadowOf(unbought).getNextStartedActivity().getStringExtra("frag_type"));
    }

    /** Each card and topic counts the rows behind it, in a bought and an unbought course, a video added to a topic included. */
    @Test
    public void fromTheLoginEachCardAndTopicCountsTheRowsItLists() {
        backend.state.enrolments.add(LoggedIn.MEMBER + ":101");
        JsonArray plantCells = backend.state.seed.getAsJsonObject("study").getAsJsonObject("layer3").getAsJsonArray("4611");
        JsonObject added = plantCells.get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", "790");
        added.addProperty("title", "Cell wall");
        plantCells.add(added);
        FeedsActivity shell = LoggedIn.throughLogin(backend);
        HomeFragment home = LoggedIn.home(shell);
        for (String[] path : new String[][]{{"Physics Foundation", null, "Full mock tests", "Mock set A", "3 Tests"},
                {"Physics Foundation", "Videos", "Mechanics", "Laws of motion", "3 Videos"}, {"Biology Complete", "Videos", "Botany", "Plant cells", "3 Videos"}}) {
            CourseActivity course = course(shell, home, path[0]);
            CourseActivity layer2 = layer2(course, path[1], path[2]);
            assertTrue(Screen.texts(row(course.findViewById(R.id.studyCourseRV), path[2])).contains(path[4]));
            RecyclerView topics = layer2.findViewById(R.id.examPrepLayerRV);
            Flow.await(() -> row(topics, path[3]) != null);
            assertTrue(Screen.texts(row(topics, path[3])).contains(path[4]));
            RecyclerView rows = topic(layer2, path[3]).findViewById(R.id.examPrepLayerRV);
            Flow.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
            assertEquals(Integer.parseInt(path[4].split(" ")[0]), rows.getAdapter().getItemCount());
        }
    }

    /** The course home a course of Home's NEET series opens. */
    public static CourseActivity course(FeedsActivity shell, HomeFragment home, String title) {
        View series = LoggedIn.awaitRow(home.courseList, "NEET mock series");
        return start(LoggedIn.tap(shell, LoggedIn.row(series.findViewById(R.id.rccoursemain), title).findViewById(R.id.cccoursemain)));
    }

    @Test
    public void aLockedVideoOfAnUnboughtCourseStaysRefusedAfterABoughtCourseIsOpened() {
        backend.state.enrolments.add("6307:103");
        backend.state.liveStreams.put("vod/702/stream", "http://127.0.0.1/hls/702.m3u8");
        CourseActivity unbought = layer3("6307", "Videos", "Mechanics", "Laws of motion");
        RecyclerView rows = unbought.findViewById(R.id.examPrepLayerRV);
        Flow.await(() -> row(rows, "Friction (locked)") != null);
        // a bought course opened meanwhile leaves the app's one lock flag open
        CourseActivity bought = CourseHomeTest.open("6307", "103");
        Flow.await(() -> CourseHomeTest.home(bought).course != null && SharedPreference.getInstance().getBoolean("single_study"));

        Flow.idleFor(10001);
        row(rows, "Friction (locked)").findViewById(R.id.ibt_single_sub_vd_RL).performClick();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        Flow.await(() -> !loading.isShowing());
        assertNull(shadowOf(unbought).getNextStartedActivity());
    }

    @Test
    public void aBoughtCoursesNotesOpenInTheViewerWithAllTheirPages() throws Exception {
        backend.state.enrolments.add("6306:101");
        backend.state.liveStreams.put("courses/101/notes/mechanics-formulas.pdf", PDF_DetailScreenTest.pdf("mechanics.pdf", 2));
        backend.state.liveStreams.put("courses/101/notes/optics-formulas.pdf", PDF_DetailScreenTest.pdf("optics.pdf", 3));
        CourseActivity notes = layer3("6306", "Notes", "Formula sheets", "Mechanics notes");
        RecyclerView list = notes.findViewById(R.id.examPrepLayerRV);
        Flow.await(() -> row(list, "Optics formulas (locked)") != null);
        assertEquals(2, pages(notes, row(list, "Mechanics formulas")));
        assertEquals(3, pages(notes, row(list, "Optics formulas (locked)")));
    }

    /** Taps a PDF row and counts the pages of the viewer it opens. */
    private static int pages(CourseActivity list, View row) {
        Flow.idleFor(10001);
        row.findViewById(R.id.pdfFilelayout).performClick();
        Flow.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        PDF_DetailScreen viewer = Robolectric.buildActivity(PDF_DetailScreen.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup root = viewer.findViewById(R.id.root);
        Flow.await(() -> root.getChildCount() == 3);
        return ((ViewPager) root.getChildAt(2)).getAdapter().getCount();
    }

    @Test
    public void aSubjectivePaperOpensItsAnswerSheetScreenWhichShowsTheCheckedCopysMarksAndSolutions() {
        // seed.json checked_copies: 6305's copy of paper 601 is checked
        backend.state.enrolments.add("6305:101");
        CourseActivity papers = layer3("6305", null, "Subjective papers", "Descriptive set A");
        RecyclerView list = papers.findViewById(R.id.examPrepLayerRV);
        Flow.await(() -> row(list, "Descriptive paper 1") != null);
        assertTrue(Screen.texts(row(list, "Descriptive paper 1")).contains(papers.getString(R.string.view_result) + " (24/30)"));
        Flow.idleFor(10001);
        row(list, "Descriptive paper 1").findViewById(R.id.subjectivecard).performClick();
        Intent sheet = shadowOf(papers).getNextStartedActivity();
        assertEquals(Subjectiveviewdetails.class.getName(), sheet.getComponent().getClassName());
        assertEquals("601", ((com.quarofen.app.model.Courses.quiz.Quiz_Basic_Info) sheet.getSerializableExtra("data")).getId());

        Subjectiveviewdetails result = Robolectric.buildActivity(Subjectiveviewdetails.class, sheet).setup().get();
        Flow.await(() -> result.checkedSheetList.getAdapter() != null);
        assertEquals("24/30", result.percentageView.getText().toString());
        assertEquals(2, result.checkedSheetList.getAdapter().getItemCount());
    }
}
