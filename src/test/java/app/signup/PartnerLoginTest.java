package app.signup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.login.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 5: partner-ID login (dams_auth) from its dialog on the sign-in hub, then the profile and the language screen. */
@RunWith(RobolectricTestRunner.class)
public class PartnerLoginTest {
    @Test
    public void partnerIdSignsIn() throws Exception {
        Backend backend = Backend.start();
        backend.state.users.clear();
        JsonObject u = new JsonObject();
        u.addProperty("id", "1001");
        u.addProperty("name", "Kiran");
        u.addProperty("dams_username", "P-77");
        u.addProperty("dams_password", "pw77");
        backend.state.users.add(u);

        Intent start = new Intent().putExtra("type", "loginkautilya").putExtra("social_type", "2");
        start.setClassName("com.quarofen.app", SignInActivity.class.getName());
        SignInActivity host = Robolectric.buildActivity(SignInActivity.class, start).setup().get();
        host.findViewById(R.id.damsIV).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.damstokenET)).setText("P-77");
        ((EditText) dialog.findViewById(R.id.damspassET)).setText("bad");
        dialog.findViewById(R.id.loginBtn).performClick();
        Flow.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("User authentication failed", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.damspassET)).setText("pw77");
        dialog.findViewById(R.id.loginBtn).performClick();
        Flow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginCatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("changelanguage", next.getStringExtra("frag_type"));
        assertEquals("1001", SharedPreference.getInstance().getLoggedInUser().getId());
        assertEquals(u.get("jwt").getAsString(), SharedPreference.getInstance().getString("jwt"));
    }
}
