/*
 * Shows the user's bookmarked feed posts in a paged, pull-to-refresh list that can be filtered by
 * a post type picked from a popup menu. initView wires the views and listeners and starts the
 * first load. loadPosts hands control to NetworkCall, which asks getAPIB for the request (built
 * from the shared fields lastPostId and postType) and answers through SuccessCallBack or
 * ErrorCallBack. Those callbacks replace or extend posts depending on whether lastPostId is empty,
 * then showPosts binds the list and caches it for offline use. Menu choices and pull-to-refresh
 * reset lastPostId and previousTotal before reloading from the first page.
 */
package com.quarofen.app.MyProfile;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.CheckConnection;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

import app.course.curriculum.view.FeedPostView;
import app.telvofen.PostDetailFragment;
import app.feeds.adapter.FeedAdapter;
import app.util.AppHelpers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MyNotes extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkCall.MyNetworkCallBack, View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public Activity activity;
    public RecyclerView recyclerView;
    public TextView errorView, subtitleView;
    public ArrayList<PostResponse> posts;
    public FeedAdapter adapter;
    /**
     * An empty lastPostId means the first page is wanted; any other value asks for posts after
     * that id. An empty postType means all types; the other codes are set in onMenuItemClick.
     */
    public String errorMessage, lastPostId = "", postType = "";
    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout titleLayout;
    public int totalItemCount, previousTotal, visibleItemCount, firstVisibleItem;
    public TextView titleView;
    public ImageView downArrow;
    public LinearLayoutManager layoutManager;
    public boolean refreshing;
    private ArrayList<AppPermissionsRunTime.MyPermissionConstants> myPermissionConstantsArrayList;
    /**
     * onRequestPermissionsResult handles only results that carry this code; all others go to the
     * superclass.
     */
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    /**
     * multiplePermissionCounter counts denied rounds and is never reset, so the second denial in
     * this activity's life shows the dialog instead of asking again.
     */
    private int multiplePermissionCounter = 0, types;
    /**
     * The next page is requested once the unseen items below the screen are no more than this
     * many.
     */
    private int visibleThreshold = 2;
    /**
     * Starts true so that the first scroll past a loaded page only records previousTotal and does
     * not request a page yet.
     */
    private boolean loading = true;

    public static PostDetailFragment newPostDetailFragment() {
        return new PostDetailFragment();
    }

    /**
     * Must run after setContentView because it looks up views. It empties posts and lastPostId so
     * the first load replaces the list.
     */
    private void initView() {
        posts = new ArrayList<>();
        lastPostId = "";
        errorView = (TextView) findViewById(R.id.errorTV);
        subtitleView = (TextView) findViewById(R.id.toolbarsubtitleTV);
        titleView = (TextView) findViewById(R.id.toolbartitleTV);
        downArrow = (ImageView) findViewById(R.id.downarrowIV);
        recyclerView = (RecyclerView) findViewById(R.id.feedRV);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.myNotes_SRL);
        toolbar = findViewById(R.id.myNotes_toolbar);
        titleLayout = (RelativeLayout) findViewById(R.id.titleRL);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back);
        subtitleView.setText(getString(R.string.allpost));

        // activity is assigned in onCreate before initView runs, so the layout manager gets a live
        // context.
        layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Paging starts only once at least 10 items are loaded; a shorter list is treated
                // as complete and never asks for more.
                if (totalItemCount >= 10) {
                    if (loading) {
                        // A grown item count means the awaited page has arrived. For example, with
                        // previousTotal 0 and 10 items now, loading turns false and previousTotal
                        // becomes 10.
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    // With 20 items, 5 visible and the first visible at position 13: 20 - 5 = 15
                    // and 13 + 2 = 15, so the next page is requested.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        // walk back from the last post and stop at the first one with an id
                        for (int i = 0; i < totalItemCount; i++) {
                            if ((posts.get(totalItemCount - 1 - i).getId()) != null) {
                                lastPostId = posts.get(totalItemCount - 1 - i).getId();
                                i = totalItemCount;
                            }
                        }
                        loadPosts(false);
                        // Set right after the request so later scroll events send no duplicate
                        // request until the item count grows past previousTotal.
                        loading = true;
                    }
                }
            }
        });

        // true shows the refresh spinner while the first page loads.
        loadPosts(true);

        swipeRefresh.setOnRefreshListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        downArrow.setOnClickListener(this);

        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries come from the postTypeArray resource, and onMenuItemClick matches each
                // entry by its localized title, so the array and the string resources must use the
                // same text.
                PopupMenu menu = new PopupMenu(activity, subtitleView, Gravity.LEFT);
                String[] cards = getResources().getStringArray(R.array.postTypeArray);

                for (String type : cards) {
                    menu.getMenu().add(type);
                }

                menu.setOnMenuItemClickListener(MyNotes.this);
                menu.show();
            }
        });
    }

    /**
     * Asks for read and write storage access. If either is missing, the result arrives later in
     * onRequestPermissionsResult.
     */
    public void requestStoragePermissions(int type) {
        this.types = type;
        myPermissionConstantsArrayList = new ArrayList<>();
        myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);

        // If both permissions are already held, the pending click runs now. Otherwise it runs from
        // onRequestPermissionsResult, which expects the same request code.
        if (AppPermissionsRunTime.checkPermission(activity, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE))
            FeedPostView.performPendingClick();
    }

    @Override
    public void ErrorCallBack(String errorlog, String APIName, String endPoint) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
            refreshing = false;
        }
        switch (APIName) {
            case "fanwall/fan_wall/get_fan_wall_for_user":
                if (lastPostId.equals("")) {
                    posts = new ArrayList<>();
                    errorMessage = errorlog;
                    showPosts();
                } else {
                    loading = false;
                }
                break;
        }
        if (errorlog.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {

        } else if (errorlog.equals("Something went wrong")) {

        }

    }

    @Override
    public void SuccessCallBack(JSONObject response, String APIName, String endPoint, boolean fromServer) throws JSONException {
        Gson gson = new Gson();
        boolean status = response.optBoolean("status");
        JSONArray jsonArray;
        if (status) {
            jsonArray = response.getJSONArray("data");

            switch (APIName) {
                case "fanwall/fan_wall/get_fan_wall_for_user":
                    if (lastPostId == null) {
                        posts = new ArrayList<>();
                    }
                    // Only the first page replaces the list; later pages are appended to it.
                    if (lastPostId.equals("")) {
                        posts = new ArrayList<>();
                    }

                    String res = " " + response;

                    // An empty page still reaches showPosts. On the first page that means the
                    // offline cache or the empty message is shown.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array item is parsed on its own into a PostResponse with the
                            // shared Gson instance and appended in server order.
                            PostResponse post = AppHelpers.parseJsonArrayItem(jsonArray, i, gson, PostResponse.class);
                            posts.add(post);
                        }
                    }
                    showPosts();
                    // The spinner is stopped after the list is bound, so it stays up until the
                    // data is on screen.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                        refreshing = false;
                    }
                    break;
            }
        } else {
            if (lastPostId.equals("")) {
                RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
            }
        }


    }

    @Override
    public Call<ResponseBody> getAPIB(String apiName, String response, WebInterface webInterface) {
        // the saved (bookmarked) posts of the chosen type, after lastPostId
        return webInterface.API_FEED_CALL(apiName, ApiBody.of("user_id", Helper.getUserID(), "last_post_id", lastPostId, "post_type", postType, "bookmarked", "1"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.downarrowIV) {
            titleLayout.performClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);
        setContentView(R.layout.activity_saved_notes);
        // Set before initView, which passes activity to the layout manager, the popup menu and the
        // network helpers.
        activity = this;
        initView();

    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.allpost))) {
            postType = "";
            subtitleView.setText(getString(R.string.allpost));
        } else if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.mcq))) {
            postType = "1";
            subtitleView.setText(getString(R.string.mcq));
        } else if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.quiz))) {
            postType = "2";
            subtitleView.setText(getString(R.string.quiz));
        } else if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.videos))) {
            postType = "3";
            subtitleView.setText(getString(R.string.videos));
        } else if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.articles))) {
            postType = "4";
            subtitleView.setText(getString(R.string.articles));
        } else if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.concepts))) {
            postType = "5";
            subtitleView.setText(getString(R.string.concepts));
        } else if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.questions))) {
            postType = "7";
            subtitleView.setText(getString(R.string.questions));
        } else {
            return false;
        }
        lastPostId = "";
        // Without this reset, the scroll listener would compare the new type's item count with the
        // old list's count.
        previousTotal = 0;
        loadPosts(true);
        return true;
    }


    @Override
    public void onRefresh() {
        if (CheckConnection.isConnection(activity)) {
            swipeRefresh.setRefreshing(true);
            refreshing = true;
            lastPostId = "";
            firstVisibleItem = 0;
            previousTotal = 0;
            visibleItemCount = 0;
            loadPosts(true);
        } else {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        if (requestCode == REQUEST_CODE_PERMISSION_MULTIPLE) {
            boolean shouldRequestPermissionAgain = false;

            // One denied permission is enough: the loop stops at the first result that is not
            // granted and counts one denied round.
            for (int i = 0; i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    shouldRequestPermissionAgain = true;
                    multiplePermissionCounter++;
                    break;
                }
            }

            if (shouldRequestPermissionAgain) {
                // The first denial asks again with the same list and request code; the second
                // shows a dialog instead.
                if (multiplePermissionCounter >= 2) {
                    Helper.aDialogOnPermissionDenied(activity);
                } else
                    AppPermissionsRunTime.checkPermission(activity, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);
            } else
                FeedPostView.performPendingClick();

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface apiService =
                AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(MyNotes.this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds whatever is in posts. A non-empty list is shown and saved as the offline cache. An
     * empty list shows the cached list only when the device is offline and a cache exists;
     * otherwise the empty message is shown.
     */
    public void showPosts() {
        if (lastPostId != null) {
            if (posts.size() > 0) {
                errorView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Every non-empty result overwrites the cache, so it holds all pages loaded so far
                // for the current post type.
                Helper.getStorageInstance(activity).addRecordStore("offline_savednotes", posts);
                // A new adapter is built on every call, so an appended page rebinds the whole list
                // rather than only the new items.
                adapter = new FeedAdapter(activity, posts, activity);
                recyclerView.setAdapter(adapter);
            } else {
                if (Helper.getStorageInstance(activity).getRecordObject("offline_savednotes") != null && !Helper.isConnected(activity)) {
                    errorView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    posts = (ArrayList<PostResponse>) Helper.getStorageInstance(activity).getRecordObject("offline_savednotes");
                    adapter = new FeedAdapter(activity, posts, activity);
                    recyclerView.setAdapter(adapter);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    errorView.setText(getResources().getString(R.string.dontsave));
                }
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadPosts(boolean refresh) {
        // The spinner is changed only when it is not already showing, so a pull-to-refresh keeps
        // its spinner until a callback stops it.
        if (!swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(refresh);
            refreshing = refresh;
        }
        String px = "";
        // The request body comes from getAPIB, not from px, so lastPostId and postType must be set
        // before this call.
        new NetworkCall(this, this).NetworkAPICall("fanwall/fan_wall/get_fan_wall_for_user", px, true);
    }


}
