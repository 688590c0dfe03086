package com.quarofen.app.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quarofen.app.Flow;
import com.quarofen.app.Utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.quarofen.app.feeds.activity.FeedsActivity;

/** Job 1: the splash sends a new user to the intro and a signed-in one to the feed. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    private Intent next() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Flow.idleFor(SplashScreen.SPLASH_MILLIS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void newUserGetsTheIntroSignedInUserTheFeed() {
        Intent intro = next();
        assertEquals(LoginCatActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("intro", intro.getStringExtra("frag_type"));

        SharedPreference.getInstance().putBoolean("firsttime", true);
        assertEquals(SignInActivity.class.getName(), next().getComponent().getClassName());

        SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
        assertEquals(ChooseCoursesActivity.class.getName(), next().getComponent().getClassName());

        SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
        assertEquals(FeedsActivity.class.getName(), next().getComponent().getClassName());
    }
}
