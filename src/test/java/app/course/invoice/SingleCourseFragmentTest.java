package app.course.invoice;

import static com.quarofen.app.courses.CourseTesting.await;
import static com.quarofen.app.courses.CourseTesting.course;
import static com.quarofen.app.courses.CourseTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarofen.app.R;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.Courses.SingleCourseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

import backend.Backend;

/** The course detail (CourseActivity's course key with the "Courses" extra, as the feed's course cards open it). */
@RunWith(RobolectricTestRunner.class)
public class SingleCourseFragmentTest {
    private static CourseActivity open(Backend backend, int index) {
        Course course = new Gson().fromJson(backend.state.seed.getAsJsonObject("courses").getAsJsonArray("list").get(index), Course.class);
        CourseActivity activity = start(course("singemadeeasy-appsquadz/vod_live_chat/l_course").putExtra("Courses", course));
        await(() -> ((TextView) activity.findViewById(R.id.nameTV)).getText().length() > 0);
        return activity;
    }

    private static String text(CourseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPaidCoursesDetailLeadsToItsCheckout() throws Exception {
        Backend backend = Backend.start();
        CourseTesting.logIn("3801");
        backend.state.seed.getAsJsonObject("courses").getAsJsonArray("list").get(3).getAsJsonObject().addProperty("non_dams", "700");
        CourseActivity activity = open(backend, 0);
        assertEquals("Physics Foundation", text(activity, R.id.nameTV));
        assertEquals("Asha Verma", text(activity, R.id.instructornameTV));
        assertTrue(text(activity, R.id.priceTV).contains("2000 1500"));
        // a learner without a partner token sees a related course at the plain price
        LinearLayout related = activity.findViewById(R.id.coursesoptionLL);
        assertTrue(((TextView) related.getChildAt(1).findViewById(R.id.priceTV)).getText().toString().contains("1000 700"));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.reviewsListLL)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.userReviewsLL).getVisibility());

        activity.findViewById(R.id.topBuyBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ibt_buy_dialog_tv_buy_now).performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals("course_invoice", checkout.getStringExtra("frag_type"));
        assertEquals("101", ((SingleCourseData) checkout.getSerializableExtra("course_des")).getId());
        assertFalse(backend.state.enrolments.contains("3801:101"));
    }

    @Test
    public void aFreeCourseIsAddedToMyCourses() throws Exception {
        Backend backend = Backend.start();
        CourseTesting.logIn("3802");
        CourseActivity activity = open(backend, 1);
        assertEquals("Free", text(activity, R.id.priceTV));
        activity.findViewById(R.id.topBuyBtn).performClick();
        await(() -> backend.state.enrolments.contains("3802:102"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("My Courses", shadowOf(activity).getNextStartedActivity().getStringExtra("frag_type"));
    }

    @Test
    public void aLearnerWritesEditsAndDeletesTheirReview() throws Exception {
        Backend backend = Backend.start();
        CourseTesting.logIn("3803");
        backend.state.enrolments.add("3803:101");
        CourseActivity activity = open(backend, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userReviewsLL).getVisibility());
        Supplier<JsonObject> mine = () -> backend.state.courseReviews.stream().filter(r -> r.get("user_id").getAsString().equals("3803")).findFirst().orElse(null);

        ((EditText) activity.findViewById(R.id.writereviewET)).setText("Well paced");
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4);
        activity.findViewById(R.id.btn_submit).performClick();
        await(() -> "Well paced".equals(text(activity, R.id.reviewTextTV)));
        assertEquals("4.0", mine.get().get("rating").getAsString());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.reviewsListLL)).getChildCount());

        // the review's menu: edit, then delete
        SingleCourseFragment detail = (SingleCourseFragment) activity.mFragment;
        detail.showEditReview();
        ((EditText) activity.findViewById(R.id.writereviewET)).setText("Well paced, clear notes");
        activity.findViewById(R.id.btn_submit).performClick();
        await(() -> "Well paced, clear notes".equals(mine.get().get("text").getAsString()));

        detail.startDeleteReview();
        await(() -> mine.get() == null);
        await(() -> activity.findViewById(R.id.writereviewET).getVisibility() == View.VISIBLE);
    }
}
