package app.practice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.courses.activity.CourseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The course home (CourseActivity "single_study", as a course row opens it): tiles, cards, buy or free enrolment. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        CourseTesting.withBluetooth();
    }

    /** Opens the course home as CourseListAdapter2 does: the course id in the preferences. */
    static CourseActivity open(String userId, String courseId) {
        CourseTesting.logIn(userId);
        SharedPreference.getInstance().putString("id", courseId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtra("frag_type", "single_study").putExtra("image", "");
        org.robolectric.android.controller.ActivityController<CourseActivity> screen = Robolectric.buildActivity(CourseActivity.class, intent);
        screen.get().setTheme(R.style.AppTheme_NoActionBar);
        return screen.setup().get();
    }

    static SingleStudyFragment home(CourseActivity screen) {
        return (SingleStudyFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The bottom sheet the screen shows, or null: owned by that screen, as a late answer to an
     * earlier test's screen may show its own sheet meanwhile.
     */
    static BottomSheetDialog sheetOf(android.app.Activity screen) {
        List<BottomSheetDialog> sheets = sheetsOf(screen);
        return sheets.isEmpty() ? null : sheets.get(sheets.size() - 1);
    }

    /** Every bottom sheet the screen shows, in the order shown. */
    public static List<BottomSheetDialog> sheetsOf(android.app.Activity screen) {
        List<BottomSheetDialog> found = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context owner = dialog.getContext();
            while (!(owner instanceof android.app.Activity) && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (dialog instanceof BottomSheetDialog && dialog.isShowing() && owner == screen) {
                found.add((BottomSheetDialog) dialog);
            }
        }
        return found;
    }

    static List<String> shown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return Screen.texts(list);
    }

    @Test
    public void aBoughtCourseShowsItsTilesAndCardsAndATileSwitchesTheCards() {
        backend.state.enrolments.add("6101:101");
        CourseActivity screen = open("6101", "101");
        SingleStudyFragment home = home(screen);
        RecyclerView list = screen.findViewById(R.id.studyCourseRV);
        Flow.await(() -> shown(list).contains("Full mock tests"));
        List<String> texts = shown(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Tests", "Videos", "Notes", "Subjective papers")));
        assertEquals(View.GONE, screen.findViewById(R.id.buttonLow).getVisibility());
        assertTrue(SharedPreference.getInstance().getBoolean("single_study"));

        // the Videos tile loads its cards
        View videos = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains("Videos")) {
                videos = list.getChildAt(i);
            }
        }
        ((View) findText(videos, "Videos").getParent()).performClick();
        Flow.await(() -> shown(list).contains("Mechanics"));
        assertEquals("video", SharedPreference.getInstance().getString("tile_type"));
    }

    @Test
    public void anUnboughtCourseOffersBuyingAndAFreeOneIsAddedToMyCourses() {
        CourseActivity paid = open("6102", "101");
        Flow.await(() -> home(paid).course != null && paid.findViewById(R.id.buttonLow).getVisibility() == View.VISIBLE);
        paid.findViewById(R.id.buyNowBtn).performClick();
        Intent checkout = shadowOf(paid).getNextStartedActivity();
        assertEquals("course_invoice", checkout.getStringExtra("frag_type"));
        assertNotNull(checkout.getSerializableExtra("single_study"));

        CourseActivity free = open("6102", "102");
        TextView button = free.findViewById(R.id.buyNowBtn);
        Flow.await(() -> button.getText().toString().equals(free.getString(R.string.add_my_courses)));
        assertEquals(View.VISIBLE, free.findViewById(R.id.buttonLow).getVisibility());
        button.performClick();
        Flow.await(() -> backend.state.enrolments.contains("6102:102"));
        Flow.await(() -> free.findViewById(R.id.buttonLow).getVisibility() == View.GONE);
        assertEquals("My Courses", shadowOf(free).getNextStartedActivity().getStringExtra("frag_type"));
    }

    @Test
    public void anEnrolledLearnerRatesTheCourseOnceAndALowRatingNeedsTheQuestionsAnswered() {
        backend.state.enrolments.add("6103:101");
        CourseActivity screen = open("6103", "101");
        Flow.await(() -> sheetOf(screen) != null);
        BottomSheetDialog sheet = sheetOf(screen);
        assertTrue(Screen.texts(sheet.getWindow().getDecorView()).contains("Were the tests at the right level?"));

        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(3);
        RecyclerView questions = sheet.findViewById(R.id.recyclerView);
        tick(questions, "Too easy");
        tick(questions, "Just right"); // the question's other answer takes its place
        sheet.findViewById(R.id.tv_submit).performClick();
        Flow.pause(100);
        assertTrue(backend.state.feedbackReplies.stream().noneMatch(f -> f.get("user_id").getAsString().equals("6103")));

        tick(questions, "Yes");
        sheet.findViewById(R.id.tv_submit).performClick();
        Flow.await(() -> backend.state.feedbackReplies.stream().anyMatch(f -> f.get("user_id").getAsString().equals("6103")
                && f.get("entity_id").getAsString().equals("101") && f.get("rating").getAsString().equals("3")));
        com.google.gson.JsonObject sent = backend.state.feedbackReplies.stream().filter(f -> f.get("user_id").getAsString().equals("6103")).findFirst().get();
        assertEquals("[\"1,12\",\"2,21\"]", sent.get("question_replied").toString());

        // opened again, the course asks no more
        CourseActivity again = open("6103", "101");
        RecyclerView list = again.findViewById(R.id.studyCourseRV);
        Flow.await(() -> shown(list).contains("Full mock tests"));
        Flow.pause(200);
        assertNull(sheetOf(again));
    }

    @Test
    public void anAdmitCardPictureIsCroppedUploadedAndItsLinkSent() throws Exception {
        backend.state.enrolments.add("6104:103");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Flow.idleFor(1000); // the sheet's double-tap guard counts from the device's start
        CourseActivity screen = open("6104", "103");
        SingleStudyFragment home = home(screen);
        Flow.await(() -> home.admitCardDialog != null && home.admitCardDialog.isShowing());
        home.imageButton.performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        com.quarofen.app.Screen.pickAndCrop(screen);
        assertEquals(View.VISIBLE, home.admitImageView.getVisibility());
        submitAdmitCard(home, "6104");
    }

    @Test
    public void anAdmitCardDocumentIsUploadedAndItsLinkSent() throws Exception {
        byte[] content = "admit card".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        SingleStudyFragment home = pickAdmitDocument("6105", content);
        String link = submitAdmitCard(home, "6105");
        assertArrayEquals(content, backend.state.storedObjects.get(link.substring("https://s3.ap-south-1.amazonaws.com/".length())));
    }

    @Test
    public void anAdmitCardTheStoreRefusesIsReportedAndNotSent() throws Exception {
        SingleStudyFragment home = pickAdmitDocument("6107", "admit card".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        backend.state.uploadsRefused = true;
        try {
            pressSubmit(home);
            Flow.await(() -> "Something went wrong, please try again".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            backend.state.uploadsRefused = false;
        }
        assertTrue(backend.state.admitCards.stream().noneMatch(a -> a.get("user_id").getAsString().equals("6107")));
    }

    /** Opens the course for a new enrolment of the user and picks admit-card.doc on its admit card sheet. */
    private SingleStudyFragment pickAdmitDocument(String userId, byte[] content) {
        backend.state.enrolments.add(userId + ":103");
        Flow.idleFor(1000);
        CourseActivity screen = open(userId, "103");
        SingleStudyFragment home = home(screen);
        Flow.await(() -> home.admitCardDialog != null && home.admitCardDialog.isShowing());
        home.pdfButton.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        android.net.Uri picked = android.net.Uri.parse("content://com.android.providers.downloads.documents/document/" + userId);
        com.quarofen.app.customviews.exospeeddemo.LiveVodClassTest.offer(screen, picked, "admit-card.doc", content);
        shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("admit-card.doc", home.pdfButton.getText().toString());
        return home;
    }

    @Test
    public void anInterruptedPermissionRequestAsksForTheLocationAgain() {
        CourseActivity screen = open("6106", "101");
        screen.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertEquals(java.util.Arrays.asList(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION),
                java.util.Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
    }

    /** Types the roll number, submits the admit card and returns the link the server got. */
    private String submitAdmitCard(SingleStudyFragment home, String userId) {
        pressSubmit(home);
        Flow.await(() -> backend.state.admitCards.stream().anyMatch(a -> a.get("user_id").getAsString().equals(userId)));
        com.google.gson.JsonObject card = backend.state.admitCards.stream().filter(a -> a.get("user_id").getAsString().equals(userId)).findFirst().get();
        assertEquals("R-2291", card.get("roll_no").getAsString());
        String detail = com.google.gson.JsonParser.parseString(card.get("detail").getAsString()).getAsString();
        String link = com.google.gson.JsonParser.parseString(detail).getAsJsonObject().get("image").getAsString();
        String prefix = "https://s3.ap-south-1.amazonaws.com/";
        assertTrue(link, link.startsWith(prefix));
        assertTrue(backend.state.publicObjects.contains(link.substring(prefix.length())));
        return link;
    }

    private static void pressSubmit(SingleStudyFragment home) {
        ((android.widget.EditText) home.admitCardDialog.findViewById(R.id.roll_number)).setText("R-2291");
        Flow.idleFor(1000);
        home.admitCardDialog.findViewById(R.id.btn_submit).performClick();
    }

    private static void tick(RecyclerView questions, String option) {
        shown(questions);
        findText(questions, option).performClick();
    }

    static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
