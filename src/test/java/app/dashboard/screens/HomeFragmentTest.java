package app.dashboard.screens;

import static com.quarofen.app.dashboard.LoggedIn.MEMBER;
import static com.quarofen.app.dashboard.LoggedIn.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.dashboard.AllCurrentAfairList;
import com.quarofen.app.dashboard.AllWebView;
import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.player.Learner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.Backend;
import us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity;

/** The home tab of the shell login opens: banners, stream picker, courses, class tiles, current affairs. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Backend server;
    private FeedsActivity shell;
    private JsonArray affairs, original;
    private int seeded;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        affairs = server.state.seed.getAsJsonObject("dashboard").getAsJsonArray("current_affairs");
        original = affairs.deepCopy();
        seeded = affairs.size();
        server.state.enrolments.add(MEMBER + ":101");
        server.state.enrolments.add(MEMBER + ":103");
        shell = LoggedIn.throughLogin(server);
    }

    @After
    public void tearDown() {
        while (affairs.size() > 0) {
            affairs.remove(0);
        }
        affairs.addAll(original);
        server.state.enrolments.remove(MEMBER + ":101");
        server.state.enrolments.remove(MEMBER + ":103");
        server.state.loggedOutUsers.remove(MEMBER);
    }

    private HomeFragment home() {
        return LoggedIn.home(shell);
    }

    @Test
    public void bannersStreamAndCoursesOpenTheirScreens() {
        HomeFragment home = home();
        LoggedIn.awaitRow(home.courseList, "NEET mock series");
        assertEquals("Medical entrance", home.streamTitle.getText().toString());

        home.bannerSlider.findViewById(R.id.image_view).performClick();
        Intent banner = shadowOf(shell).getNextStartedActivity();
        assertEquals(AllWebView.class.getName(), banner.getComponent().getClassName());
        assertEquals("https://portal.example/offer", banner.getStringExtra("url"));
        assertEquals("New batch", banner.getStringExtra("Head"));

        View medical = row(home.courseList, "NEET mock series");
        View biology = row(medical.findViewById(R.id.rccoursemain), "Biology Complete");
        assertTrue(Screen.texts(biology).contains("Validity 365 Days"));
        biology.findViewById(R.id.cccoursemain).performClick();
        Intent course = shadowOf(shell).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("single_study", course.getStringExtra("frag_type"));
        assertEquals("103", SharedPreference.getInstance().getString("id"));

        medical.findViewById(R.id.courseseeall).performClick();
        Intent all = shadowOf(shell).getNextStartedActivity();
        assertEquals(AllCurrentAfairList.class.getName(), all.getComponent().getClassName());
        assertEquals("NEET mock series", all.getStringExtra("Head"));

        home.courseDropLayout.performClick();
        assertEquals(java.util.Arrays.asList("Medical entrance", "My preferences"), LoggedIn.popupTitles());
        LoggedIn.choose("My preferences");
        assertEquals(ChooseCoursesActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void currentAffairsOpenThePageOrTheVideo() {
        HomeFragment home = home();
        LoggedIn.awaitRow(home.currentAffairList, "Monsoon session of Parliament begins");
        View text = row(home.currentAffairList, "Monsoon session of Parliament begins");
        assertTrue(Screen.texts(text).contains("3 minutes"));
        text.findViewById(R.id.cardContent).performClick();
        Intent page = shadowOf(shell).getNextStartedActivity();
        assertEquals(AllWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/affairs/1", page.getStringExtra("url"));

        row(home.currentAffairList, "The budget explained").findViewById(R.id.cardVideo).performClick();
        Dialog video = ShadowDialog.getLatestDialog();
        Flow.idleFor(0);
        assertEquals("The budget explained", LoggedIn.text(video.getWindow().getDecorView(), R.id.title));
        assertEquals("abc123", ((YouTubePlayerView) video.findViewById(R.id.youtube_player_view)).videoId);
        video.findViewById(R.id.cancel).performClick();
        assertFalse(video.isShowing());
    }

    /** The player gets the id of a link in its URL-encoded form too. */
    @Test
    public void anEncodedVideoLinkGivesItsId() {
        HomeFragment home = home();
        LoggedIn.awaitRow(home.currentAffairList, "Rivers of India");
        row(home.currentAffairList, "Rivers of India").findViewById(R.id.cardVideo).performClick();
        Flow.idleFor(0);
        assertEquals("xyz789", ((YouTubePlayerView) ShadowDialog.getLatestDialog().findViewById(R.id.youtube_player_view)).videoId);
    }

    @Test
    public void pullToRefreshReloadsAndScrollingLoadsTheNextPage() throws Exception {
        HomeFragment home = home();
        Flow.await(() -> home.currentAffairs.size() == seeded);
        for (int i = 0; i < 30; i++) {
            JsonObject a = affairs.get(0).getAsJsonObject().deepCopy();
            a.addProperty("heading", "Affair " + i);
            affairs.add(a);
        }
        JsonObject fresh = affairs.get(0).getAsJsonObject().deepCopy();
        fresh.addProperty("heading", "Cabinet approves new census");
        affairs.set(0, fresh);

        SwipeRefreshLayout refresh = home.swipeRefresh;
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        Flow.await(() -> home.currentAffairs.size() == 30);
        assertEquals("Cabinet approves new census", home.currentAffairs.get(0).getHeading());

        NestedScrollView scroll = shell.findViewById(R.id.nesMain);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 1920);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        Flow.await(() -> home.currentAffairs.size() == seeded + 30);
        assertEquals(30, home.startRange);
        assertEquals(View.GONE, home.progressLayout.getVisibility());
    }

    @Test
    public void aLiveMeetingTileJoinsTheMeeting() {
        Learner.allowClassPlayer();
        HomeFragment home = home();
        View meeting = LoggedIn.classTile(home, "Polity live class");
        assertTrue(Screen.texts(meeting).contains("Your Live Class"));
        Intent join = LoggedIn.tap(shell, meeting.findViewById(R.id.livestatusLayout));
        assertEquals(ZoomLiveAuthSDKActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(server.state.meetingJoinTokens.get(MEMBER + "|501"), join.getStringExtra("zoom_token"));
        assertEquals("81234567890", join.getStringExtra("doubtsessionid"));
        assertEquals("polity1", join.getStringExtra("getDoubtsessionpassword"));
        assertEquals(MEMBER, join.getStringExtra("userid"));
        assertEquals("Kavya", join.getStringExtra("first_name"));
    }

    /** A join the server refuses (the session was replaced) opens no meeting. */
    @Test
    public void aRefusedJoinOpensNothing() {
        Learner.allowClassPlayer();
        HomeFragment home = home();
        View meeting = LoggedIn.classTile(home, "Polity live class");
        server.state.loggedOutUsers.add(MEMBER);
        meeting.findViewById(R.id.livestatusLayout).performClick();
        Flow.await(() -> "1".equals(SharedPreference.getInstance().getString("toCheckLiveClickable")) && home.liveClickEnabled);
        Flow.pause(300);
        assertNull(shadowOf(shell).peekNextStartedActivity());
        assertFalse(server.state.meetingJoinTokens.containsKey(MEMBER + "|501"));
    }

    /** A live class plays only with a location source on: without one the tile asks for it and opens nothing. */
    @Test
    public void aLiveTileNeedsALocationSource() {
        Learner.allowClassPlayer();
        HomeFragment home = home();
        View stream = LoggedIn.classTile(home, "Live class: Anatomy revision");
        LocationManager location = (LocationManager) shell.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        stream.findViewById(R.id.livestatusLayout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(shell).peekNextStartedActivity());
    }
}
