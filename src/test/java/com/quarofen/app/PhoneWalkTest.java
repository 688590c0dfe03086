package com.quarofen.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.login.activity.SplashScreen;

/**
 * The screens from the start, reached by touch on a phone of 360 by 740 dp: on each, every control and text the
 * code uses shows (not 0 px, on the screen, with its word or picture) and takes the touch that leads on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {
    private Backend server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    private static Activity next(Activity from) {
        Flow.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void check(View root, String name) throws Exception {
        Flow.idleFor(0);
        Phone.print(root, name);
        assertEquals(name, "[]", Phone.faults(root).toString());
    }

    private static void check(Activity screen, String name) throws Exception {
        check(screen.getWindow().getDecorView(), name);
    }

    @Test
    public void eachScreenFromTheStartShowsItsControlsAndTakesTheirTouch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().visible().get();
        check(splash, "splash");
        Flow.idleFor(5000);
        Activity intro = next(splash);
        check(intro, "intro");
        Phone.touch(intro.findViewById(R.id.ibt_intro_tv_login));
        Activity signIn = next(intro);
        check(signIn, "sign-in");
        Phone.touch(signIn.findViewById(R.id.register));
        check(signIn, "sign-up");
        signIn.onBackPressed();
        Flow.idleFor(0);
        Phone.touch(signIn.findViewById(R.id.llkautilyasignin));
        check(signIn, "partner-login");
        signIn.onBackPressed();
        Flow.idleFor(0);
        Phone.touch(signIn.findViewById(R.id.forgetpasswordTV));
        check(next(signIn), "forgot-password");
        Phone.touch(signIn.findViewById(R.id.ll_signin_gmail));
        check(signIn, "e-mail-login");

        LoggedIn.addMember(server);
        ((EditText) signIn.findViewById(R.id.emailTV)).setText("kavya@example.com");
        ((EditText) signIn.findViewById(R.id.passwordET)).setText("Secret@123");
        Phone.touch(signIn.findViewById(R.id.loginBtn));
        Activity shell = next(signIn);
        int[] tabs = {R.id.tabStudy, R.id.tabHome, R.id.tabFeed, R.id.tabDailyDose, R.id.tabMyCorner, R.id.tabMore};
        for (int tab : tabs) {
            Phone.touch(shell.findViewById(tab));
            Flow.pause(1500);
            check(shell, shell.getResources().getResourceEntryName(tab));
        }
        Phone.touch(shell.findViewById(R.id.navImage));
        Phone.frames(shell.getWindow().getDecorView(), 60);
        ListView drawer = shell.findViewById(R.id.navigationList);
        View notes = null;
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (Screen.texts(drawer.getChildAt(i)).contains("Notes")) notes = drawer.getChildAt(i);
        }
        Phone.touch(notes.findViewById(R.id.RL1));
        assertEquals(com.quarofen.app.NotePad.NotesList.class, next(shell).getClass());
    }
}
