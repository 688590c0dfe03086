package app.course.invoice;

import static com.quarofen.app.courses.CourseTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.RatingBar;


import com.google.gson.JsonObject;
import com.quarofen.app.R;
import com.quarofen.app.courses.CourseTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** All reviews of a course (CourseActivity " Reviews", from "See all reviews"). */
@RunWith(RobolectricTestRunner.class)
public class CourseReviewsFragmentTest {
    private CourseReviewsFragment show(Backend backend, String userId) {
        CourseTesting.logIn(userId);
        // "See all reviews" of the course detail
        return (CourseReviewsFragment) CourseTesting.start(CourseTesting.course(" Reviews").putExtra("course_des", CourseTesting.detail(backend, 0, false))).mFragment;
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
        // the answer has come when the progress closes; the server refused a review from outside the course, so the text stays
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Looks good", visitor.writeReviewEditText.getText().toString());
        assertFalse(backend.state.courseReviews.stream().anyMatch(r -> r.get("user_id").getAsString().equals("3501")));

        backend.state.enrolments.add("3502:101");
        CourseReviewsFragment learner = show(backend, "3502");
        await(() -> learner.reviews.size() == 2);
        post(learner, "Clear and useful", 5);
        await(() -> learner.reviews.stream().anyMatch(r -> "Clear and useful".equals(r.getText())));
        assertEquals(3, learner.reviews.size());
        JsonObject mine = backend.state.courseReviews.stream().filter(r -> r.get("user_id").getAsString().equals("3502")).findFirst().get();
        assertEquals("Clear and useful", mine.get("text").getAsString());
        assertEquals("5.0", mine.get("rating").getAsString());
    }
}
