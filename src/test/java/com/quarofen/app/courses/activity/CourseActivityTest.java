package com.quarofen.app.courses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.Courses.CourseCategory;
import com.quarofen.app.model.Courses.SingleCourseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.course.invoice.CourseInvoiceFragment;
import app.course.invoice.CourseListFragment;
import app.course.invoice.CourseReviewsFragment;
import app.course.invoice.CurriculumFragment;
import app.course.invoice.InstructorFragment;
import app.course.invoice.SingleCourseFragment;
import app.course.pdf.PdfFragment;
import app.util3.SuccessfulPaymentFragment;
import backend.Backend;

/** CourseActivity builds the screen its frag_type names, from the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {
    static CourseActivity start(Intent intent) {
        return Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
    }

    static Intent intent(String fragType) {
        return new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("frag_type", fragType);
    }

    @Test
    public void withoutBluetoothTheCourseScreenCloses() {
        assertTrue(start(intent("My Courses")).isFinishing());
    }

    @Test
    public void eachFragTypeOpensItsScreen() throws Exception {
        Backend backend = Backend.start();
        CourseTesting.logIn("3601");
        CourseTesting.withBluetooth();
        Gson gson = new Gson();
        Course course = gson.fromJson(backend.state.seed.getAsJsonObject("courses").getAsJsonArray("list").get(0), Course.class);
        SingleCourseData detail = CourseTesting.detail(backend, 0, false);
        CourseCategory category = gson.fromJson(backend.state.seed.getAsJsonObject("courses").getAsJsonArray("categories").get(0), CourseCategory.class);
        Object[][] cases = {
                {intent("singemadeeasy-appsquadz/vod_live_chat/l_course").putExtra("Courses", course), SingleCourseFragment.class},
                {intent("My Courses"), CourseListFragment.class},
                {intent("All Courses"), CourseListFragment.class},
                {intent("seeall_course_list").putExtra("course_categry", category), CourseListFragment.class},
                {intent("My Scorecard"), CourseListFragment.class},
                {intent("faq").putExtra("Courses", course), CourseListFragment.class},
                {intent(" Reviews").putExtra("course_des", detail), CourseReviewsFragment.class},
                {intent(" Instr_Reviews").putExtra("course_des", detail), CourseReviewsFragment.class},
                {intent("instructor").putExtra("course_des", detail), InstructorFragment.class},
                {intent("curriculum").putExtra("course_des", detail), CurriculumFragment.class},
                {intent("course_invoice").putExtra("course_des", detail), CourseInvoiceFragment.class},
                {intent("pdf").putExtra("path", "http://127.0.0.1/media/1002.pdf"), PdfFragment.class},
                {intent("payment").putExtra("payment_capture", "payment_failed"), SuccessfulPaymentFragment.class},
        };
        for (Object[] c : cases) {
            CourseActivity activity = start((Intent) c[0]);
            assertEquals(((Intent) c[0]).getStringExtra("frag_type"), c[1], activity.mFragment.getClass());
            activity.finish();
        }
    }
}
