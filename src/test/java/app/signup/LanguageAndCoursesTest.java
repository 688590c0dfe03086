package app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import com.quarofen.app.feeds.activity.FeedsActivity;

/** Job 9: language choice, then the course choice with its sub-categories, saved as preferences. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndCoursesTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.state.users.clear();
        JsonObject u = new JsonObject();
        u.addProperty("id", "701");
        u.addProperty("email", "neel@example.com");
        u.addProperty("prefrences", "");
        backend.state.users.add(u);
        User me = new User();
        me.setId("701");
        SharedPreference.getInstance().setLoggedInUser(me);
        SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
    }

    @Test
    public void languageThenCoursesThenFeed() {
        Intent lang = new Intent().putExtra("frag_type", "changelanguage");
        lang.setClassName("com.quarofen.app", LoginCatActivity.class.getName());
        LoginCatActivity langHost = Robolectric.buildActivity(LoginCatActivity.class, lang).setup().get();
        langHost.findViewById(R.id.ibt_choose_lang_tv_continue).performClick();
        assertEquals(null, shadowOf(langHost).getNextStartedActivity());
        langHost.findViewById(R.id.hindiRL).performClick();
        langHost.findViewById(R.id.ibt_choose_lang_tv_continue).performClick();
        assertEquals("hi", SharedPreference.getInstance().getString("app_lang"));
        Intent courses = shadowOf(langHost).getNextStartedActivity();
        assertEquals(ChooseCoursesActivity.class.getName(), courses.getComponent().getClassName());

        ChooseCoursesActivity host = Robolectric.buildActivity(ChooseCoursesActivity.class, courses).setup().get();
        LinearLayout list = host.findViewById(R.id.streamListLL);
        Flow.await(() -> list.getChildCount() == 2);
        assertEquals("Medical entrance", ((TextView) list.getChildAt(0).findViewById(R.id.streamNameTV)).getText().toString());

        list.getChildAt(0).performClick();
        Flow.idleFor(0);
        ViewGroup subs = host.findViewById(R.id.ibt_frag_choose_sub_exam_LL);
        assertEquals(2, subs.getChildCount());
        ((CheckBox) subs.getChildAt(0).findViewById(R.id.sub_cat_cb)).setChecked(true);
        host.findViewById(R.id.btn_done).performClick();
        Flow.idleFor(0);
        LinearLayout back = host.findViewById(R.id.streamListLL);
        assertEquals("1 selected", ((TextView) back.getChildAt(0).findViewById(R.id.streamCountTV)).getText().toString());

        host.findViewById(R.id.continueBtn).performClick();
        Flow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(FeedsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("11", backend.state.users.get(0).get("prefrences").getAsString());
        assertEquals("11", Helper.getStorageInstance(host).getRecordObject("subCatsPrefs"));
        assertTrue(SharedPreference.getInstance().getBoolean("is_user_reg_done"));
    }
}
