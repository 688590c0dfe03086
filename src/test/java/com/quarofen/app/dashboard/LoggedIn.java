package com.quarofen.app.dashboard;

import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.User;

/** The state login leaves (area1 §0.3) before it opens FeedsActivity: the user, the logged-in flag and the jwt. */
public final class LoggedIn {
    public static final String USER = "101";

    private LoggedIn() {
    }

    public static backend.Backend logIn() throws Exception {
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
}
