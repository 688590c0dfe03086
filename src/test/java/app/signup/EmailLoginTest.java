package app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.login.activity.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.login.activity.LoginCatActivity;

/** Job 4: e-mail login from the sign-in hub, through the master chain to the feed or the course choice. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.state.users.clear();
        JsonObject u = new JsonObject();
        u.addProperty("id", "501");
        u.addProperty("name", "Asha Rao");
        u.addProperty("email", "asha@example.com");
        u.addProperty("mobile", "9876543210");
        u.addProperty("password", "Secret@123");
        u.addProperty("prefrences", "11");
        u.addProperty("profile_picture", "");
        backend.state.users.add(u);
    }

    private SignInActivity emailForm(String email, String password) {
        SignInActivity host = Robolectric.buildActivity(SignInActivity.class).setup().get();
        host.findViewById(R.id.ll_signin_gmail).performClick();
        Flow.idleFor(0);
        assertEquals(3, host.currentFragmentType);
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fourFragmentLayout) instanceof LoginFragment);
        ((EditText) host.findViewById(R.id.emailTV)).setText(email);
        ((EditText) host.findViewById(R.id.passwordET)).setText(password);
        host.findViewById(R.id.loginBtn).performClick();
        return host;
    }

    @Test
    public void loginWithPreferencesOpensTheFeed() {
        SignInActivity host = emailForm("asha@example.com", "Secret@123");
        Flow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedsActivity.class.getName(), next.getComponent().getClassName());
        SharedPreference prefs = SharedPreference.getInstance();
        assertTrue(prefs.getBoolean("is_user_logged_in"));
        assertEquals("501", prefs.getLoggedInUser().getId());
        assertEquals("11", prefs.getString("user_preferences"));
        assertNotNull(prefs.getRegistrationResponse());
        assertEquals(backend.state.users.get(0).get("jwt").getAsString(), prefs.getString("jwt"));
        assertEquals("asha@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        Object[] status = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live").child("501").child("loginStatus")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        status[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        Flow.await(() -> status[0] != null);
        assertEquals("false", status[0]);
    }

    @Test
    public void loginWithoutPreferencesOpensTheCourseChoice() {
        backend.state.users.get(0).addProperty("prefrences", "");
        SignInActivity host = emailForm("asha@example.com", "Secret@123");
        Flow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChooseCoursesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("course_selection", next.getStringExtra("frag_type"));
    }

    @Test
    public void hubLoginGoesToTheLanguageChoice() {
        SignInActivity host = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) host.findViewById(R.id.emailTV)).setText("asha@example.com");
        ((EditText) host.findViewById(R.id.passwordET)).setText("Secret@123");
        host.findViewById(R.id.loginBtn).performClick();
        Flow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginCatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("changelanguage", next.getStringExtra("frag_type"));
        assertEquals("501", SharedPreference.getInstance().getLoggedInUser().getId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        emailForm("asha@example.com", "wrong");
        Flow.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid password, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(!SharedPreference.getInstance().getBoolean("is_user_logged_in"));
    }
}
