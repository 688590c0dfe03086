package com.quarofen.app.login.activity;

import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarofen.app.R;

import app.signup.LoginFragment;
import app.signup.LoginFragment2;
import app.signup.SignUpFragment;
import app.signup.SignUpNormalFragment;

/**
 * The sign-in screen: opens on the login hub (LoginFragment2) and swaps in the forms it asks for:
 * 1 sign-up, 2 partner-ID login, 3 e-mail login. Extras: type (the partner login tag), social_type.
 */
public class SignInActivity extends AppCompatActivity {
    /** The device's ANDROID_ID, sent as device_id with the login. */
    public static String androidId;
    /** The form LoginFragment shows: 2 partner ID, 3 e-mail. */
    public int currentFragmentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fourFragmentLayout, new LoginFragment2()).commit();
        }
    }

    /** 1: the sign-up form, 2: the partner-ID login, 3: the e-mail login; each goes back to the hub. */
    public void showFragment(int type) {
        Fragment fragment;
        if (type == 1) {
            fragment = new SignUpNormalFragment();
        } else {
            currentFragmentType = type;
            fragment = new LoginFragment();
        }
        show(fragment);
    }

    /** 1: the older sign-up form (with the social sign-up); otherwise as showFragment. */
    public void showFragmentByType(int type) {
        if (type == 1) show(new SignUpFragment());
        else showFragment(type);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fourFragmentLayout, fragment)
                .addToBackStack(null).commit();
    }
}
