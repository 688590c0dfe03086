package com.quarofen.app.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.feeds.ProfileTest;
import com.quarofen.app.feeds.activity.AppSettingsActivity;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.login.activity.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 8: forgot password from the sign-in hub, the OTP (type 2), then the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.state.users.clear();
        backend.state.otps.clear();
        JsonObject u = new JsonObject();
        u.addProperty("id", "601");
        u.addProperty("email", "meera@example.com");
        u.addProperty("mobile", "9000000001");
        u.addProperty("password", "Old@12345");
        backend.state.users.add(u);
    }

    private LoginCatActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginCatActivity.class, intent).setup().get();
    }

    private static void typeOtp(LoginCatActivity host, String otp) {
        int[] boxes = {R.id.OPT1ET, R.id.OPT2ET, R.id.OPT3ET, R.id.OPT4ET};
        for (int i = 0; i < 4; i++) ((EditText) host.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        host.findViewById(R.id.verifyBtn).performClick();
    }

    @Test
    public void otpThenNewPassword() {
        Intent start = new Intent().putExtra("type", "loginkautilya").putExtra("social_type", "2");
        start.setClassName("com.quarofen.app", SignInActivity.class.getName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, start).setup().get();
        signIn.findViewById(R.id.forgetpasswordTV).performClick();

        LoginCatActivity forgot = open(shadowOf(signIn).getNextStartedActivity());
        ((EditText) forgot.findViewById(R.id.forgotIdET)).setText("nobody@example.com");
        forgot.findViewById(R.id.sendOtpBtn).performClick();
        Flow.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No account found for nobody@example.com", ShadowToast.getTextOfLatestToast());

        ((EditText) forgot.findViewById(R.id.forgotIdET)).setText("meera@example.com");
        forgot.findViewById(R.id.sendOtpBtn).performClick();
        Flow.await(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        Intent otpIntent = shadowOf(forgot).getNextStartedActivity();
        assertEquals(2, otpIntent.getIntExtra("type", 0));

        LoginCatActivity otpScreen = open(otpIntent);
        String otp = backend.state.otps.get("meera@example.com");
        typeOtp(otpScreen, otp.equals("0000") ? "1111" : "0000");
        for (int i = 0; i < 20; i++) Flow.pause(25);
        assertEquals(null, shadowOf(otpScreen).peekNextStartedActivity());
        // after the two-minute wait the code is sent again to the address the reset was asked for
        Flow.idleFor(120_000);
        assertEquals(View.VISIBLE, otpScreen.findViewById(R.id.resendotpTV).getVisibility());
        backend.state.otps.clear();
        otpScreen.findViewById(R.id.resendotpTV).performClick();
        Flow.await(() -> backend.state.otps.containsKey("meera@example.com"));
        typeOtp(otpScreen, backend.state.otps.get("meera@example.com"));
        Flow.await(() -> shadowOf(otpScreen).peekNextStartedActivity() != null);

        Intent changeIntent = shadowOf(otpScreen).getNextStartedActivity();
        assertEquals("changepassword", changeIntent.getStringExtra("frag_type"));
        LoginCatActivity change = open(changeIntent);
        ((EditText) change.findViewById(R.id.newPasswordET)).setText("short");
        ((EditText) change.findViewById(R.id.confirmPasswordET)).setText("short");
        change.findViewById(R.id.changePasswordBtn).performClick();
        assertEquals("Old@12345", backend.state.users.get(0).get("password").getAsString());
        ((EditText) change.findViewById(R.id.newPasswordET)).setText("New@12345");
        ((EditText) change.findViewById(R.id.confirmPasswordET)).setText("New@12345");
        change.findViewById(R.id.changePasswordBtn).performClick();
        Flow.await(change::isFinishing);
        assertEquals("New@12345", backend.state.users.get(0).get("password").getAsString());
        assertEquals(SignInActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.state.otps.isEmpty());
    }

    @Test
    public void aSignedInResetByEmailEndsWithTheNewPasswordAcceptedAtLogin() {
        FeedsActivity shell = LoggedIn.throughLogin(backend);
        ProfileTest.drawer(shell, "App Settings");
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.profile_reset_password).performClick();
        LoginCatActivity forgot = open(shadowOf(settings).getNextStartedActivity());
        ((EditText) forgot.findViewById(R.id.forgotIdET)).setText("kavya@example.com");
        forgot.findViewById(R.id.sendOtpBtn).performClick();
        Flow.await(() -> shadowOf(forgot).peekNextStartedActivity() != null);

        LoginCatActivity otpScreen = open(shadowOf(forgot).getNextStartedActivity());
        typeOtp(otpScreen, backend.state.otps.get("kavya@example.com"));
        Flow.await(() -> shadowOf(otpScreen).peekNextStartedActivity() != null);
        LoginCatActivity change = open(shadowOf(otpScreen).getNextStartedActivity());
        ((EditText) change.findViewById(R.id.newPasswordET)).setText("New@12345");
        ((EditText) change.findViewById(R.id.confirmPasswordET)).setText("New@12345");
        change.findViewById(R.id.changePasswordBtn).performClick();
        Flow.await(change::isFinishing);
        assertEquals(LoggedIn.MEMBER, SharedPreference.getInstance().getLoggedInUser().getId());
        LoggedIn.signIn("kavya@example.com", "New@12345");
    }
}
