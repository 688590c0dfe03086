package com.quarofen.app.dashboard;

import static com.quarofen.app.dashboard.LoggedIn.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.newmodel.CourseCategoryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The "all" lists home and more open, by their Head extra. */
@RunWith(RobolectricTestRunner.class)
public class AllCurrentAfairListTest {

    @Before
    public void setUp() throws Exception {
        LoggedIn.logIn();
    }

    private static AllCurrentAfairList open(Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AllCurrentAfairList.class).putExtras(extras);
        return Robolectric.buildActivity(AllCurrentAfairList.class, i).setup().get();
    }

    private static RecyclerView list(AllCurrentAfairList screen) {
        return screen.findViewById(R.id.currentaffair);
    }

    @Test
    public void headingsOpenTheirPage() {
        AllCurrentAfairList screen = open(new Intent().putExtra("Head", "Heading Of The Day"));
        LoggedIn.awaitRow(list(screen), "New education policy notified");
        assertEquals("Heading Of The Day", LoggedIn.text(screen.getWindow().getDecorView(), R.id.title));
        row(list(screen), "New education policy notified").findViewById(R.id.cardContent).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/headline/1", page.getStringExtra("url"));
    }

    @Test
    public void currentAffairsListAndTheBackButtonCloses() {
        AllCurrentAfairList screen = open(new Intent().putExtra("Head", "Current Affair"));
        LoggedIn.awaitRow(list(screen), "Monsoon session of Parliament begins");
        row(list(screen), "Monsoon session of Parliament begins").findViewById(R.id.cardContent).performClick();
        assertEquals("http://127.0.0.1/affairs/1", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        screen.findViewById(R.id.rl_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aVideoOpensThePlayerOnItsId() {
        AllCurrentAfairList screen = open(new Intent().putExtra("Head", "Video"));
        LoggedIn.awaitRow(list(screen), "Fundamental rights");
        row(list(screen), "Fundamental rights").findViewById(R.id.cardVideo).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewYoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
        NewYoutubePlayerActivity player = Robolectric.buildActivity(NewYoutubePlayerActivity.class, play).setup().get();
        assertEquals("abc123", player.videoId);
    }

    @Test
    public void aCategorysCoursesOpenTheCourse() {
        CourseCategoryModel.Datum.Course course = new Gson().fromJson(
                "{\"id\":\"103\",\"title\":\"Biology Complete\",\"mrp\":\"2000\",\"validity\":\"365 Days\",\"desc_header_image\":\"\",\"upcoming_date\":0}",
                CourseCategoryModel.Datum.Course.class);
        ArrayList<CourseCategoryModel.Datum.Course> courses = new ArrayList<>();
        courses.add(course);
        AllCurrentAfairList screen = open(new Intent().putExtra("Head", "Medical Entrance").putExtra("allData", courses));
        View biology = row(list(screen), "Biology Complete");
        assertTrue(Screen.texts(biology).contains("Validity 365 Days"));
        biology.findViewById(R.id.layout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("103", SharedPreference.getInstance().getString("id"));
    }
}
