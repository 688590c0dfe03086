package com.quarofen.app.login.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.quarofen.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void launcherShowsTheSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("QuaroFen", ((TextView) splash.findViewById(R.id.splash_title)).getText().toString());
    }
}
