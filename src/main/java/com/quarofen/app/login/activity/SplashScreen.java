package com.quarofen.app.login.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.quarofen.app.R;

import app.callback.link.DynamicLinkSuccessListener;

/**
 * The launcher: shows the logo and hands an incoming dynamic link (invite, shared post) to
 * DynamicLinkSuccessListener.
 */
public class SplashScreen extends AppCompatActivity {
    /** The intent the app was started with, kept for the dynamic-link listener. */
    public static Intent clearServiceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        clearServiceIntent = getIntent();
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, DynamicLinkSuccessListener.INSTANCE);
    }
}
