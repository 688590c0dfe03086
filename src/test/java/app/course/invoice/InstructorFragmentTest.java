package app.course.invoice;

import static com.quarofen.app.courses.CourseTesting.await;
import static com.quarofen.app.courses.CourseTesting.course;
import static com.quarofen.app.courses.CourseTesting.detail;
import static com.quarofen.app.courses.CourseTesting.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarofen.app.R;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.courses.activity.CourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The instructor's profile ("View profile" of the course detail) and all their reviews. */
@RunWith(RobolectricTestRunner.class)
public class InstructorFragmentTest {
    private static CourseActivity open(Backend backend, boolean purchased) {
        CourseActivity activity = start(course("instructor").putExtra("course_des", detail(backend, 0, purchased)));
        await(() -> ((TextView) activity.findViewById(R.id.instructornameTV)).getText().length() > 0);
        return activity;
    }

    @Test
    public void theProfileShowsCoursesAndReviewsAndALearnerReviewsTheInstructor() throws Exception {
        Backend backend = Backend.start();
        CourseTesting.logIn("3901");
        assertEquals(View.GONE, open(backend, false).findViewById(R.id.userReviewsLL).getVisibility());

        backend.state.enrolments.add("3901:101");
        CourseActivity activity = open(backend, true);
        assertEquals("Asha Verma", ((TextView) activity.findViewById(R.id.instructornameTV)).getText().toString());
        assertEquals("Teaches physics and chemistry.", ((TextView) activity.findViewById(R.id.aboutTV)).getText().toString());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.courseInstrLL)).getChildCount());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.reviewsListLL)).getChildCount());

        ((EditText) activity.findViewById(R.id.writereviewET)).setText("Patient teacher");
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(5);
        activity.findViewById(R.id.btn_submit).performClick();
        await(() -> "Patient teacher".equals(((TextView) activity.findViewById(R.id.reviewTextTV)).getText().toString()));
        JsonObject mine = backend.state.instructorReviews.stream().filter(r -> r.get("user_id").getAsString().equals("3901")).findFirst().get();
        assertEquals("7", mine.get("instructor_id").getAsString());

        activity.findViewById(R.id.seeAllReviewsBtn).performClick();
        CourseReviewsFragment all = (CourseReviewsFragment) start(shadowOf(activity).getNextStartedActivity()).mFragment;
        await(() -> all.reviews.size() == 2);
        assertEquals("Patient teacher", all.reviews.get(1).getText());
    }
}
