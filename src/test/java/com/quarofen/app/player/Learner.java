package com.quarofen.app.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.User;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.Backend;

/** The learner the class, chat and video tests play as, stored as the login stores the user. */
public final class Learner {
    private Learner() {
    }

    /** Starts the backend and stores the learner (user 7) as logged in. */
    public static Backend logIn() throws IOException {
        Backend backend = Backend.start();
        User user = new User();
        user.setId("7");
        user.setName("Asha Rao");
        user.setEmail("asha@example.com");
        user.setProfile_picture("");
        user.setDams_tokken("tok7");
        user.setIs_expert("0");
        SharedPreference.getInstance().setLoggedInUser(user);
        return backend;
    }

    /**
     * Home's class tiles open only with the camera, phone state, microphone and location allowed, and the class
     * players play only with the microphone and location allowed and a location source on.
     */
    public static void allowClassPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }
}
