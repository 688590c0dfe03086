package com.quarofen.app.courses;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.Courses.SingleCourseData;

import java.util.function.BooleanSupplier;

/** The logged-in state the login writes, the device features the course screens need, and waiting for answers. */
public final class CourseTesting {
    private CourseTesting() {
    }

    /** Logs the user in as the login screen leaves it (is_user_logged_in, user_logged_in, jwt). */
    public static void logIn(String userId) {
        SharedPreference prefs = SharedPreference.getInstance();
        prefs.putBoolean("is_user_logged_in", true);
        prefs.putString("user_logged_in", "{\"id\":\"" + userId + "\",\"name\":\"Test Learner\",\"email\":\"learner@example.com\",\"mobile\":\"9876543210\",\"is_expert\":\"0\"}");
        prefs.putString("jwt", "jwt-" + userId);
    }

    /** CourseActivity closes on devices without Bluetooth (classic and LE); Robolectric reports none. */
    public static void withBluetooth() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /** Starts CourseActivity with the caller's intent (Bluetooth present, as on a phone). */
    public static com.quarofen.app.courses.activity.CourseActivity start(android.content.Intent intent) {
        withBluetooth();
        return org.robolectric.Robolectric.buildActivity(com.quarofen.app.courses.activity.CourseActivity.class, intent).setup().get();
    }

    public static android.content.Intent course(String fragType) {
        return new android.content.Intent(RuntimeEnvironment.getApplication(), com.quarofen.app.courses.activity.CourseActivity.class).putExtra("frag_type", fragType);
    }

    /** The rows a list shows once its answer has come, laid out on a tall screen. */
    public static java.util.List<android.view.View> rows(android.app.Activity activity, int listId) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        java.util.List<android.view.View> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** A seeded course as the course detail hands it on (course_des): with its instructor and curriculum. */
    public static SingleCourseData detail(backend.Backend backend, int index, boolean purchased) {
        JsonObject seed = backend.state.seed.getAsJsonObject("courses");
        JsonObject course = seed.getAsJsonArray("list").get(index).getAsJsonObject().deepCopy();
        course.add("curriculam", course.remove("curriculum"));
        course.add("instructor_data", seed.getAsJsonArray("instructors").get(0));
        course.addProperty("is_purchased", purchased ? "1" : "0");
        return new Gson().fromJson(course, SingleCourseData.class);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }
}
