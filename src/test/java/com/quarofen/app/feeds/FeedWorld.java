package com.quarofen.app.feeds;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.User;

import java.util.function.BooleanSupplier;

/** The logged-in state the login code writes, the backend stand-in, and waiting for answers. */
final class FeedWorld {
    static final String USER = "101";

    private FeedWorld() {
    }

    static backend.Backend logIn() throws Exception {
        backend.Backend b = backend.Backend.start();
        User user = new User();
        user.setId(USER);
        user.setName("Meera Joshi");
        user.setEmail("meera@example.com");
        user.setMobile("9876543210");
        SharedPreference.getInstance().setLoggedInUser(user);
        SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
        SharedPreference.getInstance().putString("jwt", "jwt-" + USER);
        return b;
    }

    /** Runs the main looper until the condition holds (the backend answers on OkHttp's threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when a visible TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
