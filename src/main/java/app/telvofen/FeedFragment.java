/*
 * Shows a paged feed of posts in a RecyclerView inside a navigation host activity, whose toolbar,
 * bottom bar, swipe layout and feed-type header this fragment drives. Loading starts in
 * refreshFeeds, and the two callbacks chain the requests. When the stored version is older than
 * the installed one, the active user is fetched first. Otherwise the first load asks for master
 * content and falls back to the top video stream on error; both then add a header card and request
 * a page of posts. Each page is appended to postList with local placeholder cards (id "00") and
 * cached as "offline_feeds". The scroll listener asks for the next page after lastPostId, gated by
 * the loading flag and requestCount, while onResume reacts to reload flags in AppConstants.
 */
package app.telvofen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Response.ParentResponse.PostParentResponse;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.common.BaseABNoNavActivity;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.model.OwnerInfo;
import com.quarofen.app.model.Tags;
import com.quarofen.app.model.User;

import app.feeds.adapter.FeedAdapter;
import app.ui.base.AppConstants;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * A simple {@link Fragment} subclass.
 */

public class FeedFragment extends app.ui.base.BaseFragment implements PopupMenu.OnMenuItemClickListener{

    private com.google.android.material.bottomsheet.BottomSheetDialog dialog;


    /**
     * Mirrors whether a full reload's spinner is meant to be showing: set by refreshFeeds(true)
     * and the feed-type menu, cleared where the callbacks stop the spinner.
     */
    public boolean isRefreshing;

    public LinearLayoutManager layoutManager;
    public RecyclerView feedRecyclerView;
    /**
     * Not inflated here: setupViews takes it from whichever host activity type holds the fragment,
     * so it must be set before refreshFeeds or the callbacks touch it.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView errorTextView;

    /**
     * Both are set in onCreate from the inherited activity field; most calls cast hostActivity to
     * BaseABNavActivity and so expect that host.
     */
    public Activity hostActivity, mainActivity;
    /**
     * The list the adapter shows: server posts plus local cards whose id is "00". Several paths
     * replace it with a new list rather than clearing it.
     */
    public ArrayList<PostResponse> postList;
    public FeedAdapter adapter;
    /**
     * Sampled by the scroll listener; previousTotal is the item count at which the last requested
     * page was taken as arrived, and the menu resets it to 0 for a new feed type.
     */
    public int firstVisiblePosition, itemCount, previousTotal, childCount;
    /**
     * An empty lastPostId means "first page": it makes refreshFeeds ask for master content and
     * updateFeedView build a new adapter. Otherwise it is the id of the last real post, sent as
     * last_post_id.
     */
    public String filterTag, filterQuery, lastPostId, lastRequestTag, feedType = "All", filterType;
    /**
     * Starts true; the first scroll past 10 items clears it, because itemCount then exceeds
     * previousTotal (0).
     */
    private boolean loading = true;

    private ArrayList<AppPermissionsRunTime.MyPermissionConstants> myPermissionConstantsArrayList;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage permission request.
     */
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    public String pageToken = "";
    public Tags selectedTag = null;
    /**
     * 0 means no scroll-triggered page request is pending. The scroll listener sets it to 1; both
     * callbacks reset it to 0 when a page request ends, and the spinner is only stopped at 0.
     */
    public int requestCount = 0;
    /**
     * Index into R.array.feedTypeArray of the chosen menu entry; 1, 2 and 3 select a different
     * empty-feed message in ErrorCallBack.
     */
    public int feedTypeIndex = 0;
    /**
     * setupViews overwrites this with 40; it is the stride by which each placeholder position
     * advances after use.
     */
    public int pageSize = 20;
    public String queryText = "";
    /**
     * Replaced after every non-empty page by that page's length minus 10, e.g. 40 posts give 30,
     * so the next page is requested earlier for longer pages.
     */
    private int visibleThreshold = 5;
    public String errorMessage;
    /**
     * Read from shared preferences in setupViews and replaced when master content arrives;
     * updateFeedView shows posts or the offline cache only while it is non-null.
     */
    public MasterFeedsHitResponse masterHitResponse;
    /**
     * Positions in postList where placeholder cards go, paired by index with postTypeKeys; a used
     * position moves forward by pageSize for the next page.
     */
    public ArrayList<Integer> insertPositions;
    public ArrayList<String> postTypeKeys;
    /**
     * True makes setupViews start a fresh load; false makes it only scroll back to the host's
     * tabIndex.
     */
    private boolean isNewInstance = true;
    public int scrollPosition;
    /**
     * Counts result rounds in which a storage permission was denied; at 2 a dialog is shown
     * instead of asking again.
     */
    private int multiplePermissionCounter = 0;
    /**
     * Kept so setupViews can remove the old listener before adding a new one; otherwise each
     * pull-to-refresh would stack listeners that each fire page requests.
     */
    private RecyclerView.OnScrollListener feedScrollListener;

