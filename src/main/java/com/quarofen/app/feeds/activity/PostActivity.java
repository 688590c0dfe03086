/*
 * Hosts one of several feed screens, chosen by the "frag_type" intent extra. initViews copies the
 * intent extras into public fields, and getFragment switches on fragType to pick the fragment, set
 * the toolbar title and visibility, and pass those fields as arguments. Tag and person picks come
 * back through the TagListener and TagSelectionListener callbacks. Those picks, like permission
 * results, are routed to the current mFragment by its runtime type. The three People lists are
 * static, so every instance of this activity shares them.
 */
package com.quarofen.app.feeds.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.BaseABNoNavActivity;
import com.quarofen.app.model.Course_subject_master;
import com.quarofen.app.model.People;
import com.quarofen.app.model.Tags;

import app.telvofen.CongratulationFragment;
import app.telvofen.FollowExpertFragment;
import app.telvofen.MentorEligibilityFragment;
import app.telvofen.NewPostFragment;
import app.telvofen.PostDetailFragment;
import app.telvofen.RegistrationFragment;
import app.telvofen.SuggestedPostFragment;
import app.telvofen.TagPeopleDialogFragment;
import app.telvofen.TagPickerFragment;
import app.telvofen.YoutubeFragment;

import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PostActivity extends BaseABNoNavActivity implements TagPickerFragment.TagListener, TagPeopleDialogFragment.TagSelectionListener {
    public String fragType, postType, postId, youtubeId, commentId;
    /**
     * Static, so shared by every PostActivity instance; initViews replaces it with a new empty
     * list each time it runs.
     */
    public static ArrayList<People> allPeople;
    public static ArrayList<People> suggestedPeople;
    public static ArrayList<People> followingPeople;
    public boolean isLoading = false;
    public boolean isFollowing = false, isMentor = false;
    private String title;

    public boolean isCommentMode = false, isCommonPeopleMode = false;
    /**
     * Read from the logged-in user once, when the activity object is constructed, and not
     * reassigned in this class.
     */
    public int expertFollowing = SharedPreference.getInstance().getLoggedInUser().getExpert_following();

    public int requestCodeOne = 2928;
    public int requestCodeTwo = 2929;
    public int requestCodeThree = 311;
    public PostResponse post;
    public ArrayList<PostResponse> suggestedPosts;
    public ArrayList<People> commonPeople;
    public String subCat;
    public StreamResponse stream;
    public Course_subject_master subject;
    public int newPostType;
    public int commonPeopleType = 0;
    public String selectedIds;
    public LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> streamSubStreams;
    /**
     * Relies on the fields initViews fills, so it has to run after initViews; a null fragType
     * makes the string switch throw NullPointerException, and an unknown one returns null.
     */
    @Override
    public Fragment getFragment() {
        switch (fragType) {
            case "registration":
                setToolbarTitle(getString(R.string.professional_stream));
                return RegistrationFragment.newInstance(postType);
            case "post_frag":
                toolbar.setVisibility(View.GONE);
                setToolbarTitle(getString(R.string.new_post));
                // The two-argument factory is used only when the intent carried "new_post_type",
                // which is also the only case where initViews assigns newPostType.
                if (getIntent().getExtras().containsKey("new_post_type"))
                    return NewPostFragment.newInstance(post, newPostType);
                else
                    return NewPostFragment.newInstance(post);
            case "follow_the_expert_first":
                toolbar.setVisibility(View.GONE);
               return FollowExpertFragment.newInstance();
            case "sub_cat":
                toolbar.setVisibility(View.VISIBLE);
                // The title field is only read from the intent when the "sub_cat" extra is
                // present, so otherwise this title is null.
                setToolbarTitle(title);
                return FollowExpertFragment.newInstance();
            case "comment":
                // With a comment id the post is passed as null and the comment id takes the id
                // slot; without one the post and its id are passed.
                if (!TextUtils.isEmpty(commentId))
                    return PostDetailFragment.newInstance(null, fragType, commentId, null);
                else
                    return PostDetailFragment.newInstance(post, fragType, postId);
            case "congratulations":
                toolbar.setVisibility(View.VISIBLE);
                // The logged-in name is formatted into the title, so a name X gives "X's Post".
                setToolbarTitle(String.format("%s's Post", AppHelpers.getLoggedInName()));
                return CongratulationFragment.newInstance(stream, subject, newPostType, post);
            case "comment_list":
                if (!TextUtils.isEmpty(commentId))
                    return PostDetailFragment.newInstance(post, fragType, commentId, postId);
                break;
            case "youtube":
                return YoutubeFragment.newInstance(youtubeId);
            case "list_view_all":
                setToolbarTitle(getString(R.string.people_you_may_know));
                // This case and the expert case below build the same people fragment from the
                // intent's list and type and differ only in the toolbar title.
                return PostDetailFragment.newPeopleInstance(fragType, commonPeopleType, commonPeople);
            case "list_expert_view_all":
                setToolbarTitle(getString(R.string.meet_the_expert));
                return PostDetailFragment.newPeopleInstance(fragType, commonPeopleType, commonPeople);
            case "notification":
                setToolbarTitle(getString(R.string.Anouncement));
                return PostDetailFragment.newInstance(post, fragType, postId);
            case "like_list":
                setToolbarTitle(getString(R.string.likes));
                return PostDetailFragment.newInstance(post, fragType, postId);
            case "reward_transaction_fragment":
                setToolbarTitle(getString(R.string.reward_transaction));
                return PostDetailFragment.newInstance(fragType);
            case "suggested_post":
                toolbar.setVisibility(View.VISIBLE);
                setToolbarTitle(getString(R.string.suggested_post));
                return SuggestedPostFragment.newInstance(fragType, suggestedPosts);
            case "post_mentor":
                toolbar.setVisibility(View.VISIBLE);
                setToolbarTitle(getString(R.string.mentor_eligibility));
                return MentorEligibilityFragment.newInstance();
            default:
                return null;
        }
        // a comment list without a comment id is shown like an announcement
        setToolbarTitle(getString(R.string.Anouncement));
        return PostDetailFragment.newInstance(post, fragType, postId);
    }

    @Override
    public void initViews() {
        if (getIntent().getExtras() != null) {
            post = null;
            fragType = getIntent().getExtras().getString("frag_type");
            postId = getIntent().getExtras().getString("post_id");
            post = (PostResponse) getIntent().getExtras().getSerializable("post");
            postType = getIntent().getExtras().getString("type");
            youtubeId = getIntent().getExtras().getString("youtube_id");
            commonPeople = (ArrayList<People>) getIntent().getExtras().getSerializable("people_list_common");
            suggestedPosts = (ArrayList<PostResponse>) getIntent().getExtras().getSerializable("suggested_arraylist");
            // getInt yields 0 when the extra is missing, which matches the field's default of 0.
            commonPeopleType = getIntent().getExtras().getInt("common_people_type");
            commentId = getIntent().getExtras().getString("comment_id");
            // Without this key newPostType keeps its previous value, which is 0 on a new instance.
            if (getIntent().getExtras().containsKey("new_post_type"))
                newPostType = getIntent().getExtras().getInt("new_post_type");
            if (getIntent().getExtras().containsKey("sub_cat")) {
                subCat = getIntent().getExtras().getString("sub_cat");
                title = getIntent().getExtras().getString("title");
            }
            // The "subject" key gates both reads, so stream is taken only when a subject was sent;
            // the congratulations screen uses both.
            if (getIntent().getExtras().containsKey("subject")) {
                stream = (StreamResponse) getIntent().getExtras().getSerializable("stream");
                subject = (Course_subject_master) getIntent().getExtras().getSerializable("subject");
            }

        }
        // Runs even when there are no extras, so the shared list always starts empty here.
        allPeople = new ArrayList<>();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // Only the notification screen gets a menu; its first item's title is wrapped in a span so the
    // whole text, from 0 to its length, is drawn in white.
    if(fragType.equals("notification")) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        MenuItem item = menu.getItem(0);
        SpannableString spanString = new SpannableString(menu.getItem(0).getTitle().toString());
        spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanString.length(), 0); //fix the color to white
        item.setTitle(spanString);
        return true;
    }
    return super.onCreateOptionsMenu(menu);
}
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns false for every item, so the selection is not consumed here and normal menu
        // handling continues.
        return false;
    }


    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
    }

    public void appendSelectedId(String selectedId){
        // The first id is stored as is, so no separator comes before it; later ids are passed with
        // a "," separator and the existing text to AppHelpers.appendThreeBuild.
        selectedIds = TextUtils.isEmpty(selectedIds) ? selectedId : AppHelpers.appendThreeBuild(new StringBuilder(), selectedIds, ",", selectedId);
    }

    public void dispatchPerson(People p){
        // The order of checks matters: the common-people test must come before the general
        // PostDetailFragment branch, or it would never be reached. Any other fragment type ignores
        // the person.
        if(mFragment instanceof NewPostFragment)
            ((NewPostFragment)mFragment).addPerson(p);
        else if(mFragment instanceof PostDetailFragment && isCommonPeopleMode)
            ((PostDetailFragment) mFragment).commentAdapter.taggingAdapter.addPerson(p);
        else if(mFragment instanceof PostDetailFragment){
            ((PostDetailFragment)mFragment).addTaggedPerson(p);
        }
    }

    @Override
    public boolean addBackButton() {
        return true;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only NewPostFragment receives the result from here, after its activityListener is
        // pointed back at this activity; super is still called for every request.
        if(mFragment instanceof NewPostFragment){
           ((NewPostFragment)mFragment).activityListener = this;
            mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showTag(Tags tag) {
        // A picked tag is shown and its id stored only when NewPostFragment is current; otherwise
        // the tag is dropped.
        if (mFragment instanceof NewPostFragment) {
            ((NewPostFragment) mFragment).tagTextView.setVisibility(View.VISIBLE);
            ((NewPostFragment) mFragment).tagTextView.setText(tag.getText());
            ((NewPostFragment) mFragment).tagId = tag.getId();
        }
    }

    @Override
    public void onPersonSelected(People person) {
        // People picked in the tag dialog follow the same routing as other person picks.
        dispatchPerson(person);
    }
}
