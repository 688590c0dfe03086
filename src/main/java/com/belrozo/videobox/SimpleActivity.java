package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The activity that hosts a single fragment, named by class in its intent, with the fragment's
 * arguments.
 */
public class SimpleActivity extends ZMActivity {
    public static final String ARG_FRAGMENT_CLASS = "fragmentClass";
    public static final String ARG_FRAGMENT_ARGS = "fragmentArgs";

    public interface ActivityListener {
    }

    public static void show(Fragment from, String fragmentClass, Bundle args, int requestCode, boolean sameTask, int animType) {
        Intent intent = new Intent(from.requireContext(), SimpleActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGS, args);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(ARG_FRAGMENT_CLASS);
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            fragment.setArguments(getIntent().getBundleExtra(ARG_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
