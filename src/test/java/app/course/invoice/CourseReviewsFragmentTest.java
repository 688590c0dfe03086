package app.course.invoice;

import static com.quarofen.app.courses.CourseTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarofen.app.R;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.model.Courses.SingleCourseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** All reviews of a course (CourseActivity " Reviews", from "See all reviews"), here in a plain host. */
@RunWith(RobolectricTestRunner.class)
public class CourseReviewsFragmentTest {
    private CourseReviewsFragment show(Backend backend, String userId) {
        CourseTesting.logIn(userId);
        JsonObject course = backend.state.seed.getAsJsonObject("courses").getAsJsonArray("list").get(0).getAsJsonObject().deepCopy();
        course.remove("curriculum");
        course.add("instructor_data", backend.state.seed.getAsJsonObject("courses").getAsJsonArray("instructors").get(0));
        SingleCourseData data = new Gson().fromJson(course, SingleCourseData.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseReviewsFragment fragment = CourseReviewsFragment.newInstance(" Reviews", data);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void post(CourseReviewsFragment fragment, String text, float stars) {
        fragment.writeReviewEditText.setText(text);
        fragment.postReviewButton.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void theCoursesReviewsAreListedAndOnlyALearnerOfTheCourseCanPostOne() throws Exception {
        Backend backend = Backend.start();
        CourseReviewsFragment visitor = show(backend, "3501");
        await(() -> visitor.reviews.size() == 2);

        post(visitor, "Looks good", 4);
        // the answer has come when the form is cleared; the server refused a review from outside the course
        await(() -> visitor.writeReviewEditText.getText().length() == 0);
        assertFalse(backend.state.courseReviews.stream().anyMatch(r -> r.get("user_id").getAsString().equals("3501")));

        backend.state.enrolments.add("3502:101");
        CourseReviewsFragment learner = show(backend, "3502");
        await(() -> learner.reviews.size() == 2);
        post(learner, "Clear and useful", 5);
        await(() -> learner.reviews.stream().anyMatch(r -> "Clear and useful".equals(r.getText())));
        JsonObject mine = backend.state.courseReviews.stream().filter(r -> r.get("user_id").getAsString().equals("3502")).findFirst().get();
        assertEquals("Clear and useful", mine.get("text").getAsString());
        assertEquals("5.0", mine.get("rating").getAsString());
    }
}
