package app.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

/** The in-course video page (CourseActivity "videoexamprep", as its related list opens it): rating the video. */
@RunWith(RobolectricTestRunner.class)
public class VideoWatchTest {

    @Test
    public void aVideoIsRatedWithAWordAndTheRatingReachesTheServer() throws Exception {
        Backend backend = Backend.start();
        CourseTesting.withBluetooth();
        CourseTesting.logIn("6401");
        com.quarofen.app.Utils.SharedPreference.getInstance().putString("main_id", "3111");
        ArrayList<Video> videos = new ArrayList<>();
        for (JsonElement e : backend.state.seed.getAsJsonObject("study").getAsJsonObject("layer3").getAsJsonArray("3111")) {
            videos.add(new Gson().fromJson(e, Video.class));
        }
        // a course video hosted on Vimeo
        videos.get(0).setFile_url("https://vimeo.com/76979871");
        videos.get(0).setVideo_type("2");
        SinglestudyModel course = new Gson().fromJson("{\"basic\":{\"id\":\"101\",\"title\":\"Physics Foundation\",\"course_sp\":\"1500\",\"mrp\":\"2000\"},\"is_purchased\":\"1\",\"tiles\":[]}", SinglestudyModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtra("data", videos).putExtra("position", 0).putExtra("frag_type", "videoexamprep").putExtra("single_study", course);
        org.robolectric.android.controller.ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        CourseActivity screen = controller.setup().get();

        screen.findViewById(R.id.feedbackRL).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.goodRL).performClick();
        sheet.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please provide the feedback", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.feedbackVideoET)).setText("Clear, but a little fast");
        sheet.findViewById(R.id.btn_submit).performClick();
        Flow.await(() -> !sheet.isShowing());
        assertTrue(backend.state.feedbackReplies.stream().anyMatch(f -> f.get("user_id").getAsString().equals("6401")
                && f.get("entity_id").getAsString().equals("701") && f.get("rating").getAsString().equals("2") && f.get("main_id").getAsString().equals("3111")));
    }
}
