/*
 * Shows a paged, vertically scrolling list of videos for one tag. The list is seeded from JSON
 * that the hosting activity caches per tag, or fetched over the network when that cache reports no
 * record. loadVideos starts with the live-stream request when lastVideoId is empty; both the
 * success and error callbacks of that request chain to the tag video list request. SuccessCallBack
 * then either rebuilds or appends to videos, and refreshAdapter either binds a new adapter or
 * notifies the old one. The scroll listener decides when to fetch the next page, using loading,
 * previousTotalItemCount and pageRequestState so that requests don't overlap.
 */
package app.video.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.model.Tags;
import com.quarofen.app.model.Video;
import com.quarofen.app.model.Videotable;

import app.ui.adapter2.VideoAdapter2;
import app.ui.base.BaseFragment;
import app.video.pager.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class VideoListFragment extends BaseFragment {

    /**
     * 0 means no scroll-triggered page request is pending. The scroll listener sets it to 1 after
     * calling loadVideos(false), and the list response in SuccessCallBack sets it back to 0.
     */
    public int pageRequestState = 0;
    public static boolean sharedFlagOne, sharedFlagTwo, sharedFlagThree;
    public int previousTotalItemCount, itemCount;
    public int firstVisiblePosition, visibleChildCount;
    public TextView noVideoText;

    public Tags tag;

    /**
     * Empty means the next list response starts a fresh list. Otherwise it holds the id of the
     * last loaded item, set by the scroll listener, and the response is appended.
     */
    public String lastVideoId = "";
    public ArrayList<Video> videos = new ArrayList<>();
    public List<Video> liveVideos = new ArrayList<>();
    public String videoTableJson = "";
    /**
     * 1 when the list carries a slider placeholder entry at index 0. It is passed to the adapter's
     * constructor.
     */
    public int hasSlider = 0;
    public Video sliderVideo = null;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayoutManager layoutManager;
    public VideoAdapter2 adapter;
    public VideoPagerAdapter notifyAdapter;
    /**
     * Starts true. It turns false once the item count grows past previousTotalItemCount, and it is
     * set back to true right after a next-page load is triggered.
     */
    private boolean loading = true;
    /**
     * Recomputed in onScrolled as 20% of total_item_count using integer division. For example, 20
     * items give 4 and 4 items give 0.
     */
    private int visibleThreshold = 3;
    private String sort_by = "";
    private int pagecount = 1;
    /**
     * Length of the first page's data array. Scroll paging is only considered once the adapter
     * holds at least this many items.
     */
    private int total_item_count = 0;
    private RecyclerView recyclerView;

    public VideoListFragment() {


    }

    /**
     * A new adapter is only needed when lastVideoId is empty, because only then has videos been
     * replaced by a new list. For a later page, items were appended to the list the adapter
     * already holds, so a change notification is enough.
     */
    public void refreshAdapter() {
        if (TextUtils.isEmpty(lastVideoId)) {
            // create adapter instance
            adapter = new VideoAdapter2(videos, activity, hasSlider, sliderVideo);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Stores the tag under "tag_video" so that onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static VideoListFragment newInstance(Tags tag) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putSerializable("tag_video", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; without them getArguments() would be null.
        tag = (Tags) getArguments().getSerializable("tag_video");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_fragment_view_pager, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the visible rows when the fragment returns to the foreground.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // Cached JSON for this tag id comes from the activity and is parsed into a Videotable.
        videoTableJson = ((BaseABNavActivity) activity).getVideoJson(tag.getId());
        Videotable videoTable = new Gson().fromJson(videoTableJson.toString(), Videotable.class);

        FloatingActionButton button = ((BaseABNavActivity) activity).floatingButton;
        button.setVisibility(View.VISIBLE);
        ((BaseABNavActivity) activity).mainLayout.setVisibility(View.VISIBLE);

        // This message marks that nothing is cached for the tag, so videos must be fetched.
        if (videoTable.message.equals("No Record Found")) {
            // Fetch Videos from API
            if (Helper.isConnected(getActivity())) {
                lastVideoId = "";
                recyclerView.setVisibility(View.VISIBLE);
                noVideoText.setVisibility(View.GONE);
            }
            // Runs whether or not the device is connected; the connectivity check above only
            // resets which views are visible.
            loadVideos(true);

        } else {
            // set adapter
            if (videoTable.videos.size() == 0) {
                noVideoText.setText("No Videos Found");
                recyclerView.setVisibility(View.GONE);
                noVideoText.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noVideoText.setVisibility(View.GONE);
                lastVideoId = "";
                videos = new ArrayList<>();
                for (int i = 0; i < videoTable.videos.size(); i++) {
                    Video v = videoTable.videos.get(i);
                    // Recognises the placeholder shape that SuccessCallBack inserts (empty id,
                    // description "Slider"), so a list restored from the cache keeps its slider.
                    if (TextUtils.isEmpty(v.getId()) && v.getVideo_desc().equalsIgnoreCase("Slider")) {
                        hasSlider = 1;
                    }
                    videos.add(v);
                }
                // lastVideoId was just cleared, so this creates a new adapter over the rebuilt
                // list.
                refreshAdapter();
            }
        }


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The counts are stored in fields and read by the paging test below.
                visibleChildCount = layoutManager.getChildCount();
                itemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findFirstCompletelyVisibleItemPosition();
                // hide fab and layout when scrolling down, show them when scrolling up
                if (dy > 0) {
                    ((BaseABNavActivity) activity).floatingButton.setVisibility(View.GONE);
                    ((BaseABNavActivity) activity).mainLayout.setVisibility(View.GONE);
                } else if (dy < 0) {
                    ((BaseABNavActivity) activity).floatingButton.setVisibility(View.VISIBLE);
                    ((BaseABNavActivity) activity).mainLayout.setVisibility(View.VISIBLE);
                }

                // call api to fetch more data
                if (itemCount >= getTotalItemCount()) {
                    // This block is reached only when the adapter holds at least the first page's
                    // count.
                    visibleThreshold = (getTotalItemCount() * 20) / 100;
                    if (loading) {
                        // Re-arms paging only after a previous page has actually added items. For
                        // example, previousTotalItemCount 20 and itemCount 30 means a new page
                        // arrived.
                        if (itemCount > previousTotalItemCount) {
                            loading = false;
                            previousTotalItemCount = itemCount;
                        }
                    }
                    // Fires near the bottom. With itemCount 20, 5 visible children and a threshold
                    // of 4, it triggers once firstVisiblePosition reaches 11.
                    if (!loading && itemCount - visibleChildCount <= firstVisiblePosition + getVisibleThreshold()) {

                        // Takes the id of the item at index itemCount - 1. For example, with 20
                        // videos and itemCount 20, that is videos[19]. If the list is shorter than
                        // that, the previous id is kept.
                        if (videos.size() > 0 && (videos.size() > (itemCount - 1))) {
                            lastVideoId = videos.get(itemCount - 1).getId();
                        }
                        // The page counter advances only for the "views" and "likes" sorts.
                        if (getSortBy().equals("views") || getSortBy().equals("likes")) {

                            incrementPageCount();
                        }
                        // Prevents a second request while one is still in flight.
                        if (pageRequestState == 0) {

                            loadVideos(false);
                            pageRequestState = 1;
                        }

                        loading = true;
                    }
                }
            }


        });
    }

    /**
     * Sets up a vertical LinearLayoutManager. Pull-to-refresh is disabled, so the
     * SwipeRefreshLayout only serves as a loading indicator through setRefreshing.
     */
    private void initView(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        noVideoText = view.findViewById(R.id.no_video);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.colorAccent, R.color.colorPrimaryDark);
        swipeRefreshLayout.setEnabled(false);
    }


    /**
     * If the live-stream request fails, the list request still follows. If the list request fails,
     * the "No Videos Found" text is shown only when no page has loaded yet; otherwise the current
     * list is kept. The error layout variant is then chosen by comparing the message text.
     */
    @Override
    public void ErrorCallBack(String e, String apiName, String reqId) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        switch (apiName) {
            case "fanwall/live_stream/top_video_stream":
                requestApi("video/Video_channel/get_videos_for_tag_list", "", true, false, false);
                break;
            case "video/Video_channel/get_videos_for_tag_list":
                if (TextUtils.isEmpty(lastVideoId)) {
                    noVideoText.setText("No Videos Found");
                    recyclerView.setVisibility(View.GONE);
                    noVideoText.setVisibility(View.VISIBLE);
                } else {
                    refreshAdapter();
                }
                break;
        }

        if (e.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {
            Helper.showErrorLayoutForNav(apiName, activity, 1, 1);
        }
        if (e.equals("Something went wrong")) {
            Helper.showErrorLayoutForNav(apiName, activity, 1, 2);
        }
    }

    /**
     * Handles the two chained requests. The live-stream response optionally builds sliderVideo and
     * then starts the list request. The list response fills videos and hands them back to the
     * activity for this tag, whatever the status was.
     */
    @Override
    public void SuccessCallBack(JSONObject response, String apiName, String reqId, boolean flag) throws JSONException {

        response.toString();

        // A true status clears any error layout, using the (0, 0) arguments.
        if (response.optBoolean("status")) {
            Helper.showErrorLayoutForNav(apiName, activity, 0, 0);
        }
        switch (apiName) {
            case "fanwall/live_stream/top_video_stream":

                liveVideos = new ArrayList<>();
                // Compares the string form of status, so both a boolean true and the text "true"
                // pass.
                if (response.optString("status").equals("true")) {
                    JSONObject liveVideo = response.optJSONObject("data");
                    sliderVideo = new Video();
                    sliderVideo.setURL(liveVideo.optString("hls"));
                    sliderVideo.setVideo_type("live");
                    sliderVideo.setId("00");
                    sliderVideo.setIs_new("0");
                    sliderVideo.setFeatured("0");
                    sliderVideo.setViews("0");
                    sliderVideo.setCreation_time("0");
                    // The final id comes from the response and replaces the "00" set above.
                    sliderVideo.setId(liveVideo.optString("id"));
                    sliderVideo.setVideo_title(liveVideo.optString("name"));
                    sliderVideo.setThumbnail_url(liveVideo.optString("profile_picture"));
                }

                // The list request follows even when no live stream was returned.
                requestApi("video/Video_channel/get_videos_for_tag_list", "", true, false, false);
                break;
            case "video/Video_channel/get_videos_for_tag_list":

                // Cleared before parsing, so the next scroll can request another page even if
                // status is false.
                pageRequestState = 0;
                if (response.getBoolean("status")) {
                    JSONArray dataArray = response.getJSONArray("data");

                    // For a first page: start a new list, record the page size for the paging
                    // test, and reset the slider flag.
                    if (TextUtils.isEmpty(lastVideoId)) {
                        videos = new ArrayList<>();
                        total_item_count = dataArray.length();
                        hasSlider = 0;
                    }
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        Video videoModel = new Gson().fromJson(jsonObject.toString(), Video.class);
                        if (videoModel.getFeatured().equals("1") || videoModel.getIs_new().equals("1")) {
                            // hasSlider goes back to 0 only at the start of a first page.
                            hasSlider = 1;
                        }
                        videos.add(videoModel);
                    }
                    // The placeholder is inserted only on a first page. For example, 10 items with
                    // one featured give 11 entries, with the placeholder at index 0.
                    if (hasSlider == 1 && TextUtils.isEmpty(lastVideoId)) {

                        Video v = new Video();
                        v.setVideo_desc("Slider");
                        videos.add(0, v);
                    }
                    refreshAdapter();

                } else {
                    // A false status is passed to RetrofitResponse.GetApiData only while the
                    // fragment is attached, since that call needs the activity.
                    if (isAdded()) {
                        RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                    }
                }
                ((BaseABNavActivity) activity).updateVideos(videos, tag.getId());
                // Stops the loading indicator whether the status was true or false.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
        }
    }

    /**
     * Replaces the first entry in liveVideos whose id matches, then notifies notifyAdapter if it
     * is set. A null argument does nothing.
     */
    public void updateVideo(Video updatedVideo) {
        if (updatedVideo != null) {
            for (int i = 0; i < liveVideos.size(); i++) {
                if (liveVideos.get(i).getId().equals(updatedVideo.getId())) {
                    liveVideos.set(i, updatedVideo);
                    break;
                }
            }
            if (notifyAdapter != null) {

                notifyAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Resets paging state and stores the new sort. Because lastVideoId is now empty, loadVideos
     * restarts from the live-stream request and the response rebuilds the list. pagecount starts
     * at 0 and grows on scroll for the views and likes sorts.
     */
    public void applySort(String sortBy) {
        pagecount = 0;
        lastVideoId = "";
        this.sort_by = sortBy;
        previousTotalItemCount = 0;
        firstVisiblePosition = 0;
        visibleChildCount = 0;
        loadVideos(true);

    }


    /**
     * Shows the indicator only when it is not already refreshing, so a call with false does not
     * cancel a refresh that is showing. An empty lastVideoId means a first page, which begins with
     * the live-stream request; otherwise the next list page is requested directly.
     */
    public void loadVideos(boolean showLoader) {
        if (swipeRefreshLayout!=null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(showLoader);
        }

        if (TextUtils.isEmpty(lastVideoId)) {
            requestApi("fanwall/live_stream/top_video_stream", "", true, false, false);
        } else {
            requestApi("video/Video_channel/get_videos_for_tag_list", "", true, false, false);
        }

    }

    /**
     * Like applySort but also clears both lists and the sort, then reloads from the first page.
     */
    public void resetList(){
        videos = new ArrayList<>();
        liveVideos = new ArrayList<>();
        sort_by = "";
        lastVideoId = "";
        previousTotalItemCount = 0;
        pagecount = 0;
        firstVisiblePosition = 0;
        visibleChildCount = 0;
        loadVideos(true);
    }


    private int getVisibleThreshold() {
        return visibleThreshold;
    }

    private String getSortBy() {
        return sort_by;
    }

    private void incrementPageCount() {
        pagecount++;
    }

    private int getTotalItemCount() {
        return total_item_count;
    }

    /**
     * Throws NullPointerException for a null url and otherwise returns null.
     */
    @Override
    public Call<ResponseBody> getAPIB(String url, String query, WebInterface apiService) {
        Objects.requireNonNull(url);
        return null;
    }
}
