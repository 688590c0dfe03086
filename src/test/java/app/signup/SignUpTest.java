package app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.activity.ChatActivity;
import com.quarofen.app.chat.activity.TeacherChatTest;
import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;
import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.login.activity.SignInActivity;
import com.quarofen.app.player.Learner;
import com.quarofen.app.player.MediaFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 6: the sign-up form's checks, then OTP (type 4), registration and the master chain. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private Backend backend;
    private SignInActivity host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.state.users.clear();
        backend.state.otps.clear();
        Intent start = new Intent().putExtra("type", "loginkautilya").putExtra("social_type", "2");
        start.setClassName("com.quarofen.app", SignInActivity.class.getName());
        host = Robolectric.buildActivity(SignInActivity.class, start).setup().get();
        host.findViewById(R.id.register).performClick();
        Flow.idleFor(0);
    }

    private void fill(String email, String mobile, String password, boolean terms) {
        ((EditText) host.findViewById(R.id.nameTV)).setText("Ravi Kumar");
        ((EditText) host.findViewById(R.id.emailTV)).setText(email);
        ((EditText) host.findViewById(R.id.etmobile)).setText(mobile);
        ((EditText) host.findViewById(R.id.passwordET)).setText(password);
        ((EditText) host.findViewById(R.id.passwordETconfirm)).setText(password);
        ((CheckBox) host.findViewById(R.id.ckterm)).setChecked(terms);
        host.findViewById(R.id.signupBtn).performClick();
        Flow.idleFor(0);
    }

    @Test
    public void eachBadFieldIsRefused() {
        fill("ravi@", "9123456789", "Strong@123", true);
        assertEquals("Please enter a valid e-mail address", ((EditText) host.findViewById(R.id.emailTV)).getError().toString());
        fill("ravi@example.com", "91234", "Strong@123", true);
        assertEquals("Please enter a valid 10-digit mobile number", ((EditText) host.findViewById(R.id.etmobile)).getError().toString());
        fill("ravi@example.com", "9123456789", "weakpass", true);
        fill("ravi@example.com", "9123456789", "Strong@123", false);
        assertTrue(backend.state.otps.isEmpty());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void otpThenRegistrationThenCourseChoice() {
        fill("ravi@example.com", "9123456789", "Strong@123", true);
        Flow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent otpScreen = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginCatActivity.class.getName(), otpScreen.getComponent().getClassName());
        assertEquals("SIGNUP", otpScreen.getStringExtra("frag_type"));
        assertEquals(4, otpScreen.getIntExtra("type", 0));
        assertNotNull(backend.state.otps.get("9123456789"));

        LoginCatActivity otpHost = Robolectric.buildActivity(LoginCatActivity.class, otpScreen).setup().get();
        backend.state.otps.put("9123456789", "used");
        otpHost.findViewById(R.id.resendotpTV).performClick();
        Flow.await(() -> !"used".equals(backend.state.otps.get("9123456789")));
        assertEquals(ChooseCoursesActivity.class.getName(), verify(otpHost).getComponent().getClassName());

        JsonObject created = backend.state.users.get(0);
        assertEquals("ravi@example.com", created.get("email").getAsString());
        assertEquals("Strong@123", created.get("password").getAsString());
        assertEquals(created.get("id").getAsString(), SharedPreference.getInstance().getLoggedInUser().getId());
        assertTrue(SharedPreference.getInstance().getBoolean("is_user_logged_in"));
    }

    /** Types the OTP sent to the mobile into the OTP screen and verifies it; the screen registration opens. */
    private Intent verify(LoginCatActivity otpHost) {
        String otp = backend.state.otps.get("9123456789");
        int[] boxes = {R.id.OPT1ET, R.id.OPT2ET, R.id.OPT3ET, R.id.OPT4ET};
        for (int i = 0; i < 4; i++) ((EditText) otpHost.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        otpHost.findViewById(R.id.verifyBtn).performClick();
        Flow.await(() -> shadowOf(otpHost).peekNextStartedActivity() != null);
        return shadowOf(otpHost).getNextStartedActivity();
    }

    /** A learner who signed up here, past the course choice, opens a live class from Home and the teachers' chat (both read the account's expert flag). */
    @Test
    public void aNewLearnerOpensAClassAndTheTeachersChat() throws Exception {
        fill("ravi@example.com", "9123456789", "Strong@123", true);
        Flow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent courses = verify(Robolectric.buildActivity(LoginCatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        ChooseCoursesActivity choice = Robolectric.buildActivity(ChooseCoursesActivity.class, courses).setup().get();
        LinearLayout streams = choice.findViewById(R.id.streamListLL);
        Flow.await(() -> streams.getChildCount() == 2);
        streams.getChildAt(0).performClick();
        Flow.idleFor(0);
        ((CheckBox) ((ViewGroup) choice.findViewById(R.id.ibt_frag_choose_sub_exam_LL)).getChildAt(0).findViewById(R.id.sub_cat_cb)).setChecked(true);
        choice.findViewById(R.id.btn_done).performClick();
        Flow.idleFor(0);
        choice.findViewById(R.id.continueBtn).performClick();
        Flow.await(() -> shadowOf(choice).peekNextStartedActivity() != null);
        FeedsActivity shell = Robolectric.buildActivity(FeedsActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();

        backend.state.enrolments.add(SharedPreference.getInstance().getLoggedInUser().getId() + ":103");
        backend.state.liveStreams.put("live/501/stream", MediaFiles.hls());
        Learner.allowClassPlayer();
        Intent tile = LoggedIn.tap(shell, LoggedIn.classTile(LoggedIn.home(shell), "Live class: Anatomy revision").findViewById(R.id.livestatusLayout));
        LiveAwsActivity live = Robolectric.buildActivity(LiveAwsActivity.class, tile).setup().get();
        assertEquals("Live class: Anatomy revision", ((TextView) live.findViewById(R.id.txt_desc)).getText().toString());
        ChatActivity chat = TeacherChatTest.chatWithTheTeacher();
        assertEquals("Dr. Mehta", ((TextView) chat.findViewById(R.id.title)).getText().toString());
    }
}
