package app.practice;

import static com.quarofen.app.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.feeds.activity.FeedsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** The study tab of FeedsActivity: a page per course type, categories, their courses, search and refresh. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTabTest {
    private Backend backend;

    /** The state login leaves: the user, the master and registration answers and the chosen sub-categories. */
    static void logInWithPreferences(Backend backend, String userId, String preferences) {
        com.quarofen.app.courses.CourseTesting.logIn(userId);
        JsonObject master = new JsonObject();
        master.add("course_type_master", backend.state.seed.getAsJsonObject("study").getAsJsonObject("practice").get("course_types"));
        SharedPreference.getInstance().setMasterHitData(new Gson().fromJson(master, MasterFeedsHitResponse.class));
        SharedPreference.getInstance().setMasterRegistrationData(new Gson().fromJson(backend.state.seed.get("account"), MasterRegistrationResponse.class));
        SharedPreference.getInstance().putString("user_preferences", preferences);
    }


    private static <T extends Fragment> T shown(FeedsActivity shell, Class<T> type) {
        Fragment f = shell.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return type.isInstance(f) ? type.cast(f) : null;
    }

    /** Lets the page's answer handling run: it is posted 100 ms after the answer arrives. */
    private static boolean later() {
        Flow.idleFor(100);
        return true;
    }

    /** The page of the first course type (the child manager also holds the image loader's fragment). */
    private static PracticeChildFragment page(IBTPracticeFragment tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof PracticeChildFragment) {
                return (PracticeChildFragment) f;
            }
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @Test
    public void aCategoryOfTheChosenExamListsItsCoursesAndACourseOpensItsHome() {
        logInWithPreferences(backend, "4101", "11");
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        IBTPracticeFragment tab = shown(shell, IBTPracticeFragment.class);
        assertEquals("Test series", tab.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Medical entrance", shell.toolbarSubtitle.getText().toString());

        Flow.await(() -> later() && page(tab) != null && page(tab).subjectAdapter != null);
        PracticeChildFragment page = page(tab);
        row(page.horizontalList, "NEET mock series").findViewById(R.id.ibt_single_blue_item_tv).performClick();
        Flow.await(() -> shown(shell, PracticeTestListFragment.class) != null
                && shown(shell, PracticeTestListFragment.class).courseAdapter != null);
        PracticeTestListFragment list = shown(shell, PracticeTestListFragment.class);
        assertEquals("NEET mock series", shell.toolbarTitle.getText().toString());
        assertTrue(row(list.courseRecycler, "Biology Complete") != null);

        row(list.courseRecycler, "Physics Foundation").findViewById(R.id.currentAffairRL).performClick();
        Intent opened = shadowOf(shell).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("single_study", opened.getStringExtra("frag_type"));
        assertEquals("101", SharedPreference.getInstance().getString("id"));
    }

    /** The shell the system puts back, as after a turn of the phone, still searches the study tab's courses. */
    @Test
    public void aRecreatedShellStillSearchesTheStudyTab() {
        logInWithPreferences(backend, "4102", "11,21");
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().recreate().get();
        EditText search = (EditText) shell.searchView;
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("chemistry");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.await(() -> shown(shell, CurrentAffairsFragment.class) != null);
    }

    @Test
    public void theOtherExamComesFromThePopupAPullRebuildsThePagesAndSearchFindsCourses() {
        logInWithPreferences(backend, "4102", "11,21");
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        IBTPracticeFragment tab = shown(shell, IBTPracticeFragment.class);
        Flow.await(() -> later() && page(tab) != null && page(tab).subjectAdapter != null);

        // the popup lists the exams of the chosen sub-categories; picking one reloads the page shown
        tab.onMenuItemClick(new androidx.appcompat.view.menu.MenuBuilder(shell).add("Engineering entrance"));
        PracticeChildFragment page = page(tab);
        Flow.await(() -> later() && row(page.horizontalList, "JEE mock series") != null);
        assertEquals("Engineering entrance", shell.toolbarSubtitle.getText().toString());
        tab.onMenuItemClick(new androidx.appcompat.view.menu.MenuBuilder(shell).add(shell.getString(R.string.my_preferences)));
        assertEquals(com.quarofen.app.login.activity.ChooseCoursesActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());

        // a pull rebuilds the pages with one page per course type
        shell.swipeRefresh.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers
                .getField(shell.swipeRefresh, "mListener")).onRefresh();
        Flow.pause(50);
        assertEquals(1, tab.pagerAdapter.getCount());

        EditText search = (EditText) shell.searchView;
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("chemistry");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.await(() -> shown(shell, CurrentAffairsFragment.class) != null);
        List<String> found = Screen.texts(shown(shell, CurrentAffairsFragment.class).getView());
        assertTrue(found.toString(), found.contains("Chemistry Crash Course"));

    }
}
