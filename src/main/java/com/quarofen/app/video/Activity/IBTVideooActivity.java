/*
 * Shows a paged, pull-to-refresh list of videos for a category or sub-category passed in the
 * launching intent. readArguments sets subCategory, category and sortBy, then loadVideos asks
 * NetworkCall for either the favourites endpoint or the tag-list endpoint. NetworkCall builds the
 * request through getAPIB and answers through SuccessCallBack or ErrorCallBack. Each successful
 * page is parsed with Gson and appended to videoList, which the VideoAdapter shares. Scrolling
 * near the end records the last loaded id and requests the next page, and a refresh clears
 * everything and starts over.
 */
package com.quarofen.app.video.Activity;

import com.google.gson.Gson;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Video;
import com.quarofen.app.common.ApiBody;

import app.ui.adapter2.VideoAdapter;
import app.video.listener.FavouriteListener;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class IBTVideooActivity extends AppCompatActivity implements NetworkCall.MyNetworkCallBack, FavouriteListener {
    public NetworkCall networkCall;
    public RecyclerView recyclerView;
    public ArrayList<Video> videoList;
    public VideoAdapter videoAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout toolbar;
    public TextView titleTextView;
    public ImageView backButton;
    public String subCategory, category;
    private TextView errorTV;
    /**
     * Item count seen when the last page load was accepted; the scroll listener uses it to tell
     * when a requested page has arrived.
     */
    private int previousTotalItemCount = 0;
    /**
     * True while a page request is outstanding, which stops the scroll listener from firing
     * duplicate requests.
     */
    private boolean loading;
    /**
     * Number of items left below the visible window at which the next page is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Stays null on the first load and after a refresh, so those requests carry no earlier id.
     */
    private String last_video_id;
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    public LinearLayoutManager layoutManager;
    /**
     * sortBy stays a single space when the intent has no "sort_by" extra.
     */
    private String sortBy = " ", favourite = " ";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(IBTVideooActivity.this);
        setContentView(R.layout.activity_ibtvideoo);
        videoList = new ArrayList<>();
        initView();
        networkCall = new NetworkCall(this, IBTVideooActivity.this);
        // Without extras no request is made and the list stays empty.
        if (getIntent().getExtras() != null) {
            readArguments(getIntent().getExtras());
        }
    }


    private void readArguments(Bundle extras) {

        // Nothing is loaded unless "frag_type" is present.
        if (extras.containsKey("frag_type")) {

            if (extras.containsKey("video_category")) {
                // The int extra becomes a string, so 3 becomes "3", which selects the favourites
                // endpoint; subCategory is then fixed at "0".
                category = String.valueOf(extras.getInt("video_category"));
                titleTextView.setVisibility(View.VISIBLE);
                subCategory = "0";
                setTitleForCategory(category);
            } else {
                // On this path category stays null, so loadVideos and the scroll listener always
                // use the tag-list endpoint.
                subCategory = extras.getString("sub_cat");
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(extras.getString("video_category_name"));
            }

            if (extras.containsKey("sort_by")) {
                sortBy = extras.getString("sort_by");

            }
            // The boolean is passed straight to NetworkAPICall; a refresh passes false instead.
            loadVideos(true);
        }
    }

    /**
     * Values other than "1", "2" and "3" leave the title text unchanged.
     */
    private void setTitleForCategory(String category) {
        if (category.equals("1")) {
            titleTextView.setText("Latest Videos");
        } else if (category.equals("2")) {
            titleTextView.setText("Trending Videos");
        } else if (category.equals("3")) {
            titleTextView.setText("Favourite Videos");
        }
    }

    private void initView() {

        recyclerView = (RecyclerView) findViewById(R.id.ibt_frag_video_all_RV);
        toolbar = (RelativeLayout) findViewById(R.id.ibt_frag_vd_all_toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.ibt_toolbar_back);
        titleTextView = (TextView) toolbar.findViewById(R.id.title);
        errorTV = (TextView) findViewById(R.id.errorTV);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.ibt_frag_vd_all_swipe);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Paging starts only after more than 10 items have loaded, so a first page of 10
                // or fewer never triggers another request.
                if (totalItemCount > 10) {
                    if (loading) {
                        // The pending load counts as finished once the adapter holds more items
                        // than it did when the last load was accepted.
                        if (totalItemCount > previousTotalItemCount) {
                            loading = false;
                            previousTotalItemCount = totalItemCount;
                        }
                    }
                    // Example: 20 items, 6 visible, first visible at 10 gives 20 - 6 = 14, which
                    // is at most 10 + 5 = 15, so the next page is requested.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        // Runs only when the list holds at least totalItemCount entries; with 20
                        // items the id comes from index 19, the last loaded video.
                        if (videoList.size() > 0 && videoList.size() > totalItemCount - 1) {
                            last_video_id = videoList.get(totalItemCount - 1).getId();
                        }
                        loading = true;
                        // Written as "3".equals so that a null category falls through to the
                        // tag-list endpoint.
                        if ("3".equals(category)) {
                            networkCall.NetworkAPICall("video/Video_channel/get_favourite_video_list", "", true);
                        } else {
                            networkCall.NetworkAPICall("video/Video_channel/get_videos_for_tag_list", "", true);
                        }
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is notified right after clearing, so it does not bind rows that no
                // longer exist.
                videoList.clear();
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
                // Resetting the paging state makes the next request start again from the
                // beginning.
                last_video_id = null;
                previousTotalItemCount = 0;
                loading = false;
                loadVideos(false);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public Call<ResponseBody> getAPIB(String endpoint, String strings, WebInterface webInterface) {
        // Throws NullPointerException for a null endpoint.
        Objects.requireNonNull(endpoint);
        // last_video_id, subCategory and sortBy are read when the request is built, so the values
        // set by scrolling or a refresh go into that request.
        return webInterface.API_FEED_CALL(endpoint, ApiBody.of("user_id", Helper.getUserID(), "sub_cat", subCategory, "last_video_id", last_video_id, "sort_by", sortBy));
    }

    @Override
    public void ErrorCallBack(String error_message, String key, String error_code) {
        // Already loaded items stay in the list; only the error text is added.
        swipeRefreshLayout.setRefreshing(false);
        errorTV.setVisibility(View.VISIBLE);
        errorTV.setText(error_message);
    }

    @Override
    public void SuccessCallBack(JSONObject jsonObject, String endpoint, String loginType, boolean status) throws JSONException {
        swipeRefreshLayout.setRefreshing(false);
        // Endpoints other than these two are ignored.
        switch (endpoint) {
            case "video/Video_channel/get_favourite_video_list":
                // A missing "status" counts as false and takes the error branch.
                if (jsonObject.optBoolean("status")) {
                    errorTV.setVisibility(View.GONE);
                    // A missing "data" array throws JSONException, which SuccessCallBack passes on
                    // to its caller.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Every successful response is appended to the list; the adapter is created
                    // once and then notified.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject videoJson = jsonArray.getJSONObject(i);
                        Video video = new Gson().fromJson(videoJson.toString(), Video.class);
                        videoList.add(video);
                    }

                    if (videoAdapter == null) {
                        videoAdapter = new VideoAdapter(this, videoList, 1, this);
                        recyclerView.setAdapter(videoAdapter);
                    } else {
                        videoAdapter.notifyDataSetChanged();
                    }
                } else {
                    RetrofitResponse.GetApiData(IBTVideooActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));

                }
                break;

            case "video/Video_channel/get_videos_for_tag_list":
                if (jsonObject.optBoolean("status")) {
                    errorTV.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject videoJson = jsonArray.getJSONObject(i);
                        Video video = new Gson().fromJson(videoJson.toString(), Video.class);
                        videoList.add(video);
                    }
                    // The adapter holds the same videoList, so pages after the first only need a
                    // change notification.
                    if (videoAdapter == null) {
                        videoAdapter = new VideoAdapter(this, videoList, 1, this);
                        recyclerView.setAdapter(videoAdapter);
                    } else {
                        videoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Passes the server's auth_code and message to shared response handling
                    // instead of touching the list.
                    RetrofitResponse.GetApiData(IBTVideooActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));

                }
                break;
        }
    }

    @Override
    public void onFavouriteChanged(int position, String favourite) {
        // position must be a valid index in videoList, and the adapter must already exist, which
        // it does once a page has loaded.
        videoList.get(position).setIs_favourite(favourite);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just at creation.
        Helper.checkXposed(this);
    }

    public void loadVideos(boolean val) {
        // TextUtils.isEmpty covers a null category, which sends the request to the tag-list
        // endpoint.
        if (!TextUtils.isEmpty(category) && category.equals("3")) {
            networkCall.NetworkAPICall("video/Video_channel/get_favourite_video_list", "", val);
        } else {
            networkCall.NetworkAPICall("video/Video_channel/get_videos_for_tag_list", "", val);
        }
    }
}
