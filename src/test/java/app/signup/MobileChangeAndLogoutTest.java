package app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.login.activity.SplashScreen;

/** Jobs 7 and 10: a signed-in user changes the mobile number (OTP type 3); a session replaced elsewhere is signed out (auth_code 100100). */
@RunWith(RobolectricTestRunner.class)
public class MobileChangeAndLogoutTest {
    private Backend backend;
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.state.users.clear();
        backend.state.otps.clear();
        backend.state.activityLogs.clear();
        account = new JsonObject();
        account.addProperty("id", "801");
        account.addProperty("email", "tara@example.com");
        account.addProperty("mobile", "9000000009");
        account.addProperty("jwt", "session-1");
        backend.state.users.add(account);
        User me = new User();
        me.setId("801");
        me.setMobile("9000000009");
        SharedPreference.getInstance().setLoggedInUser(me);
        SharedPreference.getInstance().putString("jwt", "session-1");
        SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
        SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
    }

    private LoginCatActivity askForNumber(String mobile) {
        Intent start = new Intent().putExtra("frag_type", "mobileverification").putExtra("type", 0);
        start.setClassName("com.quarofen.app", LoginCatActivity.class.getName());
        LoginCatActivity host = Robolectric.buildActivity(LoginCatActivity.class, start).setup().get();
        ((EditText) host.findViewById(R.id.mobileET)).setText(mobile);
        host.findViewById(R.id.verifyBtn).performClick();
        Flow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        return host;
    }

    @Test
    public void newNumberAfterItsOtp() {
        LoginCatActivity host = askForNumber("9222222222");
        Intent otpIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(3, otpIntent.getIntExtra("type", 0));
        LoginCatActivity otpScreen = Robolectric.buildActivity(LoginCatActivity.class, otpIntent).setup().get();
        String otp = backend.state.otps.get("change:9222222222");
        int[] boxes = {R.id.OPT1ET, R.id.OPT2ET, R.id.OPT3ET, R.id.OPT4ET};
        for (int i = 0; i < 4; i++) ((EditText) otpScreen.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        otpScreen.findViewById(R.id.verifyBtn).performClick();
        Flow.await(() -> shadowOf(otpScreen).peekNextStartedActivity() != null);
        assertEquals(FeedsActivity.class.getName(), shadowOf(otpScreen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9222222222", account.get("mobile").getAsString());
        assertEquals("9222222222", SharedPreference.getInstance().getLoggedInUser().getMobile());
    }

    @Test
    public void sessionReplacedElsewhereSignsOut() {
        account.addProperty("jwt", "session-2");
        LoginCatActivity host = askForNumber("9333333333");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertFalse(SharedPreference.getInstance().getBoolean("is_user_logged_in"));
        Flow.await(() -> !backend.state.activityLogs.isEmpty());
        assertEquals("logout", backend.state.activityLogs.get(0).get("status").getAsString());
    }
}
