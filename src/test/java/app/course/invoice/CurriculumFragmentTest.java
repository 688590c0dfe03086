package app.course.invoice;

import static com.quarofen.app.courses.CourseTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarofen.app.R;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.courses.activity.QuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The curriculum screen (CourseActivity "curriculum"): the course detail hands it the course. */
@RunWith(RobolectricTestRunner.class)
public class CurriculumFragmentTest {
    private LinearLayout items;

    private FragmentActivity show(String userId, boolean purchased) throws Exception {
        Backend backend = Backend.start();
        CourseTesting.logIn(userId);
        // "See all curriculum" of the course detail
        FragmentActivity host = CourseTesting.start(CourseTesting.course("curriculum").putExtra("course_des", CourseTesting.detail(backend, 0, purchased)));
        items = CourseTesting.rows(host, R.id.curriculumRV).get(0).findViewById(R.id.curriculumItemsLL);
        return host;
    }

    @Test
    public void unboughtCourseShowsFreePreviewsAndKeepsTheRestLocked() throws Exception {
        show("3401", false);
        assertEquals(3, items.getChildCount());
        assertEquals("Free", ((TextView) items.getChildAt(0).findViewById(R.id.freeTV)).getText().toString());
        items.getChildAt(1).performClick();
        assertEquals("Please buy the course to open this.", ShadowToast.getTextOfLatestToast());
        items.getChildAt(2).findViewById(R.id.deleteIV).performClick();
        assertEquals("Please buy course before start Test Series", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boughtCourseStartsItsTest() throws Exception {
        FragmentActivity host = show("3402", true);
        items.getChildAt(2).findViewById(R.id.deleteIV).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.startQuizBtn) != null);
        View start = ShadowDialog.getLatestDialog().findViewById(R.id.startQuizBtn);
        start.performClick();
        Intent quiz = shadowOf(host).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("test_series", quiz.getStringExtra("frag_type"));
        assertTrue(quiz.hasExtra("test_series"));
    }
}
