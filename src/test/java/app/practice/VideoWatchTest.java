package app.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.feeds.activity.YouTubeVideoPlayer;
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

    /** The page on the first of card 3111's videos, made a video of this type at this link. */
    private static CourseActivity page(Backend backend, String type, String link) {
        CourseTesting.withBluetooth();
        CourseTesting.logIn("6401");
        com.quarofen.app.Utils.SharedPreference.getInstance().putString("main_id", "3111");
        ArrayList<Video> videos = new ArrayList<>();
        for (JsonElement e : backend.state.seed.getAsJsonObject("study").getAsJsonObject("layer3").getAsJsonArray("3111")) {
            videos.add(new Gson().fromJson(e, Video.class));
        }
        videos.get(0).setFile_url(link);
        videos.get(0).setVideo_type(type);
        SinglestudyModel course = new Gson().fromJson("{\"basic\":{\"id\":\"101\",\"title\":\"Physics Foundation\",\"course_sp\":\"1500\",\"mrp\":\"2000\"},\"is_purchased\":\"1\",\"tiles\":[]}", SinglestudyModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtra("data", videos).putExtra("position", 0).putExtra("frag_type", "videoexamprep").putExtra("single_study", course);
        org.robolectric.android.controller.ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        return controller.setup().get();
    }

    @Test
    public void aVideoIsRatedWithAWordAndTheRatingReachesTheServer() throws Exception {
        Backend backend = Backend.start();
        // a course video hosted on Vimeo
        CourseActivity screen = page(backend, "2", "https://vimeo.com/76979871");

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

    @Test
    public void aYouTubeVideoOpensTheDeclaredYouTubePlayer() throws Exception {
        CourseActivity screen = page(Backend.start(), "1", "https://www.youtube.com/watch?v=yt0701abcde");
        screen.findViewById(R.id.videoplayerRL).performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(YouTubeVideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("yt0701abcde", player.getStringExtra("youtube_id"));
        assertNotNull(player.resolveActivityInfo(screen.getPackageManager(), 0));
    }
}
