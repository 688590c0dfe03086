package com.quarofen.app.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.quarofen.app.R;
import com.quarofen.app.login.fragment.ChangePasswordFragment;
import com.quarofen.app.login.fragment.ForgotPasswordFragment;
import com.quarofen.app.login.fragment.otpverification;

import org.json.JSONObject;

import app.course.curriculum.view.FacebookLoginHelper;
import app.course.curriculum.view.ProgressDialog2;
import app.signup.IntroFragment;
import app.signup.LanguageSelectionFragment;
import app.signup.MobileVerificationFragment;

/**
 * The onboarding host. The frag_type extra picks the screen: intro (sub_cat), forgetpassword
 * (reset_pass), changelanguage, otpverification or SIGNUP (otp, type, reset_pass),
 * changepassword (otp, reset_pass) and mobileverification (type).
 */
public class LoginCatActivity extends AppCompatActivity implements FacebookLoginHelper.FacebookCallback {
    /** The device's ANDROID_ID, sent as device_id with the registration. */
    public static String deviceId;
    public FacebookLoginHelper fbLogin;
    public ProgressDialog2 progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_activity);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        progressDialog = new ProgressDialog2(this);
        fbLogin = new FacebookLoginHelper(this, this, progressDialog);
        if (savedInstanceState == null) {
            Fragment fragment = fragmentFor(getIntent());
            if (fragment == null) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_FL, fragment).commit();
        }
    }

    private static Fragment fragmentFor(Intent intent) {
        String fragType = intent.getStringExtra("frag_type");
        if (fragType == null) return null;
        boolean resetPass = intent.getBooleanExtra("reset_pass", false);
        switch (fragType) {
            case "intro":
                return IntroFragment.newInstance(0, intent.getStringExtra("sub_cat"));
            case "forgetpassword":
                return ForgotPasswordFragment.newInstance(resetPass);
            case "changelanguage":
                return LanguageSelectionFragment.newInstance(1);
            case "otpverification":
            case "SIGNUP":
                return otpverification.newInstance(intent.getStringExtra("otp"), intent.getIntExtra("type", 0), resetPass);
            case "changepassword":
                return ChangePasswordFragment.newInstance(intent.getStringExtra("otp"), resetPass);
            case "mobileverification":
                return MobileVerificationFragment.newInstance(intent.getIntExtra("type", 1));
            default:
                return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fbLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /** The Facebook profile goes to the intro screen's social login. */
    @Override
    public void onUserInfo(JSONObject object, GraphResponse response) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container_fragment_FL);
        if (object != null && current instanceof IntroFragment) ((IntroFragment) current).handleSocialLogin(object, "1");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException exception) {
    }
}
