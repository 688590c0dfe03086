package app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.login.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2 and 3: the intro carousel in LoginCatActivity, and the sign-in hub with its forms. */
@RunWith(RobolectricTestRunner.class)
public class IntroAndSignInHubTest {
    @Test
    public void introPagesThenSignIn() {
        Intent start = new Intent().putExtra("frag_type", "intro");
        start.setClassName("com.quarofen.app", LoginCatActivity.class.getName());
        LoginCatActivity host = Robolectric.buildActivity(LoginCatActivity.class, start).setup().get();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container_fragment_FL) instanceof IntroFragment);
        ViewPager pager = host.findViewById(R.id.viewpager);
        int pages = pager.getAdapter().getCount();
        for (int i = 1; i < pages; i++) {
            host.findViewById(R.id.ibt_intro_btn_login).performClick();
            Flow.idleFor(500);
            assertEquals(i, pager.getCurrentItem());
        }
        assertNull(shadowOf(host).getNextStartedActivity());
        host.findViewById(R.id.ibt_intro_btn_login).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("social_type"));
        assertTrue(SharedPreference.getInstance().getBoolean("firsttime"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void introCrossDropsTheChosenCategory() {
        Intent start = new Intent().putExtra("frag_type", "intro");
        start.setClassName("com.quarofen.app", LoginCatActivity.class.getName());
        LoginCatActivity host = Robolectric.buildActivity(LoginCatActivity.class, start).setup().get();
        Helper.getStorageInstance(host).addRecordStore("category", "11");
        host.findViewById(R.id.ibt_intro_ib_cross).performClick();
        assertNull(Helper.getStorageInstance(host).getRecordObject("category"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void hubOpensEachForm() {
        Intent start = new Intent().putExtra("type", "loginkautilya").putExtra("social_type", "2");
        start.setClassName("com.quarofen.app", SignInActivity.class.getName());
        SignInActivity host = Robolectric.buildActivity(SignInActivity.class, start).setup().get();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fourFragmentLayout) instanceof LoginFragment2);

        host.findViewById(R.id.llkautilyasignin).performClick();
        Flow.idleFor(0);
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fourFragmentLayout) instanceof LoginFragment);
        assertEquals("Partner ID", ((TextInputLayout) host.findViewById(R.id.txtinput_email)).getHint().toString());
        host.findViewById(R.id.SignUpBtn).performClick();
        Flow.idleFor(0);
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fourFragmentLayout) instanceof SignUpFragment);
        host.onBackPressed();
        Flow.idleFor(0);
        host.onBackPressed();
        Flow.idleFor(0);

        host.findViewById(R.id.register).performClick();
        Flow.idleFor(0);
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fourFragmentLayout) instanceof SignUpNormalFragment);
        host.onBackPressed();
        Flow.idleFor(0);

        host.findViewById(R.id.forgetpasswordTV).performClick();
        Intent forgot = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginCatActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("forgetpassword", forgot.getStringExtra("frag_type"));
    }
}
