package app.course.invoice;

import static com.quarofen.app.courses.CourseTesting.await;
import static com.quarofen.app.courses.CourseTesting.course;
import static com.quarofen.app.courses.CourseTesting.rows;
import static com.quarofen.app.courses.CourseTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.Course;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** The catalogue, a category's full list, search, my courses, a course's FAQ and my scorecard (CourseListFragment). */
@RunWith(RobolectricTestRunner.class)
public class CourseListFragmentTest {
    private static String first(View row) {
        return Screen.texts(row).get(0);
    }

    @Test
    public void catalogueSeeAllAndSearchOpenACoursesDetail() throws Exception {
        Backend.start();
        CourseTesting.logIn("3701");
        CourseActivity landing = start(course("All Courses"));
        List<View> sections = rows(landing, R.id.courseListRV);
        assertEquals("Engineering Entrance", first(sections.get(0)));
        assertEquals("Medical Entrance", first(sections.get(1)));

        sections.get(0).findViewById(R.id.categorySeeAllTV).performClick();
        Intent seeAll = shadowOf(landing).getNextStartedActivity();
        CourseActivity category = start(seeAll);
        List<View> courses = rows(category, R.id.courseListRV);
        assertEquals(3, courses.size());
        assertEquals("Physics Foundation", first(courses.get(0)));

        // the search box of the list: the courses whose title has the typed text
        EditText search = (EditText) category.searchView;
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("chem");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(category, R.id.courseListRV).size() == 1);
        View found = rows(category, R.id.courseListRV).get(0);
        assertEquals("Chemistry Crash Course", first(found));
        found.findViewById(R.id.ibt_single_test_series_RL).performClick();
        Intent detail = shadowOf(category).getNextStartedActivity();
        assertEquals("singemadeeasy-appsquadz/vod_live_chat/l_course", detail.getStringExtra("frag_type"));
        assertEquals("102", ((Course) detail.getSerializableExtra("Courses")).getId());
    }

    @Test
    public void myCoursesListsTheEnrolmentsAndAnExpiredOneStaysShut() throws Exception {
        Backend backend = Backend.start();
        CourseTesting.logIn("3702");
        backend.state.enrolments.add("3702:102");
        backend.state.enrolments.add("3702:104");
        // as the profile's "My courses" opens it
        CourseActivity mine = start(course("My Courses"));
        List<View> courses = rows(mine, R.id.courseListRV);
        assertEquals(2, courses.size());
        assertEquals("Old Mathematics Batch", first(courses.get(1)));

        courses.get(1).findViewById(R.id.currentAffairRL).performClick();
        assertEquals("Expired", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mine).getNextStartedActivity());

        courses.get(0).findViewById(R.id.currentAffairRL).performClick();
        assertEquals("single_study", shadowOf(mine).getNextStartedActivity().getStringExtra("frag_type"));
        assertEquals("102", SharedPreference.getInstance().getString("id"));
    }

    @Test
    public void aCoursesFaqAndMyScorecard() throws Exception {
        Backend backend = Backend.start();
        CourseTesting.logIn("3703");
        Course physics = new Course();
        physics.setId("101");
        List<View> faq = rows(start(course("faq").putExtra("Courses", physics)), R.id.courseListRV);
        assertEquals(2, faq.size());
        assertEquals("How long can I watch?\nFor the course validity.", first(faq.get(0)));

        JsonObject result = new JsonObject();
        result.addProperty("test_series_id", "501");
        result.addProperty("test_series_name", "Mock test 1");
        result.addProperty("marks", "8");
        result.addProperty("total_marks", "20");
        result.addProperty("correct_count", "4");
        result.addProperty("incorrect_count", "1");
        result.addProperty("creation_time", "1700000000000");
        JsonObject attempt = new JsonObject();
        attempt.add("result", result);
        backend.state.attempts.put("3703:501", attempt);
        List<View> scores = rows(start(course("My Scorecard")), R.id.courseListRV);
        assertEquals(1, scores.size());
        assertEquals("Mock test 1", first(scores.get(0)));
        assertEquals("Marks: 8 / 20", Screen.texts(scores.get(0)).get(1));
    }
}
