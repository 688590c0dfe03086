/*
 * Shows either the quiz feed or the current affair feed in R.id.container_study, chosen by the
 * "frag_type" extra, inside a secure window. The fragment is added only on a fresh start, so after
 * recreation the fragment manager restores the one committed before. Any other type string leaves
 * the container empty.
 */
package com.quarofen.app.nordenix.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.nordenix.affairs.CurrentAffairFragment;
import app.nordenix.affairs.QuizFeedFragment;
import app.ui.base.BaseFragment;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

public class NordeNixActivity extends AppCompatActivity {
    private String frag_type;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_study);
        // The intent must carry "frag_type", because the checks below call equals on it.
        if (getIntent().getExtras() != null) {
            this.frag_type = getIntent().getExtras().getString("frag_type");
        }
        BaseFragment studyQuizFragment;
        if (this.frag_type.equals("study_quiz")) {
            // Passes an empty dose id, unlike NordeNix, which forwards the "dose_id" extra.
            studyQuizFragment = QuizFeedFragment.newInstance("");
            // Skipped when savedInstanceState is non-null, which avoids adding a second fragment
            // on top of the restored one.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container_study, studyQuizFragment).commit();
            }

        } else if (this.frag_type.equals("current_affair")) {
            // Uses the same post type string that NordeNix passes for current_affair, again with
            // an empty dose id.
            studyQuizFragment = CurrentAffairFragment.newInstance("user_post_type_current_affair", "");
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container_study, studyQuizFragment).commit();
            }
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
    }

    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    public void onSaveInstanceState(Bundle outState) {
        // Stores the same "called" marker of "1" that the other activities write.
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }
}
