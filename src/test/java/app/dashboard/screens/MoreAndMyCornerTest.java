package app.dashboard.screens;

import static com.quarofen.app.dashboard.LoggedIn.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.dashboard.AllCurrentAfairList;
import com.quarofen.app.dashboard.AllWebView;
import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.feeds.activity.FeedsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The shell's More and My Corner tabs. */
@RunWith(RobolectricTestRunner.class)
public class MoreAndMyCornerTest {
    private Backend server;
    private FeedsActivity shell;

    @Before
    public void setUp() throws Exception {
        server = LoggedIn.logIn();
        shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.state.enrolments.remove(LoggedIn.USER + ":103");
    }

    @Test
    public void moreEntriesOpenTheListsAndPages() {
        shell.findViewById(R.id.tabMore).performClick();
        Flow.idleFor(0);
        RecyclerView more = shell.findViewById(R.id.courseListRV);
        LoggedIn.awaitRow(more, "Exam calendar");

        row(more, "Videos").findViewById(R.id.cardContent).performClick();
        assertEquals("Video", shadowOf(shell).getNextStartedActivity().getStringExtra("Head"));
        row(more, "Heading of the day").findViewById(R.id.cardContent).performClick();
        Intent heading = shadowOf(shell).getNextStartedActivity();
        assertEquals(AllCurrentAfairList.class.getName(), heading.getComponent().getClassName());
        assertEquals("Heading Of The Day", heading.getStringExtra("Head"));
        row(more, "Exam calendar").findViewById(R.id.cardContent).performClick();
        Intent page = shadowOf(shell).getNextStartedActivity();
        assertEquals(AllWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/calendar", page.getStringExtra("url"));
    }

    @Test
    public void myCornerListsTheEnrolledCoursesAndOpensOne() {
        server.state.enrolments.add(LoggedIn.USER + ":103");
        shell.findViewById(R.id.tabMyCorner).performClick();
        Flow.idleFor(0);
        RecyclerView mine = shell.findViewById(R.id.courseListRV);
        LoggedIn.awaitRow(mine, "Biology Complete");
        assertEquals(1, mine.getAdapter().getItemCount());
        View biology = row(mine, "Biology Complete");
        biology.findViewById(R.id.currentAffairRL).performClick();
        Intent course = shadowOf(shell).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("single_study", course.getStringExtra("frag_type"));
        assertEquals("103", SharedPreference.getInstance().getString("id"));
    }
}
