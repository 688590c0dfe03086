/*
 * Hosts the course-selection flow in a single fragment container. On creation it loads a
 * stream-to-substreams map stored under "category", reads an optional "flag" extra into
 * launchFlag, and forces launchFlag to 1 with an empty map when nothing is stored. A fresh start
 * adds CourseSelectionFragment, built for type 0 when a "frag_type" extra is present or for
 * "examcategory" otherwise. Back presses close the activity while that fragment is showing.
 */
package com.quarofen.app.login.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarofen.app.R;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import app.signup.CourseSelectionFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Activity class containing container_activity
 * Launches{@link CourseSelectionFragment}
 */
public class ChooseCoursesActivity extends AppCompatActivity {
    public LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> streamSubStreams;
    public String selectedCourse;
    public MasterRegistrationResponse masterRegistration;
    public int launchFlag = 0;

    @Override
    public void onBackPressed() {
        // When CourseSelectionFragment is the visible fragment, back closes the whole activity;
        // any other fragment falls through to default back-stack handling.
        if (getSupportFragmentManager().findFragmentById(R.id.container_fragment_FL) instanceof CourseSelectionFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);
        setContentView(R.layout.container_activity);
        streamSubStreams = new LinkedHashMap<>();
        // The unchecked cast trusts that whatever was stored under "category" is this map type; a
        // missing record yields null, handled below.
        streamSubStreams = (LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>>) Helper.getStorageInstance(ChooseCoursesActivity.this).getRecordObject("category");
        if (getIntent() != null && getIntent().hasExtra("flag")) {
            launchFlag = getIntent().getIntExtra("flag", 0);
        }
        if (streamSubStreams == null) {
            streamSubStreams = new LinkedHashMap<>();
            // With no stored map, launchFlag becomes 1 even if the intent supplied a different
            // "flag" value, since this runs after the extra is read.
            launchFlag = 1;
        }

        // Adding a fragment here on recreation would place a second instance in the container on
        // top of the restored one.
        if (savedInstanceState != null) {
            // The fragment manager reattaches the restored fragment.
        } else if (getIntent() != null && getIntent().hasExtra("frag_type")) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_FL,
                    CourseSelectionFragment.newInstanceForType(0)).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_FL,
                    CourseSelectionFragment.newInstanceForExamCategory("examcategory")).commit();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // result unused; only obtains the retrofit instance
        WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);

    }
}
