package com.quarofen.app.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;

import app.callback.link.DynamicLinkSuccessListener;

/**
 * The launcher: shows the logo, hands an incoming dynamic link (invite, shared post) to
 * DynamicLinkSuccessListener, then routes by the flags the login code writes: a signed-in user
 * to the feed (or to the course choice while the sign-up is not done), anyone else to the intro,
 * or to the sign-in screen once the intro has been left (firsttime).
 */
public class SplashScreen extends AppCompatActivity {
    /** The intent the app was started with, kept for the dynamic-link listener. */
    public static Intent clearServiceIntent;
    static final long SPLASH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        clearServiceIntent = getIntent();
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, DynamicLinkSuccessListener.INSTANCE);
        new Handler(Looper.getMainLooper()).postDelayed(this::route, SPLASH_MILLIS);
    }

    private void route() {
        if (isFinishing()) return;
        SharedPreference prefs = SharedPreference.getInstance();
        if (prefs.getBoolean("is_user_logged_in")) {
            if (prefs.getBoolean("is_user_reg_done")) {
                Helper.GoToFeedsActivity(this);
                return;
            }
            startActivity(new Intent(this, ChooseCoursesActivity.class).putExtra("frag_type", "course_selection"));
        } else if (prefs.getBoolean("firsttime")) {
            startActivity(new Intent(this, SignInActivity.class).putExtra("type", "loginkautilya").putExtra("social_type", "2"));
        } else {
            startActivity(new Intent(this, LoginCatActivity.class).putExtra("frag_type", "intro"));
        }
        finish();
    }
}