    public FeedFragment() {
        // Required empty public constructor
    }

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the inherited activity field here so the host is known before onViewCreated
        // casts it.
        hostActivity = activity;
        mainActivity = hostActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup fragContainer, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_feeds, fragContainer, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All wiring and the first load happen in setupViews; pull-to-refresh runs it again from
        // scratch.
        setupViews(getView());

        //Refresh listener
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((BaseABNavActivity) hostActivity).tabIndex = 0;
                // Resetting tabIndex and isNewInstance makes setupViews request fresh data instead
                // of restoring the scroll position.
                isNewInstance = true;
                setupViews(getView());

            }
        });
    }

    public void setNewInstance(boolean isNewInstance) {
        this.isNewInstance = isNewInstance;
    }

    @Override
    public void onStop() {
        // The host keeps the adapter's last position so a later setupViews with isNewInstance
        // false can scroll back to it.
        if (adapter != null)
            ((BaseABNavActivity) hostActivity).tabIndex = adapter.lastPosition;
        super.onStop();
    }

    @Override
    public void onPause() {
        if (adapter != null)
            scrollPosition = adapter.lastPosition;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((BaseABNavActivity) hostActivity).disableDrawerIndicator();
        ((BaseABNavActivity) hostActivity).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((BaseABNavActivity) hostActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((BaseABNavActivity) hostActivity).toolbar.setNavigationIcon(null);
        ((BaseABNavActivity) hostActivity).toolbar.setTitle("Study");
        ((BaseABNavActivity) hostActivity).toolbar.setVisibility(View.VISIBLE);

        // The AppConstants flags are strings compared with "true"; each is set back to "false"
        // once handled so the reload runs once per resume.
        if (AppConstants.masterContentReloadFlag.equals("true")) {
            requestApi("fanwall/master_hit/content", "", true, false, false);
            AppConstants.masterContentReloadFlag = "false";
        }

        if (AppConstants.feedsReloadFlag.equals("true")) {
            // Dropping the list and lastPostId makes the master content response take its
            // first-page path. Setting the flag to "false" tells the following page response to
            // hand the list to the existing adapter through setPosts and then set the flag to "".
            postList.clear();
            postList = new ArrayList<PostResponse>();
            lastPostId = "";
            AppConstants.feedsReloadFlag = "false";
            requestApi("fanwall/master_hit/content", "", true, false, false);

        } else if (AppConstants.singlePostUpdateFlag.equals("true")) {
            // Refetches the one post at AppConstants.updatedPostPosition; getAPIB reads that
            // post's id from postList to fill post_id.
            AppConstants.singlePostUpdateFlag = "false";
            requestApi("fanwall/fan_wall/get_single_post_data_for_user", "", true, false, false);
        }
    }

    /**
     * Returns the text names of the sub-streams whose parent id equals parentId, in input order;
     * an empty list when none match.
     */
    private ArrayList<String> collectChildTexts(ArrayList<SubStreamResponse> streamResponses, String parentId){
        ArrayList<String> childList = new ArrayList<>();
        for(SubStreamResponse subStreamResponse : streamResponses){
            if(subStreamResponse.getParent_id().equals(parentId))
                childList.add(subStreamResponse.getText_name());
        }
        return childList;
    }

    /**
     * Resets the feed and rebuilds the list, adapter and scroll listener. postList and
     * masterHitResponse must be set before updateFeedView, and swipeRefreshLayout before
     * refreshFeeds, so the order of these steps matters.
     */
    private void setupViews(View view) {
        postList = new ArrayList<>();
        pageSize = 40;
        insertPositions = new ArrayList<>();
        // Pairs by index with postTypeKeys: expert people at 1, people at 10, banner at 20,
        // suggested videos at 30, suggested courses at 41. Index 0 is later set to 1 or 2
        // depending on whether a livestream card sits at the top.
        insertPositions.add(1);
        insertPositions.add(10);
        insertPositions.add(20);
        insertPositions.add(30);
        insertPositions.add(41);

        showFeedPreference();
        postTypeKeys = new ArrayList<String>();
        postTypeKeys.add("user_post_type_expert_people");
        postTypeKeys.add("user_post_type_people");
        postTypeKeys.add("user_post_type_banner");
        postTypeKeys.add("user_post_type_suggested_videos");
        postTypeKeys.add("user_post_type_suggested_courses");
        // May be null on a first run; updateFeedView then shows neither posts nor the cache until
        // master content arrives.
        masterHitResponse = SharedPreference.getInstance().getMasterHitResponse();
        ((BaseABNavActivity) hostActivity).feedTypeHeader.setVisibility(View.VISIBLE);
        ((BaseABNavActivity) hostActivity).titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests get no feed-type menu. Items are built from the titles in
                // R.array.feedTypeArray, and onMenuItemClick matches them back by title.
                if (!SharedPreference.getInstance().isGuest()) {
                    PopupMenu popupMenu = new PopupMenu(hostActivity, ((BaseABNavActivity) hostActivity).feedTypeTitle, Gravity.LEFT);
                    for (int i = 0; i < getResources().getStringArray(R.array.feedTypeArray).length; i++) {
                        popupMenu.getMenu().add(getResources().getStringArray(R.array.feedTypeArray)[i].toString());
                    }
                    popupMenu.setOnMenuItemClickListener(FeedFragment.this);
                    popupMenu.show();
                }
            }
        });
        // Empty so the first updateFeedView builds a new adapter and refreshFeeds asks for master
        // content.
        lastPostId = "";
        if (hostActivity instanceof BaseABNavActivity) {
            swipeRefreshLayout = ((BaseABNavActivity) hostActivity).swipeRefresh;
        } else if (hostActivity instanceof BaseABNoNavActivity) {
            swipeRefreshLayout = ((BaseABNoNavActivity) hostActivity).swipeRefreshLayout;
        }
        errorTextView = view.findViewById(R.id.errorTV);
        feedRecyclerView = view.findViewById(R.id.feedRV);
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        feedRecyclerView.setLayoutManager(layoutManager);

        // postList is empty here, so this shows the cached offline feed (when a cache and
        // masterHitResponse exist), the error layout, or an empty adapter.
        updateFeedView();

        if (feedScrollListener != null) {
            feedRecyclerView.removeOnScrollListener(feedScrollListener);
        }
        feedRecyclerView.addOnScrollListener(feedScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging hides the bottom bar and post button; they come back when scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ((BaseABNavActivity) hostActivity).bottomBar.setVisibility(View.GONE);
                    ((BaseABNavActivity) hostActivity).postFabIcon.setVisibility(View.GONE);
                    ((BaseABNavActivity) hostActivity).postFabIcon.setVisibility(View.GONE);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ((BaseABNavActivity) hostActivity).bottomBar.setVisibility(View.VISIBLE);
                    ((BaseABNavActivity) hostActivity).postFabIcon.setVisibility(View.VISIBLE);
                    ((BaseABNavActivity) hostActivity).postFabIcon.setVisibility(View.VISIBLE);

                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                childCount = layoutManager.getChildCount();
                itemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // A negative dy means the list moves toward the top, which also shows the bars.
                if (dy < 0) {
                    //scrolling up
                    ((BaseABNavActivity) hostActivity).bottomBar.setVisibility(View.VISIBLE);
                    ((BaseABNavActivity) hostActivity).postFabIcon.setVisibility(View.VISIBLE);
                    (((BaseABNavActivity) hostActivity).mainLayout).setVisibility(View.VISIBLE);

                }

                // Pagination starts only past 10 items, so a list holding just the header and a
                // few cards never asks for more.
                if (itemCount > 10) {
                    if (isLoading()) {
                        // A grown item count means the pending page arrived, e.g. previousTotal 21
                        // and itemCount 61 clears loading and stores 61.
                        if (itemCount > previousTotal) {
                            setLoading(false);
                            previousTotal = itemCount;
                        }

                    }

                    // Loads when the items beyond the visible ones are within the threshold, e.g.
                    // itemCount 61, childCount 6, firstVisiblePosition 26, threshold 30: 55 <= 56,
                    // so a request is due.
                    if (!isLoading() && (itemCount - childCount) <= (firstVisiblePosition + getVisibleThreshold())) {
                        // take the id of the last real post, skipping placeholder posts ("00")
                        for (int i = 0; i < itemCount; i++) {
                            // The loop walks from index itemCount - 1 backwards; the size check
                            // skips indexes outside postList, and setting i to itemCount ends the
                            // loop at the first real post. If every item is a placeholder,
                            // lastPostId keeps its old value.
                            if (postList.size() > 0 && postList.size() > (itemCount - 1) - i) {
                                if (postList.get((itemCount - 1) - i).getId().equals("00")) {
                                    continue;
                                } else {
                                    lastPostId = postList.get(itemCount - 1 - i).getId();
                                    i = itemCount;
                                }
                            }
                        }
                        // Only one scroll-triggered page request at a time; loading is still set
                        // so the next page is not requested until the count grows.
                        if (requestCount == 0) {
                            refreshFeeds(false);

                            requestCount = 1;
                        }

                        setLoading(true);
                    }

                }
            }
        });

        // A pending "postId" in preferences opens that post's comments instead, and no feed
        // request is made on this path.
        if (!TextUtils.isEmpty(SharedPreference.getInstance().getString("postId"))) {
            Intent intent = new Intent(hostActivity, PostActivity.class);
            intent.putExtra("frag_type", "comment");
            intent.putExtra("post_id", SharedPreference.getInstance().getString("postId"));
            hostActivity.startActivity(intent);
        } else {
            if (!isNewInstance) {
                // Restores the position saved in onStop without any request.
                feedRecyclerView.scrollToPosition(((BaseABNavActivity) hostActivity).tabIndex);
            } else {
                refreshFeeds(true);
            }
        }
    }

    /**
     * Shows the saved feed preference as the header title, or the first entry of feedTypeArray
     * when none is saved.
     */
    private void showFeedPreference() {
        if (SharedPreference.getInstance().getString("feedpreference").isEmpty()) {
            ((BaseABNavActivity) hostActivity).feedTypeTitle.setText(getResources().getStringArray(R.array.feedTypeArray)[0].toString());
        } else {
            ((BaseABNavActivity) hostActivity).feedTypeTitle.setText(SharedPreference.getInstance().getString("feedpreference"));
        }
    }

    private void loadOfflineFeeds() {
        // The cached list becomes postList, so later pages and placeholders are appended to the
        // cached items.
        postList = (ArrayList<PostResponse>) Helper.getStorageInstance(hostActivity).getRecordObject("offline_feeds");
        adapter = new FeedAdapter(hostActivity, postList, hostActivity);
        feedRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setRefreshing(false);
    }

    public void addHeaderPost() {
        // The header card is inserted only when the list holds 0 or 1 items. With a livestream
        // card already present, the header goes to 0 and the stream moves to 1.
        if (postList.size() > 1) {

        } else {
            PostParentResponse lets_talk = new PostResponse();
            OwnerInfo lets_owner_info = new OwnerInfo();
            lets_owner_info.setId(Helper.getUserID());
            lets_owner_info.setName(SharedPreference.getInstance().getLoggedInUser().getName());
            lets_owner_info.setProfile_picture(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
            lets_talk.setPost_owner_info(lets_owner_info);
            lets_talk.setPost_type("user_post_type_lets_talk");
            // The "00" id marks the card as local, so the scroll listener never uses it as
            // lastPostId.
            lets_talk.setId("00");

            postList.add(0, (PostResponse) lets_talk);
        }
    }

    /**
     * With an empty lastPostId a new adapter is built and attached; otherwise the existing
     * adapter, created by an earlier first-page call, is only notified.
     */
    public void updateFeedView() {
        if (TextUtils.isEmpty(lastPostId)) {
            // More than one item means there is more than the header card; only then is the list
            // cached as "offline_feeds".
            if (postList.size() > 1 && masterHitResponse != null) {
                errorTextView.setVisibility(View.GONE);
                feedRecyclerView.setVisibility(View.VISIBLE);
                Helper.getStorageInstance(hostActivity).addRecordStore("offline_feeds", postList);
                adapter = new FeedAdapter(hostActivity, postList, hostActivity);
            } else if (Helper.getStorageInstance(hostActivity).getRecordObject("offline_feeds") != null && masterHitResponse != null) {
                errorTextView.setVisibility(View.GONE);
                feedRecyclerView.setVisibility(View.VISIBLE);
                loadOfflineFeeds();
                return;
            } else if (!TextUtils.isEmpty(errorMessage) && (errorMessage.contains("Something went wrong") || errorMessage.contains("No Feeds found.")) || !TextUtils.isEmpty(filterQuery)) {
                Helper.showErrorLayoutForNav(lastRequestTag, hostActivity, 1, 2);
                return;
            } else {
                adapter = new FeedAdapter(hostActivity, postList, hostActivity);
            }
            feedRecyclerView.setAdapter(adapter);


        }
        else{
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isLoading() {
        return loading;
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
    }

    private int getVisibleThreshold() {
        return visibleThreshold;
    }

    @Override
    public void ErrorCallBack(String message, String tag, String errorCode) {
        // Kept so updateFeedView can pass the failed request's tag to the error layout.
        lastRequestTag = tag;
        switch (tag) {
            case "fanwall/master_hit/content":
                // A failed master content request falls back to the top video stream request,
                // whose success also adds the header and requests a page.
                requestApi("fanwall/live_stream/top_video_stream", "", true, false, false);
                break;
            case "fanwall/fan_wall/get_fan_wall_for_user":
            case "user/registration/get_active_user/":
            case "fanwall/live_stream/top_video_stream":
                // A filtered first page shows the error layout. Errors on later pages only reset
                // requestCount.
                if ((!TextUtils.isEmpty(filterQuery) && TextUtils.isEmpty(lastPostId))) {
                    Helper.showErrorLayoutForNav(tag, hostActivity, 1, 2);
                } else {
                    if (message.equals("No Feeds found.") && TextUtils.isEmpty(lastPostId)) {
                        // Feed types 1 to 3 get their own empty-feed message; the error layout is
                        // shown directly.
                        if (feedTypeIndex == 1 || feedTypeIndex == 2 || feedTypeIndex == 3) {
                            errorMessage = getString(R.string.expertFollowingerror);
                        } else {
                            errorMessage = message;
                        }
                        Helper.showErrorLayoutForNav(tag, hostActivity, 1, 2);
                    } else if (TextUtils.isEmpty(lastPostId)) {
                        errorMessage = message;
                        updateFeedView();
                    }
                }
                // Lets the scroll listener request again after a failed page.
                requestCount = 0;
                break;
            default:
                // The internet error and the generic error open the error layout in different
                // modes.
                if (message.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {
                    Helper.showErrorLayoutForNav(tag, hostActivity, 1, 1);
                } else if (message.contains(getResources().getString(R.string.something_went_wrong))) {
                    Helper.showErrorLayoutForNav(tag, hostActivity, 1, 2);
                }
                break;
        }

        // The spinner stops only for these three requests and only when no page request is still
        // counted as pending.
        if ((tag.equals("fanwall/live_stream/top_video_stream") ||
                tag.equals("fanwall/fan_wall/get_fan_wall_for_user") ||
                tag.equals("user/registration/get_active_user/")) &&
                swipeRefreshLayout.isRefreshing() && requestCount == 0) {
            swipeRefreshLayout.setRefreshing(false);
            isRefreshing = false;
        }
    }

    @Override
    public void SuccessCallBack(JSONObject obj, String tag_json_obj, String inner_tag, boolean status) throws JSONException {
        Gson mapper = new Gson();

        // Any successful status hides the error layout before the response is handled.
        if (obj.optBoolean("status")) {
            Helper.showErrorLayoutForNav(null, hostActivity, 0, 0);
        }

        switch (tag_json_obj) {
            case "fanwall/fan_wall/get_fan_wall_for_user":
                // Any page response, even with a false status, ends the pending scroll request.
                requestCount = 0;
                if (obj.optBoolean("status")) {
                    JSONArray jsonArray = obj.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        // E.g. 40 posts set the threshold to 30; fewer than 10 posts make it
                        // negative.
                        visibleThreshold = jsonArray.length() - 10;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is mapped by Gson and appended after the items already
                            // present (header, livestream card, earlier pages).
                            postList.add(mapper.fromJson(jsonArray.getJSONObject(i).toString(), PostResponse.class));
                        }
                    }
                    if (TextUtils.isEmpty(filterQuery)) {
                        if (pageSize > postList.size()) {
                            // The size is below pageSize here, so count is 0 and the outer loop
                            // runs once; both branches then insert the same way for each page.
                            int count = (postList.size()) / pageSize;

                            for (int j = count; j >= 0; j--) {
                                for (int i = 0; i < insertPositions.size(); ++i) {
                                    // A card is inserted only when its position lies inside the
                                    // current list. Otherwise it is skipped and tried again on the
                                    // next page, because its position is not advanced. Each
                                    // insertion grows the list, so later checks see the new size.
                                    if (insertPositions.get(i) < postList.size() && postTypeKeys.size() > i && !postTypeKeys.get(i).isEmpty()) {
                                        switch (postTypeKeys.get(i)) {
                                            case "user_post_type_expert_people":
                                                postList.add(insertPositions.get(i), createExpertPeoplePost());
                                                break;
                                            case "user_post_type_people":
                                                postList.add(insertPositions.get(i), createPeoplePost());
                                                break;
                                            case "user_post_type_banner":
                                                postList.add(insertPositions.get(i), createBannerPost());
                                                break;
                                            case "user_post_type_suggested_videos":
                                                postList.add(insertPositions.get(i), createSuggestedVideosPost());
                                                break;
                                            case "user_post_type_suggested_courses":
                                                postList.add(insertPositions.get(i), createSuggestedCoursesPost());
                                                break;

                                        }
                                        // E.g. header plus 20 posts is 21 items: cards go in at 1,
                                        // 10 and 20 (size 24), while 30 and 41 wait; positions
                                        // become 41, 50, 60, 30 and 41.
                                        insertPositions.set(i, (insertPositions.get(i) + pageSize));
                                    }
                                }
                            }


                        } else {
                            for (int i = 0; i < insertPositions.size(); ++i) {
                                if (insertPositions.get(i) < postList.size() && postTypeKeys.size() > i && !postTypeKeys.get(i).isEmpty()) {
                                    switch (postTypeKeys.get(i)) {
                                        case "user_post_type_expert_people":
                                            postList.add(insertPositions.get(i), createExpertPeoplePost());
                                            break;
                                        case "user_post_type_people":
                                            postList.add(insertPositions.get(i), createPeoplePost());
                                            break;
                                        case "user_post_type_banner":
                                            postList.add(insertPositions.get(i), createBannerPost());
                                            break;
                                        case "user_post_type_suggested_videos":
                                            postList.add(insertPositions.get(i), createSuggestedVideosPost());
                                            break;
                                        case "user_post_type_suggested_courses":
                                            postList.add(insertPositions.get(i), createSuggestedCoursesPost());
                                            break;

                                    }
                                    insertPositions.set(i, (insertPositions.get(i) + pageSize));
                                }
                            }
                        }
                    }

                    // "false" is set by onResume for a full reload; the existing adapter then
                    // receives the new list, and the flag becomes "" so later pages go through
                    // updateFeedView.
                    if (AppConstants.feedsReloadFlag.equals("false")) {
                        AppConstants.feedsReloadFlag = "";
                        if (postList.size() > 1) {
                            Helper.getStorageInstance(hostActivity).addRecordStore("offline_feeds", postList);
                            adapter.setPosts(postList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        updateFeedView();

                    }
                } else {
                    // A false status hands auth_code and message to RetrofitResponse.GetApiData.
                    RetrofitResponse.GetApiData(hostActivity, obj.optString("auth_code"), obj.optString("message"));
                }

                // The spinner stops only when no scroll-triggered request is counted as pending.
                if (swipeRefreshLayout.isRefreshing() && requestCount == 0) {
                    swipeRefreshLayout.setRefreshing(false);
                    isRefreshing = false;
                }
                break;
            case "fanwall/master_hit/content":
                // The spinner stops as soon as master content answers, even though a page request
                // follows.
                swipeRefreshLayout.setRefreshing(false);
                if (obj.optString("status").equals("true")) {
                    masterHitResponse = mapper.fromJson(obj.getJSONObject("data").toString(), MasterFeedsHitResponse.class);
                    SharedPreference.getInstance().setMasterHitData(masterHitResponse);

                    // No livestream card here, so the header is at 0 and the first placeholder
                    // goes at 1.
                    insertPositions.set(0, 1);
                    // Both paths add the header and request a page; only the first-page path
                    // starts from a new list. With 2 or more items, addHeaderPost adds nothing.
                    if (TextUtils.isEmpty(lastPostId)) {
                        postList = new ArrayList<>();
                        addHeaderPost();
                        requestApi("fanwall/fan_wall/get_fan_wall_for_user", "", true, false, false);
                    } else {
                        addHeaderPost();
                        requestApi("fanwall/fan_wall/get_fan_wall_for_user", "", true, false, false);
                    }
                } else {
                    RetrofitResponse.GetApiData(hostActivity, obj.optString("auth_code"), obj.optString("message"));
                }

                break;
            case "user/registration/get_active_user/":
                if (obj.optString("status").equals("true")) {
                    JSONObject userData = obj.getJSONObject("data");
                    User user = mapper.fromJson(userData.toString(), User.class);
                    SharedPreference.getInstance().setLoggedInUser(user);
                    // Storing the installed version code makes the version check in refreshFeeds
                    // pass, so the next call loads the feed instead of fetching the user again.
                    SharedPreference.getInstance().putInt("version", Helper.getVersionCode(hostActivity));
                    refreshFeeds(true);
                } else {
                    RetrofitResponse.GetApiData(hostActivity, obj.optString("auth_code"), obj.optString("message"));
                }
                break;

            case "fanwall/live_stream/top_video_stream":
                if (obj.optBoolean("status")) {
                    // Always starts a new list: the stream card goes in first, then addHeaderPost
                    // places the header before it.
                    postList = new ArrayList<>();
                    JSONObject jsonObject = obj.optJSONObject("data");
                    PostParentResponse streamPost = new PostResponse();
                    OwnerInfo ownerInfo = new OwnerInfo();
                    streamPost.setPost_type("user_post_type_livestream");
                    streamPost.setHlslink(jsonObject.optString("hls"));
                    streamPost.setId("00");

                    ownerInfo.setId(jsonObject.optString("id"));
                    ownerInfo.setName(jsonObject.optString("name"));
                    ownerInfo.setProfile_picture(jsonObject.optString("profile_picture"));
                    streamPost.setPost_owner_info(ownerInfo);

                    postList.add((PostResponse) streamPost);
                    // Header at 0 and stream at 1, so the first placeholder goes at 2.
                    insertPositions.set(0, 2);
                    addHeaderPost();
                    requestApi("fanwall/fan_wall/get_fan_wall_for_user", "", true, false, false);

                } else {
                    insertPositions.set(0, 1);
                    if (TextUtils.isEmpty(lastPostId)) {
                        postList = new ArrayList<>();
                        addHeaderPost();
                        requestApi("fanwall/fan_wall/get_fan_wall_for_user", "", true, false, false);
                    } else {
                        addHeaderPost();
                        requestApi("fanwall/fan_wall/get_fan_wall_for_user", "", true, false, false);
                    }
                }
                break;

            case "fanwall/fan_wall/get_single_post_data_for_user":
                if (obj.optString("status").equals("true")) {

                    JSONObject post = obj.getJSONObject("data");
                    // Replaces the post at the same index getAPIB used for post_id, then re-caches
                    // the list so the offline copy matches.
                    postList.remove(AppConstants.updatedPostPosition);
                    postList.add(AppConstants.updatedPostPosition, mapper.fromJson(post.toString(), PostResponse.class));
                    Helper.getStorageInstance(hostActivity).addRecordStore("offline_feeds", postList);
                    adapter.notifyDataSetChanged();

                }
                break;

            case "notification_genrator/activity_logger/all_notification_counter":
                if (obj.optString("status").equals("true")) {
                    JSONObject data = obj.optJSONObject("data");
                    // The counter comes as a string; a value that is not an integer makes
                    // Integer.parseInt throw NumberFormatException.
                    SharedPreference.getInstance().putInt("notification_count", Integer.parseInt(data.optString("counter")));
                    Integer.parseInt(data.optString("counter"));

                }
                break;
            default:
                break;
        }
    }

    /**
     * Each factory below builds a local card with only the "00" id and a post type set, so
     * pagination skips it as a lastPostId.
     */
    public PostResponse createBannerPost() {
        PostResponse banner = new PostResponse();
        banner.setId("00");
        banner.setPost_type("user_post_type_banner");
        return banner;
    }

    public PostResponse createPeoplePost() {
        PostResponse banner = new PostResponse();
        banner.setId("00");
        banner.setPost_type("user_post_type_people");
        return banner;
    }

    public PostResponse createExpertPeoplePost() {
        PostResponse banner = new PostResponse();
        banner.setId("00");
        banner.setPost_type("user_post_type_expert_people");
        return banner;
    }

    public PostResponse createSuggestedCoursesPost() {
        PostResponse banner = new PostResponse();
        banner.setId("00");
        banner.setPost_type("user_post_type_suggested_courses");
        return banner;
    }

    public PostResponse createSuggestedVideosPost() {
        PostResponse banner = new PostResponse();
        banner.setId("00");
        banner.setPost_type("user_post_type_suggested_videos");
        return banner;
    }

    public void refreshFeeds(boolean isClean) {
        // The spinner is set only when none is showing: refreshFeeds(true) shows it for a full
        // reload, while scroll paging (false) leaves it off.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(isClean);
            isRefreshing = isClean;
        }

        int versionCode = SharedPreference.getInstance().getInt("version");
        // A stored version of 0 means none saved yet and skips this check. E.g. stored 14 and
        // installed 15 fetch the active user first, whose success stores 15 and calls refreshFeeds
        // again.
        if (versionCode > 0 && versionCode < Helper.getVersionCode(hostActivity)) {
            requestApi("user/registration/get_active_user/", "", true, false, false);
        } else {
            // No lastPostId means a first load through master content; otherwise the next page is
            // requested directly.
            if (TextUtils.isEmpty(lastPostId)) {
                requestApi("fanwall/master_hit/content", "", true, false, false);
            } else {
                requestApi("fanwall/fan_wall/get_fan_wall_for_user", "", true, false, false);
            }
        }
    }

    public void reloadPosts() {
        // Both requests go out together, and nothing orders their responses.
        requestApi("fanwall/fan_wall/get_fan_wall_for_user", "", true, false, false);
        requestApi("user/registration/get_active_user/", "", true, false, false);
    }

    public void requestStoragePermissions() {
        // Kept in a field so onRequestPermissionsResult can ask again for the same permissions.
        myPermissionConstantsArrayList = new ArrayList<>();
        myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        myPermissionConstantsArrayList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);

        AppPermissionsRunTime.checkPermission(hostActivity, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);

    }

    @Override
    public Call<ResponseBody> getAPIB(String url, String tag, WebInterface webInterface) {
        // The request's fields come from the feed's state: the page after lastPostId of the
        // chosen feed type, or the post whose card changed.
        Objects.requireNonNull(url);
        // post_id is filled only for the single-post request and only when the stored position is
        // inside postList; otherwise it is empty.
        String postId = url.equals("fanwall/fan_wall/get_single_post_data_for_user") && AppConstants.updatedPostPosition < postList.size() ? postList.get(AppConstants.updatedPostPosition).getId() : "";
        return webInterface.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID(), "last_post_id", lastPostId, "feed_type", feedType,
                "tag_id", selectedTag == null ? "" : selectedTag.getId(), "search_text", queryText, "post_id", postId, "version", Helper.getVersionCode(hostActivity)));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The preferences entry opens ChooseCoursesActivity; any other title is matched against
        // feedTypeArray.
        if (!item.getTitle().equals(getResources().getString(R.string.my_preferences))) {
            for (int i = 0; i < getResources().getStringArray(R.array.feedTypeArray).length; i++) {
                if (item.getTitle().equals(getResources().getStringArray(R.array.feedTypeArray)[i])) {
                    ((BaseABNavActivity) hostActivity).feedTypeTitle.setVisibility(View.VISIBLE);
                    ((BaseABNavActivity) hostActivity).feedTypeTitle.setText(String.format("%s", item.getTitle()));
                    item.getTitle().toString();
                    // The title is sent as feed_type and saved as the preference. lastPostId and
                    // the scroll counters are cleared so refreshFeeds(true) starts over from
                    // master content and paging restarts from previousTotal 0.
                    feedType = item.getTitle().toString();
                    feedTypeIndex = i;
                    SharedPreference.getInstance().putString("feedpreference", feedType);
                    isRefreshing = true;
                    lastPostId = "";
                    firstVisiblePosition = 0;
                    previousTotal = 0;
                    childCount = 0;
                    refreshFeeds(true);
                }
            }
        } else {
            Intent intent = new Intent(hostActivity, ChooseCoursesActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_MULTIPLE:
                boolean deniedAnyPermission = false;
                // Stops at the first denied permission, so the counter rises at most once per
                // result. An empty result array counts as no denial and returns.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedAnyPermission = true;
                        multiplePermissionCounter++;
                        break;
                    }
                }
                if (!deniedAnyPermission) {
                    return;
                }
                // E.g. the first denial asks again with the stored list; the second shows the
                // denial dialog instead.
                if (multiplePermissionCounter >= 2)
                    Helper.aDialogOnPermissionDenied(hostActivity);
                else
                    AppPermissionsRunTime.checkPermission(hostActivity, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
