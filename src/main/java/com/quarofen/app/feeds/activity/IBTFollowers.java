/*
 * Shows one of three paged lists for a profile in a single RecyclerView: its followers, the
 * accounts it follows, or its posts, chosen by the AdapterType extra. loadData picks the endpoint
 * for the active list. NetworkCall then calls back getAPIB to build the request, and
 * SuccessCallBack or ErrorCallBack with the result; a successful or failed response for a known
 * endpoint leads to that list's update method, which draws the rows or an empty-list message. Each
 * list keeps the id of its last loaded row as a cursor. An empty cursor means a first page, so the
 * list is replaced and a new adapter set; otherwise rows are appended and the existing adapter
 * notified.
 */
package com.quarofen.app.feeds.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import app.util.AppHelpers;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.FollowResponse;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import app.feeds.adapter.FeedAdapter;
import app.feeds.adapter.FollowPeopleAdapter;
import com.quarofen.app.model.User;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class IBTFollowers extends AppCompatActivity implements NetworkCall.MyNetworkCallBack {
    /**
     * Intent extra key whose int value, one of the three constants below, selects both the list
     * loaded and the toolbar title.
     */
    public static final String ADAPTER_TYPE = "AdapterType";
    public static final int FOLLOWERS_ADAPTER = 1;
    public static final int FOLLOWING_ADAPTER = 2;
    public static final int FEED_ADAPTER = 3;
    public FeedAdapter feedAdapter;
    private String errorMessage;
    public String lastApiUrl;
    private ArrayList<PostResponse> feedArrayList;
    /**
     * Per-list cursors holding the id of the last row loaded; while one is empty, the next
     * response for that list is treated as a first page.
     */
    public String lastFeedId = "", lastFollowerId = "", lastFollowingId = "";
    private ArrayList<FollowResponse> followingArrayList, followersArrayList;
    private FollowPeopleAdapter peopleFollowRVAdapter;
    private NetworkCall networkCall;
    public int adapterType = FEED_ADAPTER;
    private int type;
    public User user;
    public ImageView backButton;
    public TextView errorView, titleView;
    public RecyclerView recyclerView;
    /**
     * Scroll bookkeeping: previousTotal is the item count after the last page arrived, and a
     * larger count later is what clears the loading flag.
     */
    public int previousTotal, visibleItemCount, totalItemCount, firstVisibleItem;
    public String userId;
    public RelativeLayout toolbarLayout;
    private LinearLayoutManager layoutManager;
    // Keep track of the items which are loading
    private boolean loading = true;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_ibtfollowers);
        // Without extras, adapterType stays FEED_ADAPTER and user stays null, so the feed branch
        // of loadData shows the empty state.
        if (getIntent().getExtras() != null) {
            Bundle intent = getIntent().getExtras();
            adapterType = intent.getInt(ADAPTER_TYPE);
            try {
                // A failing cast or lookup is caught here, leaving user null if the cast failed
                // and type at 0.
                user = (User) getIntent().getExtras().getSerializable("user");
                type = intent.getInt("type");
            } catch (Exception e) {
                e.getMessage();
            }
            userId = intent.getString("user_id");
        }
        recyclerView = findViewById(R.id.ibt_followers_RV);
        errorView = findViewById(R.id.errorTV);
        toolbarLayout = findViewById(R.id.ibt_followers_toolbar);
        titleView = toolbarLayout.findViewById(R.id.title);
        // Any other adapterType value leaves the title text unchanged and, in loadData, matches no
        // branch, so nothing is requested.
        if (adapterType == FOLLOWERS_ADAPTER)
            titleView.setText(getResources().getString(R.string.followers));
        else if (adapterType == FOLLOWING_ADAPTER)
            titleView.setText(getResources().getString(R.string.following));
        else if (adapterType == FEED_ADAPTER)
            titleView.setText(getResources().getString(R.string.my_activity));
        backButton = toolbarLayout.findViewById(R.id.ibt_toolbar_back);
        networkCall = new NetworkCall(this, this);
        feedArrayList = new ArrayList<>();
        followingArrayList = new ArrayList<>();
        followersArrayList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // loading starts true with previousTotal 0, so the first non-empty list clears it;
                // after that it clears only once a requested page has grown the item count.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Next page when more than 10 items exist, no request is pending, and at most
                // visibleThreshold rows remain below the first visible one. Example: 20 items, 8
                // on screen, first visible 8 gives 20 - 8 = 12 < 8 + 5 = 13, so a request is made.
                // The cursor is read at index totalItemCount - 1, so the active list must hold
                // exactly as many rows as the adapter.
                if (totalItemCount > 10 && !loading && (totalItemCount - visibleItemCount) < (firstVisibleItem
                        + visibleThreshold)) {
                    // End has been reached, load the next page
                    if (adapterType == FEED_ADAPTER)
                        lastFeedId = feedArrayList.get(totalItemCount - 1).getId();
                    else if (adapterType == FOLLOWING_ADAPTER)
                        lastFollowingId = followingArrayList.get(totalItemCount - 1).getId();
                    else if (adapterType == FOLLOWERS_ADAPTER)
                        lastFollowerId = followersArrayList.get(totalItemCount - 1).getId();
                    // A second argument of 1 forces a request regardless of list state, carrying
                    // the cursor just set. Setting loading afterwards blocks further requests
                    // until the item count grows.
                    loadData(false, 1);
                    loading = true;
                }
            }
        });

        // adapterType is passed as the second argument. The followers list (value 1) therefore
        // always requests. Following and feed request only when the profile's count is not "0" and
        // nothing is loaded yet, and otherwise go straight to their empty or current view.
        loadData(true, adapterType);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The "called" key is written into the saved state on every save.
        savedInstanceState.putString("called", "1");
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface apiInterface = AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    // Requests the list for the current adapter type; with a second argument other than 1
    // the request is only made while nothing has been loaded yet.
    public void loadData(boolean load, int adapterType) {
        // The followers and following branches read counts from user, so user must be non-null for
        // them; only the feed branch checks for null. Counts are compared as strings, so only the
        // exact text "0" counts as empty.
        if (this.adapterType == FOLLOWERS_ADAPTER) {
            if (adapterType == 1 || (!user.getFollowers_count().equals("0") && followersArrayList.size() == 0)) {
                networkCall.NetworkAPICall("user/user_follow/followers_list", "", load);
            } else {
                updateFollowersList();
            }
        } else if (this.adapterType == FOLLOWING_ADAPTER) {
            if (adapterType == 1 || (!user.getFollowing_count().equals("0") && followingArrayList.size() == 0)) {
                networkCall.NetworkAPICall("user/user_follow/following_list", "", load);
            } else {
                updateFollowingList();
            }
        } else if (this.adapterType == FEED_ADAPTER) {
            if (adapterType == 1 || (user != null && !user.getPost_count().equals("0") && feedArrayList.size() == 0)) {
                networkCall.NetworkAPICall("fanwall/fan_wall/get_fan_wall_for_user", "", load);
            } else {
                updateFeedList();
            }
        }
    }


    @Override
    public Call<ResponseBody> getAPIB(String url, String baseurl, WebInterface apiService) {
        // The list of the profile's user, after the last row loaded of that list.
        String lastId = url.endsWith("followers_list") ? lastFollowerId : url.endsWith("following_list") ? lastFollowingId : lastFeedId;
        // last_id carries the cursor of the list being requested, while last_post_id always
        // carries the feed cursor, whichever endpoint is called.
        return apiService.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID(), "profile_id", userId, "last_id", lastId, "last_post_id", lastFeedId));
    }

    @Override
    public void ErrorCallBack(String string, String rpm, String url) {
        // The message is kept and the list for the failed endpoint redrawn. With an empty cursor
        // and no rows, this shows the empty-list message; on a later page the rows already shown
        // stay. Endpoints not listed are ignored.
        errorMessage = string;
        switch (rpm) {
            case "user/user_follow/followers_list":
                updateFollowersList();
                break;
            case "fanwall/fan_wall/get_fan_wall_for_user":
                updateFeedList();
                break;
            case "user/user_follow/following_list":
                updateFollowingList();
                break;
        }
    }

    @Override
    public void SuccessCallBack(JSONObject response, String rpm, String baseUrl, boolean isOffline) throws JSONException {
        Gson jm = new Gson();
        // Success is only the string "true". A missing or different status takes the failure path,
        // which acts only while that list's cursor is empty. That path hides the list and passes auth_code
        // and message to RetrofitResponse.GetApiData.
        if (response.optString("status").equals("true")) {
            switch (rpm) {
                case "user/user_follow/followers_list":
                    JSONArray dataArray = response.getJSONArray("data");
                    // With an empty cursor this is a first page, so the list is replaced and rows
                    // from an earlier load are dropped. With a cursor set, rows are appended to
                    // the same list object the adapter already holds.
                    if (TextUtils.isEmpty(lastFollowerId))
                        followersArrayList = new ArrayList<>();
                    if (dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            // Each array element is parsed on its own into the row type, and rows
                            // are added in response order.
                            FollowResponse folllowPC = AppHelpers.parseJsonArrayItem(dataArray, i, jm, FollowResponse.class);
                            followersArrayList.add(folllowPC);
                        }
                    }
                    // Redrawing happens even when the page is empty; on a later page this only
                    // notifies the adapter.
                    updateFollowersList();
                    break;
                case "fanwall/fan_wall/get_fan_wall_for_user":
                    JSONArray feedsArray = response.getJSONArray("data");
                    if (TextUtils.isEmpty(lastFeedId))
                        feedArrayList = new ArrayList<>();
                    if (feedsArray.length() > 0) {
                        for (int i = 0; i < feedsArray.length(); i++) {
                            PostResponse feedsPC = AppHelpers.parseJsonArrayItem(feedsArray, i, jm, PostResponse.class);
                            feedArrayList.add(feedsPC);
                        }
                    }
                    updateFeedList();
                    break;
                case "user/user_follow/following_list":
                    JSONArray array = response.getJSONArray("data");
                    if (TextUtils.isEmpty(lastFollowingId))
                        followingArrayList = new ArrayList<>();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            FollowResponse followingPC = AppHelpers.parseJsonArrayItem(array, i, jm, FollowResponse.class);
                            followingArrayList.add(followingPC);
                        }
                    }
                    updateFollowingList();
                    break;
            }
        } else if (TextUtils.isEmpty(rpm.endsWith("followers_list") ? lastFollowerId : rpm.endsWith("following_list") ? lastFollowingId : lastFeedId)) {
            recyclerView.setVisibility(View.GONE);
            RetrofitResponse.GetApiData(this, response.optString("auth_code"), response.optString("message"));
        }
        String message = rpm + " " + response;
    }

    /**
     * Repeats the stored endpoint with the loader shown, using the cursors as they stand; nothing
     * happens while lastApiUrl is empty.
     */
    public void retryApiButton() {
        if (!TextUtils.isEmpty(lastApiUrl)) {
            networkCall.NetworkAPICall(lastApiUrl, "", true);
        }
    }

    /**
     * An empty cursor selects the first-page path: a new adapter, or the empty-list message when
     * no posts arrived. A set cursor selects the append path.
     */
    public void updateFeedList() {
        if (TextUtils.isEmpty(lastFeedId)) {
            recyclerView.invalidate();
            if (feedArrayList.size() > 0) {
                errorView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                feedAdapter = new FeedAdapter(this, feedArrayList, this);
                recyclerView.setAdapter(feedAdapter);
            } else {
                errorView.setText(R.string.no_feeds_found);
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // This works because SuccessCallBack appended to the list this adapter was built with;
            // the adapter comes from the first-page branch, which runs before any cursor is set.
            feedAdapter.notifyDataSetChanged();
        }
    }

    public void updateFollowersList() {
        if (TextUtils.isEmpty(lastFollowerId)) {
            recyclerView.invalidate();
            if (followersArrayList.size() > 0) {
                errorView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Without a token, user 72 is removed from the list
                if (TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getDams_tokken())) {
                    // Setting j to the size ends the loop after the first match, so at most one
                    // row is removed. The removal is made in the list itself, before the adapter
                    // is built.
                    for (int j = 0; j < followersArrayList.size(); j++) {
                        if (followersArrayList.get(j).getUser_id().equals("72")) {
                            followersArrayList.remove(j);
                            j = followersArrayList.size();
                        }
                    }
                }
                peopleFollowRVAdapter = new FollowPeopleAdapter(followersArrayList, this);
                recyclerView.setAdapter(peopleFollowRVAdapter);
            } else {
                errorView.setText(R.string.no_followers_found);
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // The shared people adapter is notified; it was last built by whichever of the two
            // people lists drew its first page.
            peopleFollowRVAdapter.notifyDataSetChanged();
        }
    }

    public void updateFollowingList() {
        // Same flow as updateFollowersList, applied to the following list and its own cursor and
        // empty-list text.
        if (TextUtils.isEmpty(lastFollowingId)) {
            recyclerView.invalidate();
            if (followingArrayList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                // Without a token, user 72 is removed from the list
                if (TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getDams_tokken())) {
                    // As in the followers list, only the first matching row is removed; assigning
                    // the size to j stops the loop.
                    for (int j = 0; j < followingArrayList.size(); j++) {
                        if (followingArrayList.get(j).getUser_id().equals("72")) {
                            followingArrayList.remove(j);
                            j = followingArrayList.size();
                        }
                    }
                }
                peopleFollowRVAdapter = new FollowPeopleAdapter(followingArrayList, this);
                recyclerView.setAdapter(peopleFollowRVAdapter);
            } else {
                errorView.setText(R.string.no_following_found);
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            peopleFollowRVAdapter.notifyDataSetChanged();
        }
    }
}
