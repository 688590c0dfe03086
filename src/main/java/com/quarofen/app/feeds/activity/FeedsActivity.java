/*
 * Hosts the feed screen on a base navigation activity: setupContent applies the stored language
 * and reads notification extras, and the practice fragment is supplied as the content. The list
 * getters read the cached master feed response from SharedPreference and return banners, courses,
 * experts, people and videos, taking a shuffled 30% sample of any list longer than 20. The static
 * follow updaters edit that cached response and store it back, while the static pending flags let
 * other code queue work that onResume applies to a visible FeedFragment. onResume registers a
 * broadcast receiver that onPause unregisters, so those two calls stay paired.
 */
package com.quarofen.app.feeds.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quarofen.app.R;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.model.Banner;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.People;
import com.quarofen.app.model.Video;

import app.practice.IBTPracticeFragment;
import app.course.curriculum.view.FeedPostView;
import app.telvofen.FeedFragment;
import app.feeds.adapter.FeedAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FeedsActivity extends BaseABNavActivity {


    /**
     * Reloaded from SharedPreference at the start of each getter, so it always holds the most
     * recently read response.
     */
    public MasterFeedsHitResponse masterHitResponse;

    public BroadcastReceiver mainReceiver;
    public int notificationCode;
    public String intentType;
    public String courseId, fileId, topicId, tileType, tileId, revertApi;

    /**
     * Static so a flag set while this activity is paused is still there when it resumes; each one
     * is cleared once handled.
     */
    public static boolean refreshFeedsPending = false;
    public static boolean pendingPostUpdate = false, pendingPostLike = false, pendingPostUnlike = false;

    public final int requestCodeFirst = 100;
    public final int requestCodeSecond = 101;
    private int types;
    private ArrayList<AppPermissionsRunTime.MyPermissionConstants> myPermissionConstantsArrayList;

    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    /**
     * Counts denied rounds of the multiple-permission request and is never reset here.
     */
    private int multiplePermissionCounter = 0;

    public FeedsActivity() {

    }

    /**
     * An action of 0 unfollows and any other value follows; every expert whose id matches ignoring
     * case gets the flag set and the count changed by one, so "12" becomes "11" on unfollow. The
     * stored count must parse as an integer or parseInt throws.
     */
    public static void updateExpertFollow(People expert, int myAction) {
        //Follow, unfollow
        MasterFeedsHitResponse masterHitResponse = SharedPreference.getInstance().getMasterHitResponse();
        if (masterHitResponse != null && masterHitResponse.getExpert_list() != null && masterHitResponse.getExpert_list().size() > 0) {
            for (People people : masterHitResponse.getExpert_list()) {
                if (people.getId().equalsIgnoreCase(expert.getId())) {
                    if (myAction == 0) {
                        people.setWatcher_following(false);
                        people.setFollowers_count(String.valueOf(Integer.parseInt(people.getFollowers_count()) - 1));
                    } else {
                        people.setWatcher_following(true);
                        people.setFollowers_count(String.valueOf(Integer.parseInt(people.getFollowers_count()) + 1));
                    }
                }
            }
        }
        // Runs whether or not any entry matched, storing the response as read together with any
        // edits.
        SharedPreference.getInstance().setMasterHitData(masterHitResponse);
    }

    /**
     * Same follow or unfollow update as for experts, applied to the people-you-may-know list.
     */
    public static void updateSuggestedPeopleFollow(People expert, int myAction) {
        //Follow, unfollow
        MasterFeedsHitResponse masterHitResponse = SharedPreference.getInstance().getMasterHitResponse();
        if (masterHitResponse != null && masterHitResponse.getPeople_you_may_know_list() != null && masterHitResponse.getPeople_you_may_know_list().size() > 0) {
            for (People people : masterHitResponse.getPeople_you_may_know_list()) {
                if (people.getId().equalsIgnoreCase(expert.getId())) {
                    if (myAction == 0) {
                        people.setWatcher_following(false);
                        people.setFollowers_count(String.valueOf(Integer.parseInt(people.getFollowers_count()) - 1));
                    } else {
                        people.setWatcher_following(true);
                        people.setFollowers_count(String.valueOf(Integer.parseInt(people.getFollowers_count()) + 1));
                    }
                }
            }
        }
        SharedPreference.getInstance().setMasterHitData(masterHitResponse);
    }

    @Override
    public void setupContent() {

        // Language 1 and 2 apply the stored "app_lang", defaulting to en and hi respectively; any
        // other value leaves the locale as it is.
        int lang = SharedPreference.getInstance().getInt("language");
        if (lang == 1) {
            Helper.changeLang(SharedPreference.getInstance().getString("app_lang", "en"), this);
        } else if (lang == 2) {
            Helper.changeLang(SharedPreference.getInstance().getString("app_lang", "hi"), this);
        }
        if (getIntent().getExtras() != null) {
            intentType = getIntent().getExtras().getString("type");
        }
        // Without extras these fields keep their defaults: null strings and a notification code of
        // 0.
        if (getIntent().getExtras() != null) {
            notificationCode = getIntent().getExtras().getInt("notification_code");
            courseId = getIntent().getExtras().getString("course_id");
            fileId = getIntent().getExtras().getString("file_id");
            topicId = getIntent().getExtras().getString("topic_id");
            tileType = getIntent().getExtras().getString("tile_type");
            tileId = getIntent().getExtras().getString("tile_id");
            revertApi = getIntent().getExtras().getString("revert_api");
        }
    }

    @Override
    public Fragment getFragment() {
        // Returns a new practice fragment on each call.
        return IBTPracticeFragment.newInstance();
    }

    public Banner getRandomBanner() {
        masterHitResponse = SharedPreference.getInstance().getMasterHitResponse();
        if (masterHitResponse != null && masterHitResponse.getBanner_list() != null && masterHitResponse.getBanner_list().size() > 0) {
            // Any banner in the list can come out. Returns null when there are no
            // banners.
            Random r = new Random();
            return masterHitResponse.getBanner_list().get(r.nextInt(masterHitResponse.getBanner_list().size()));
        }
        return null;
    }

    public ArrayList<Course> getSuggestedCourses() {
        masterHitResponse = SharedPreference.getInstance().getMasterHitResponse();
        ArrayList<Course> courseList = new ArrayList<>();
        if (masterHitResponse != null && masterHitResponse.getSuggested_course() != null && masterHitResponse.getSuggested_course().size() > 0) {
            // Lists longer than 20 are cut down to a shuffled 30%
            int size = masterHitResponse.getSuggested_course().size() > 20 ? masterHitResponse.getSuggested_course().size() * 30 / 100 : masterHitResponse.getSuggested_course().size();
            // Shuffles the list inside the cached response object in place, so the first size
            // entries are a random sample.
            Collections.shuffle(masterHitResponse.getSuggested_course());
            for (int i = 0; i < size; i++) {
                courseList.add(masterHitResponse.getSuggested_course().get(i));
            }
        }
        return courseList;
    }

    /**
     * Type 0 samples like the suggested courses, type 1 returns the full list, and any other type
     * returns only the self entry added below, if any.
     */
    public ArrayList<People> getExperts(int type) {
        masterHitResponse = SharedPreference.getInstance().getMasterHitResponse();
        ArrayList<People> expertList = new ArrayList<>();
        if (masterHitResponse != null && masterHitResponse.getExpert_list() != null && masterHitResponse.getExpert_list().size() > 0) {
            if (type == 0) {
                int size = masterHitResponse.getExpert_list().size() > 20 ? masterHitResponse.getExpert_list().size() * 30 / 100 : masterHitResponse.getExpert_list().size();
                Collections.shuffle(masterHitResponse.getExpert_list());
                for (int i = 0; i < size; i++) {
                    expertList.add(masterHitResponse.getExpert_list().get(i));
                }
            } else if (type == 1) {
                expertList.addAll(masterHitResponse.getExpert_list());
            }
            // When the logged-in user is flagged as an expert ("1"), an entry built from their own
            // profile goes first; this only happens when the cached expert list is non-empty.
            if (SharedPreference.getInstance().getLoggedInUser() != null && !TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getIs_expert()) && SharedPreference.getInstance().getLoggedInUser().getIs_expert().equals("1")) {
                People teacher = new People();
                teacher.setId(Helper.getUserID());
                teacher.setName(SharedPreference.getInstance().getLoggedInUser().getName());
                teacher.setProfile_picture(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                teacher.setFollowers_count(SharedPreference.getInstance().getLoggedInUser().getFollowers_count());
                expertList.add(0, teacher);
            }
        }
        return expertList;
    }

    /**
     * Samples the same way as getExperts, by type, but never adds the logged-in user.
     */
    public ArrayList<People> getPeopleYouMayKnow(int type) {
        masterHitResponse = SharedPreference.getInstance().getMasterHitResponse();
        ArrayList<People> peopleYouMayKnow = new ArrayList<>();
        if (masterHitResponse != null && masterHitResponse.getPeople_you_may_know_list() != null && masterHitResponse.getPeople_you_may_know_list().size() > 0) {
            if (type == 0) {
                int size = masterHitResponse.getPeople_you_may_know_list().size() > 20 ? masterHitResponse.getPeople_you_may_know_list().size() * 30 / 100 : masterHitResponse.getPeople_you_may_know_list().size();
                Collections.shuffle(masterHitResponse.getPeople_you_may_know_list());
                for (int i = 0; i < size; i++) {
                    peopleYouMayKnow.add(masterHitResponse.getPeople_you_may_know_list().get(i));
                }
            } else if (type == 1) {
                peopleYouMayKnow.addAll(masterHitResponse.getPeople_you_may_know_list());
            }

        }
        return peopleYouMayKnow;
    }

    /**
     * Uses the same 30% shuffled sample rule as the suggested courses.
     */
    public ArrayList<Video> getSuggestedVideos() {
        masterHitResponse = SharedPreference.getInstance().getMasterHitResponse();
        ArrayList<Video> videoList = new ArrayList<>();
        if (masterHitResponse != null && masterHitResponse.getSuggested_videos() != null && masterHitResponse.getSuggested_videos().size() > 0) {
            int size = masterHitResponse.getSuggested_videos().size() > 20 ? masterHitResponse.getSuggested_videos().size() * 30 / 100 : masterHitResponse.getSuggested_videos().size();
            Collections.shuffle(masterHitResponse.getSuggested_videos());
            for (int i = 0; i < size; i++) {
                videoList.add(masterHitResponse.getSuggested_videos().get(i));
            }
        }
        return videoList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling the field stops a second pause from unregistering again, which Android rejects
        // with an IllegalArgumentException for a receiver that is not registered.
        if (mainReceiver != null) {
            unregisterReceiver(mainReceiver);
            mainReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        if (requestCode == REQUEST_CODE_PERMISSION_MULTIPLE) {
            boolean isPermissionDenied = false;
            // Stops at the first denied entry, so the counter rises by at most one per result.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isPermissionDenied = true;
                    multiplePermissionCounter++;
                    break;
                }
            }
            if (isPermissionDenied) {
                // Example: the first denial brings the counter to 1 and asks again with the same
                // permissions; the second brings it to 2 and shows the denial dialog, as does
                // every later denial, since the counter is not reset here.
                if (multiplePermissionCounter >= 2) {
                    Helper.aDialogOnPermissionDenied(FeedsActivity.this);
                } else {
                    ActivityCompat.requestPermissions(FeedsActivity.this, permissions, REQUEST_CODE_PERMISSION_MULTIPLE);
                }
            } else {
                // Also reached when grantResults is empty, because the loop then finds no denial.
                FeedPostView.onPermissionsGranted();
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is rebuilt and registered on every resume and released in onPause.
        IntentFilter i = new IntentFilter("android.intent.action.MAIN");
        mainReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int notificationCount = SharedPreference.getInstance().getInt("notification_count");
            }
        };
        // The overload that takes RECEIVER_NOT_EXPORTED exists from API 33, so older versions use
        // the two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mainReceiver, i, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mainReceiver, i);
        }

        // The pending flags are applied only when the current content is a FeedFragment; otherwise
        // they stay set for a later resume.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof FeedFragment) {
            if (refreshFeedsPending) {
                ((FeedFragment) fragment).refreshFeeds(true);
                ((FeedFragment) fragment).lastPostId = "";
                // Cleared after the refresh and the lastPostId reset, so the refresh runs once per
                // request.
                refreshFeedsPending = false;
            }
            // Update and unlike both pass mode 0 and like passes 1, all using the same post read
            // from SharedPreference; each flag is cleared even when the adapter is null, so that
            // change is not applied later.
            if (pendingPostUpdate) {
                FeedAdapter adapter = ((FeedFragment) fragment).adapter;
                if (adapter != null) {
                    adapter.applyPostChange(SharedPreference.getInstance().getPost(), 0);
                }
                pendingPostUpdate = false;
            }
            if (pendingPostLike) {
                FeedAdapter adapter = ((FeedFragment) fragment).adapter;
                if (adapter != null) {
                    adapter.applyPostChange(SharedPreference.getInstance().getPost(), 1);
                }
                pendingPostLike = false;
            }
            if (pendingPostUnlike) {
                FeedAdapter adapter = ((FeedFragment) fragment).adapter;
                if (adapter != null) {
                    adapter.applyPostChange(SharedPreference.getInstance().getPost(), 0);
                }
                pendingPostUnlike = false;
            }
        }
    }
}
