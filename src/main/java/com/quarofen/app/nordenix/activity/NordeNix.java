/*
 * Hosts one content fragment in R.id.container_study under a custom toolbar, and the "frag_type"
 * extra picks which fragment. onCreate reads the "dose_id" extra, an optional serialized
 * PostResponse under "post" and an optional "title", then links the toolbar back button to
 * onBackPressed. It then matches the type against seven strings, setting the toolbar title and
 * building a fragment for the one that matches. If no string matches, the container stays empty.
 */
package com.quarofen.app.nordenix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.nordenix.affairs.CurrentAffairFragment;
import app.nordenix.affairs.NordeNixArticleFragment;
import app.nordenix.affairs.NordeNixVideoFragment;
import app.nordenix.affairs.QuizFeedFragment;
import app.nordenix.affairs.VocabFeedFragment;
import app.ui.base.BaseFragment;

import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Video;

import java.util.ArrayList;

public class NordeNix extends AppCompatActivity {
    /*fragment types handled here are:
     * 1) Quiz
     * 2) current affair
     * 3) video lecture
     * 4) review of day
     * 5) vocab
     * 6) article
     * 7) article_detail
     * */
    public RelativeLayout toolbarLayout;
    public ImageView backButton;
    public TextView toolbarTitle, toolbarSubtitle;
    public ImageView downArrow;
    public RelativeLayout titleLayout;
    public ArrayList<Video> videos = new ArrayList<>();
    /**
     * Holds the "frag_type" extra; onCreate compares it against each type string.
     */
    public String fragType;
    /**
     * Passed to the quiz, current affair, review, vocab and article fragments; null when the
     * "dose_id" extra is absent.
     */
    public String doseId;
    /**
     * Shown as the toolbar title only for the quiz and user_post_type_article types.
     */
    public String title;
    /**
     * Only the article_detail branch reads this.
     */
    private PostResponse postResponse;

    public void onBackPressed() {


        super.onBackPressed();

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);
        setContentView(R.layout.activity_daily_dose);
        doseId = getIntent().getStringExtra("dose_id");
        toolbarLayout = findViewById(R.id.activity_daily_dose_toolbar);
        // The toolbar views are looked up inside toolbarLayout rather than the whole activity
        // layout.
        toolbarTitle = toolbarLayout.findViewById(R.id.title);
        toolbarSubtitle = toolbarLayout.findViewById(R.id.toolbarsubtitleTV);
        downArrow = toolbarLayout.findViewById(R.id.downarrowIV);
        titleLayout = toolbarLayout.findViewById(R.id.titleRL);
        backButton = toolbarLayout.findViewById(R.id.ibt_toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar back button down the same path as the system back key.
                onBackPressed();
            }
        });

        // The launching intent must carry a "frag_type" extra, because the type checks below call
        // equals on fragType.
        if (getIntent().getExtras() != null) {
            fragType = getIntent().getExtras().getString("frag_type");
            // The containsKey checks leave postResponse and title null when their extras are
            // absent.
            if (getIntent().getExtras().containsKey("post")) {
                postResponse = (PostResponse) getIntent().getExtras().getSerializable("post");
            }
            if (getIntent().getExtras().containsKey("title")) {
                title = getIntent().getExtras().getString("title");
            }
        }
        BaseFragment studyQuizFragment;
        if (fragType.equals("quiz")) {
            toolbarTitle.setText(title);
            studyQuizFragment = QuizFeedFragment.newInstance(doseId);
            // Skipped on recreation, because the fragment manager restores the fragment committed
            // earlier; adding it again would stack a second copy in the container.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container_study, studyQuizFragment).commit();
            }

        } else if (fragType.equals("current_affair")) {
            toolbarTitle.setText(getResources().getString(R.string.current_affairs));
            // current_affair and review_of_day both use CurrentAffairFragment and differ only in
            // the post type string passed first.
            studyQuizFragment = CurrentAffairFragment.newInstance("user_post_type_current_affair", doseId);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container_study, studyQuizFragment).commit();
            }

        } else if (fragType.equals("video_lecture")) {
            toolbarTitle.setText(getResources().getString(R.string.video_lectures));
            studyQuizFragment = NordeNixVideoFragment.newInstance();
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container_study, studyQuizFragment).commit();
            }

        } else if (fragType.equals("review_of_day")) {
            toolbarTitle.setText(getResources().getString(R.string.review_of_the_day));
            studyQuizFragment = CurrentAffairFragment.newInstance("user_post_type_review", doseId);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container_study, studyQuizFragment).commit();
            }

        } else if (fragType.equals("vocab")) {
            toolbarTitle.setText(getResources().getString(R.string.vocab_dose));
            // vocab and user_post_type_article both use VocabFeedFragment with different post type
            // strings; the article type takes its toolbar title from the "title" extra instead.
            studyQuizFragment = VocabFeedFragment.newInstance("user_post_type_vocab", doseId);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container_study, studyQuizFragment).commit();
            }

        } else if (fragType.equals("user_post_type_article")) {
            toolbarTitle.setText(title);
            studyQuizFragment = VocabFeedFragment.newInstance("user_post_type_article", doseId);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container_study, studyQuizFragment).commit();
            }

        } else if (fragType.equals("article_detail")) {
            toolbarTitle.setText(getResources().getString(R.string.articles));
            // Gets the PostResponse from the "post" extra rather than the dose id, so it is null
            // if that extra was not sent.
            studyQuizFragment = NordeNixArticleFragment.newInstance(postResponse);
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
        // Stores a "called" marker of "1" before the superclass adds its own saved state.
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }
}
