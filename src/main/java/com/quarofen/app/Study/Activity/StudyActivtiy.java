/*
 * Hosts the study screen: onCreate reads a Course from the intent's "course_data" extra and, on a
 * fresh start only, adds a StudyFragment built from it to container_study. The toolbar's
 * navigation icon routes to onBackPressed, which re-shows a hidden toolbar first. Permission
 * results reach the contained fragment only when it is a PdfFragment. Screenshots are blocked at
 * creation and Helper.checkXposed runs on every resume.
 */
package com.quarofen.app.Study.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quarofen.app.R;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Courses.Course;

import app.study.ui.PdfFragment;
import app.study.ui.StudyFragment;

import java.util.ArrayList;

public class StudyActivtiy extends AppCompatActivity {

    public Toolbar toolbar;
    public Course course;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionConstants;
    public final int permissionRequestCode = 123;
    public int counter = 0;
    public int flags;

    @Override
    public void onBackPressed() {

        // A fragment can hide the toolbar, so it is restored before default back handling to keep
        // it visible on the screen returned to.
        if(toolbar.getVisibility() == View.GONE)
            toolbar.setVisibility(View.VISIBLE);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        Helper.disableScreenShot(this);
        setContentView(R.layout.activity_study);

        this.toolbar = findViewById(R.id.study_activity_toolbar);
        this.course = (Course)getIntent().getSerializableExtra("course_data");
        // After recreation the fragment manager restores the existing fragment, so adding again
        // would stack a second StudyFragment.
        if (paramBundle == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container_study, StudyFragment.newInstance(this.course)).commit();
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View paramView) {
                StudyActivtiy.this.onBackPressed();
            }
        });
        this.toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }


    @Override
    public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt) {
        // Any other fragment in the container is not passed the permission result by this method.
        if ((getSupportFragmentManager().findFragmentById(R.id.container_study) instanceof PdfFragment))
            getSupportFragmentManager().findFragmentById(R.id.container_study).onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
        super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
    }

    @Override
    public void onRestoreInstanceState(Bundle paramBundle) {
        super.onRestoreInstanceState(paramBundle);
        // Called only for its effect on AppController's Retrofit instance; the returned value is
        // discarded.
        AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle) {
        paramBundle.putString("called", "1");
        super.onSaveInstanceState(paramBundle);
    }
}
