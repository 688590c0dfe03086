/*
 * Shows a video screen with a timed banner slider above a horizontal list of latest, trending or
 * favourite videos, plus a vertical list of course subjects from the cached master response.
 * onViewCreated sets up the host toolbar and calls initView, which binds views and starts the
 * slider and video requests. Replies arrive in SuccessCallBack or ErrorCallBack by URL and fill
 * per-tab caches that are copied into currentVideos; refreshVideoList then rebinds that list or
 * shows an empty message. Tab clicks reuse a cached list or fetch again, and the see-all button
 * opens a screen whose result replaces the current tab's cache.
 */
package app.video.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.model.Banner;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.Activity.IBTVideooActivity;

import app.courses.adapter.BannerPagerAdapter;
import app.feeds.adapter.VideoAdapter;
import app.ui.adapter2.CourseSubjectAdapter;
import app.ui.adapter2.VideoAdapter2;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class VideoListFragment2 extends BaseFragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private Button seeAll;
    public NestedScrollView mainScrollView;
    private VideoAdapter2 videoAdapter;
    private VideoAdapter suggestedVideoRVAdapter;
    public CourseSubjectAdapter categoryAdapter;
    public RecyclerView subWiseVideosRecyclerView;
    public RecyclerView possibleVideosRecyclerView;
    /**
     * Only read in onMenuItemClick, where each entry's text name is matched against the chosen
     * menu title.
     */
    private ArrayList<StreamResponse> mainCategory;
    /**
     * Reset to 0 whenever a video list response arrives.
     */
    private int isalreadyconnected = 0;
    /**
     * Sent as sub_cat in every request body built by getAPIB.
     */
    private String subCat = "0";
    /**
     * Per-tab caches; latest and trending let a tab switch skip the network when they are
     * non-empty.
     */
    public ArrayList<Video> latestVideos;
    public ArrayList<Video> trendingVideos;
    public ArrayList<Video> favouriteVideos;

    public int pageIndex = 0;

    public RelativeLayout sliderLayout;
    private LinearLayout dotsLayout;
    /**
     * Banners parsed from the slider response; their count sets both the wrap-around of the auto
     * swipe and the number of dots.
     */
    private ArrayList<Banner> bannereUrls;
    public ViewPager bannerPager;
    public BannerPagerAdapter bannerAdapter;
    public Timer sliderTimer;
    private ImageView[] dots;
    /**
     * Set per tab in onClick and sent in each request body and to the see-all screen.
     */
    private String sortBy;
    private String favourite;
    public TextView startVideo;
    public TextView noCategory;
    public TextView latestTab;
    public TextView trendingTab;
    public TextView favouriteTab;
    public TextView currentVideosTitle;

    public LinearLayout categoryLayout;
    public ViewPager videosPager;

    /**
     * Which tab is active: 1 latest, 2 trending, 3 favourite; it picks the endpoint in loadVideos
     * and which cache a response fills.
     */
    public int currentVideosCategory = 1;
    public String currentTitle = "Latest Videos";

    /**
     * Holds the last error text for a video request so the empty state can show it in place of the
     * default message.
     */
    private String errormessage = "";


    private int visibleThreshold = 3;
    private boolean loading = true;
    /**
     * The list shown in the horizontal recycler; it is cleared and refilled from one of the three
     * caches.
     */
    public ArrayList<Video> currentVideos;



    public static VideoListFragment2 newInstance() {
        VideoListFragment2 fragment = new VideoListFragment2();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.video_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseABNavActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Shows a back arrow in the toolbar when the host activity has an action bar.
        if (((BaseABNavActivity) activity).getSupportActionBar() != null) {
            ((BaseABNavActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((BaseABNavActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((BaseABNavActivity) activity).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ibt_back);
        }

        ((BaseABNavActivity) activity).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseABNavActivity) activity).onBackPressed();
            }
        });

        ((BaseABNavActivity) activity).toolbar.setTitle("Videos");
        ((BaseABNavActivity) activity).toolbar.setVisibility(View.VISIBLE);
        ((BaseABNavActivity) activity).mainLayout.setVisibility(View.GONE);
        ((BaseABNavActivity) activity).toolbarSubtitle.setVisibility(View.VISIBLE);
        ((BaseABNavActivity) activity).toolbarSubtitle.setText("Videos");
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // sliderTimer is only non-null once a slider has started, so this resumes auto-swiping
        // after onStop cancelled it, and only if banners exist.
        if (sliderTimer != null && bannereUrls != null && !bannereUrls.isEmpty()) {
            startBannerSlider();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // A cancelled Timer cannot be rescheduled, which is why startBannerSlider always builds a
        // new one.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        super.onStop();
    }

    private void initView(View view) {
        sliderLayout = view.findViewById(R.id.view_pagerRL);
        dotsLayout = view.findViewById(R.id.layoutDots);
        bannerPager = (ViewPager) view.findViewById(R.id.ibt_frag_study_VP);
        sliderLayout.setVisibility(View.VISIBLE);
        // Requests banners as soon as the slider views are bound; the reply is handled in the
        // slider branch of SuccessCallBack.
        requestApi("slider/get_slider", "", true, false, false);
        favouriteTab = view.findViewById(R.id.categoryIIITV);
        trendingTab = view.findViewById(R.id.categoryIITV);
        latestTab = view.findViewById(R.id.categoryITV);
        currentVideosTitle = view.findViewById(R.id.categoryTitleTV);
        possibleVideosRecyclerView = view.findViewById(R.id.categoryRV);
        subWiseVideosRecyclerView = view.findViewById(R.id.subWiseVideosRV);
        noCategory = view.findViewById(R.id.errorTV);
        startVideo = view.findViewById(R.id.errorCatTV);
        mainScrollView = view.findViewById(R.id.mainParent);
        seeAll = view.findViewById(R.id.courseCatSeeAllBtn);
        categoryLayout = view.findViewById(R.id.categoryLL);
        videosPager = view.findViewById(R.id.ibt_frag_videos_VP);
        // The caches are created before any request can answer, because the success branches clear
        // and fill them directly.
        currentVideos = new ArrayList<>();
        latestVideos = new ArrayList<>();
        trendingVideos = new ArrayList<>();
        favouriteVideos = new ArrayList<>();

        possibleVideosRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        subWiseVideosRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        MasterFeedsHitResponse masterHit = SharedPreference.getInstance().getMasterHitResponse();
        // Subject list comes from the master response cached in shared preferences, not from a
        // request made here.
        categoryAdapter = new CourseSubjectAdapter(activity, masterHit.getCourse_subject_master());
        suggestedVideoRVAdapter = new VideoAdapter(activity,
                currentVideos);
        possibleVideosRecyclerView.setAdapter(suggestedVideoRVAdapter);
        subWiseVideosRecyclerView.setAdapter(categoryAdapter);
        // Starts on tab 1, so the first fetch is the tag list and a second slider request is also
        // sent.
        loadVideos(true);

        latestTab.setOnClickListener(this);
        trendingTab.setOnClickListener(this);
        favouriteTab.setOnClickListener(this);
        seeAll.setOnClickListener(this);
    }

    private void setCategoryTitle(String vid) {
        // Codes other than "1", "2" and "3" leave the title unchanged.
        if (vid.equals("1")) {
            currentVideosTitle.setText("Latest Videos");
        } else if (vid.equals("2")) {
            currentVideosTitle.setText("Trending Videos");
        } else if (vid.equals("3")) {
            currentVideosTitle.setText("Favourite Videos");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Puts the chosen item's title into the toolbar subtitle when it matches a category name.
        if (!mainCategory.isEmpty()) {
            for (int i = 0; i < mainCategory.size(); i++) {
                if (item.getTitle().equals(mainCategory.get(i).getText_name())) {

                    ((BaseABNavActivity) activity).toolbarSubtitle.setVisibility(View.VISIBLE);
                    ((BaseABNavActivity) activity).toolbarSubtitle.setText(String.format("%s", item.getTitle()));
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void ErrorCallBack(String error, String url, String msg) {

        // For the two video endpoints the error text is kept and the list refreshed, so the empty
        // state shows this error in place of the default message.
        switch (url) {
            case "video/Video_channel/get_favourite_video_list":
            case "video/Video_channel/get_videos_for_tag_list":
                this.errormessage = error;
                refreshVideoList();
                break;
            default:
                break;
        }

        // Internet errors are matched case-insensitively and the generic message exactly, each
        // passing its own mode pair to the shared error layout.
        if (error.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {
            Helper.showErrorLayoutForNav(url, activity, 1, 1);
        }
        if (error.equals("Something went wrong")) {
            Helper.showErrorLayoutForNav(url, activity, 1, 2);
        }

    }

    @Override
    public void SuccessCallBack(JSONObject jsonObj_, String url, String msg, boolean isFromCache) throws JSONException {
        // Any reply whose status is true hides the error layout before the URL-specific handling
        // runs.
        if (jsonObj_.optBoolean("status")) {
            Helper.showErrorLayoutForNav(url, activity, 0, 0);
        }
        switch (url) {
            case "slider/get_slider": {
                // optString turns a boolean true into "true", so this accepts status sent as
                // either a boolean or a string.
                if (jsonObj_.optString("status").equals("true")) {
                    JSONArray arr = jsonObj_.optJSONArray("data");
                    bannereUrls = new ArrayList<>();
                    // A missing or empty data array hides the slider, so startBannerSlider and
                    // updateDots always get at least one banner.
                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject json = arr.optJSONObject(i);
                            Banner model = new Gson().fromJson(json.toString(), Banner.class);
                            bannereUrls.add(model);
                        }
                        // Parsed banners are stored under the key "slider" in the app's record
                        // store before the slider starts.
                        Helper.getStorageInstance(activity).addRecordStore("slider", bannereUrls);
                        startBannerSlider();
                    } else {
                        sliderLayout.setVisibility(View.GONE);
                    }
                } else {
                    sliderLayout.setVisibility(View.GONE);
                }
                break;
            }
            case "video/Video_channel/get_favourite_video_list": {
                isalreadyconnected = 0;
                mainScrollView.setVisibility(View.VISIBLE);
                // Both lists are cleared before the status check, so a failed reply also leaves
                // the list empty.
                currentVideos.clear();
                favouriteVideos.clear();
                if (jsonObj_.optBoolean("status")) {
                    JSONArray array = jsonObj_.getJSONArray("data");

                    // A favourites reply that arrives after the user has switched away from tab 3
                    // is dropped, and refreshVideoList then shows the empty state for the list
                    // cleared above.
                    if (currentVideosCategory == 3) {
                        for (int ik = 0; ik < array.length(); ik++) {
                            JSONObject item = array.getJSONObject(ik);
                            Video dashboardFeeds = new Gson().fromJson(item.toString(), Video.class);
                            favouriteVideos.add(dashboardFeeds);
                        }

                        currentVideos.addAll(favouriteVideos);
                        refreshVideoList();

                    } else {
                        refreshVideoList();
                    }
                } else {
                    // On a false status, the reply's auth_code and message go to the shared API
                    // handler and the list is not refreshed.
                    RetrofitResponse.GetApiData(activity, jsonObj_.optString("auth_code"), jsonObj_.optString("message"));
                }

                break;
            }
            case "video/Video_channel/get_videos_for_tag_list": {
                isalreadyconnected = 0;
                mainScrollView.setVisibility(View.VISIBLE);
                currentVideos.clear();

                if (jsonObj_.optBoolean("status")) {
                    JSONArray array = jsonObj_.getJSONArray("data");

                    // Tab 1 fills the latest cache but calls no refresh here; its refresh comes
                    // from the else branch of the tab-2 check below.
                    if (currentVideosCategory == 1) {
                        latestVideos.clear();
                        for (int ik = 0; ik < array.length(); ik++) {
                            JSONObject item = array.getJSONObject(ik);
                            Video dashboardFeeds = new Gson().fromJson(item.toString(), Video.class);
                            // The cached list is cleared first, so a late response replaces it
                            // rather than filling it twice.
                            latestVideos.add(dashboardFeeds);
                        }
                        currentVideos.addAll(latestVideos);
                    }
                    // Tab 1 or 3 lands in the else branch, so each successful reply refreshes
                    // exactly once.
                    if (currentVideosCategory == 2) {
                        trendingVideos.clear();
                        for (int ik = 0; ik < array.length(); ik++) {
                            JSONObject item = array.getJSONObject(ik);
                            Video dashboardFeeds = new Gson().fromJson(item.toString(), Video.class);
                            trendingVideos.add(dashboardFeeds);
                        }
                        currentVideos.addAll(trendingVideos);
                        refreshVideoList();

                    } else {
                        refreshVideoList();
                    }
                } else {
                    RetrofitResponse.GetApiData(activity, jsonObj_.optString("auth_code"), jsonObj_.optString("message"));
                }

                break;
            }
            default:
                break;
        }

    }

    public void refreshVideoList() {

        // A non-empty list gets a new adapter bound to the same list object; an empty or null list
        // hides the category block and shows the error text, or the default message when none is
        // stored.
        if (currentVideos != null && currentVideos.size() > 0) {
            possibleVideosRecyclerView.setVisibility(View.VISIBLE);
            startVideo.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.VISIBLE);
            suggestedVideoRVAdapter = new VideoAdapter(activity,
                    currentVideos);
            possibleVideosRecyclerView.setAdapter(suggestedVideoRVAdapter);
        } else {
            categoryLayout.setVisibility(View.GONE);
            startVideo.setVisibility(View.VISIBLE);
            startVideo.setText(TextUtils.isEmpty(errormessage) ? getString(R.string.no_videos_found) : errormessage);
        }
        // Runs in both branches, so each refresh or tab change shows the list from its first item.
        possibleVideosRecyclerView.scrollToPosition(0);
    }

    private void startBannerSlider() {
        // Dots are built before the adapter is set, so the first page is marked at once.
        updateDots(0);
        bannerAdapter = new BannerPagerAdapter(activity, bannereUrls, true);
        bannerPager.setAdapter(bannerAdapter);
        // Removing the listener before adding it keeps only one copy attached when the slider is
        // restarted.
        bannerPager.removeOnPageChangeListener(pageChangeListener);
        bannerPager.addOnPageChangeListener(pageChangeListener);
        sliderLayout.setVisibility(View.VISIBLE);

        // Advances the banner to the next page, wrapping around at the end
        TimerTask swipeTimer = new TimerTask() {
            @Override
            public void run() {
                bannerPager.post(new Runnable() {
                    @Override
                    public void run() {
                        bannerPager.setCurrentItem((bannerPager.getCurrentItem() + 1) % bannereUrls.size());
                    }
                });
            }
        };


        // Cancelling the old timer keeps a single auto-swipe running, since each call would
        // otherwise add another timer.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }

        sliderTimer = new Timer();
        // First swipe after 5 seconds, then one every 5 seconds until the timer is cancelled.
        sliderTimer.schedule(swipeTimer, 5000, 5000);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // Keeps the highlighted dot in step with both timed swipes and manual swipes.
            updateDots(index);
        }
    };

    private void updateDots(int index) {
        // Dots are rebuilt from scratch on every page change, not updated in place.
        dotsLayout.removeAllViews();
        // One banner shows no dots; with 4 banners and index 2, four grey dots are added and the
        // third is marked selected.
        if (bannereUrls.size() > 1) {
            dots = new ImageView[bannereUrls.size()];
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new ImageView(activity);
                dots[i].setImageResource(R.drawable.nonselecteditem_dot);
                dots[i].setPadding(5, 5, 5, 0);
                dotsLayout.addView(dots[i]);
            }
            if (dots.length > 0)
                dots[index].setImageResource(R.drawable.selecteditem_dot);
        }
    }


    public void loadVideos(boolean showProgress) {
        // Tab 3 uses the favourites endpoint and tabs 1 and 2 share the tag-list endpoint; they
        // differ only by sortBy in the body.
        if (currentVideosCategory == 3) {
            requestApi("video/Video_channel/get_favourite_video_list", "", showProgress, false, false);
        } else {
            requestApi("video/Video_channel/get_videos_for_tag_list", "", showProgress, false, false);
        }
        // Each video load also asks for the banners again, which restarts the slider when the
        // reply arrives.
        requestApi("slider/get_slider", "", true, false, false);
    }


    private void selectCategoryTab(int pos) {
        // The chosen tab gets the rounded background and white text while the other two lose their
        // background and use the overlay colour; values outside 1 to 3 change nothing.
        if (pos == 1) {
            setCategoryTitle("1");
            latestTab.setBackground(getResources().getDrawable(R.drawable.bg_round_corners));
            trendingTab.setBackground(null);
            favouriteTab.setBackground(null);

            latestTab.setTextColor(getResources().getColor(R.color.white));
            trendingTab.setTextColor(getResources().getColor(R.color.black_overlay));
            favouriteTab.setTextColor(getResources().getColor(R.color.black_overlay));
        } else if (pos == 2) {
            setCategoryTitle("2");
            latestTab.setBackground(null);
            trendingTab.setBackground(getResources().getDrawable(R.drawable.bg_round_corners));
            favouriteTab.setBackground(null);

            trendingTab.setTextColor(getResources().getColor(R.color.white));
            latestTab.setTextColor(getResources().getColor(R.color.black_overlay));
            favouriteTab.setTextColor(getResources().getColor(R.color.black_overlay));
        } else if (pos == 3) {

            setCategoryTitle("3");
            latestTab.setBackground(null);
            trendingTab.setBackground(null);
            favouriteTab.setBackground(getResources().getDrawable(R.drawable.bg_round_corners));

            favouriteTab.setTextColor(getResources().getColor(R.color.white));
            latestTab.setTextColor(getResources().getColor(R.color.black_overlay));
            trendingTab.setTextColor(getResources().getColor(R.color.black_overlay));
        }
    }

    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.categoryITV:
                // sortBy goes with this screen's list request, and with favourite to the see-all
                // screen.
                sortBy = " ";
                favourite = " ";
                currentVideosCategory = 1;
                currentTitle = "Latest Videos";
                // A cached latest list is shown without a request; an empty cache triggers a fetch
                // with a progress indicator.
                if (latestVideos.size() == 0) {
                    loadVideos(true);
                } else {
                    currentVideos.clear();
                    currentVideos.addAll(latestVideos);
                    refreshVideoList();

                }
                selectCategoryTab(1);
                break;
            case R.id.categoryIITV:
                sortBy = "views";
                favourite = " ";
                currentVideosCategory = 2;
                currentTitle = "Trending Videos";
                // A cached trending list is shown without a request; an empty cache triggers a
                // fetch.
                if (trendingVideos.size() == 0) {
                    loadVideos(true);
                } else {
                    currentVideos.clear();
                    currentVideos.addAll(trendingVideos);
                    refreshVideoList();
                }
                selectCategoryTab(2);
                break;

            case R.id.categoryIIITV:
                sortBy = " ";
                favourite = "favourite";
                currentVideosCategory = 3;
                currentTitle = "Favourite Videos";
                // Favourites have no cache check and are fetched on every tap.
                loadVideos(true);
                selectCategoryTab(3);
                break;
            case R.id.courseCatSeeAllBtn:
                // The see-all screen gets the current tab number plus its sortBy and favourite
                // values, and its result comes back under request code 1002.
                i = new Intent(getActivity(), IBTVideooActivity.class);
                i.putExtra("frag_type", "see_all_videos");
                i.putExtra("video_category", currentVideosCategory);
                i.putExtra("sort_by", sortBy);
                i.putExtra("favourite", favourite);
                activity.startActivityForResult(i, 1002);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && data != null
                && data.getExtras() != null) {
            if (data.getExtras().containsKey("see_all_videos")) {
                // The returned list is copied into the active tab's cache and into a new
                // currentVideos list, so later tab switches use it.
                ArrayList<Video> accessibleVideoList = (ArrayList<Video>) data.getSerializableExtra("see_all_videos");

                if (currentVideosCategory == 1) {
                    latestVideos = new ArrayList<>(accessibleVideoList);
                    currentVideos = new ArrayList<>(latestVideos);
                    applyVideoList(currentVideos);
                } else if (currentVideosCategory == 2) {
                    trendingVideos = new ArrayList<>(accessibleVideoList);
                    currentVideos = new ArrayList<>(trendingVideos);
                    applyVideoList(currentVideos);
                } else if (currentVideosCategory == 3) {
                    favouriteVideos = new ArrayList<>(accessibleVideoList);
                    currentVideos = new ArrayList<>(favouriteVideos);
                    applyVideoList(currentVideos);
                }
                // currentVideos is now a different list object, so a new adapter is bound rather
                // than reusing the one holding the old list.
                suggestedVideoRVAdapter = new VideoAdapter(activity,
                        currentVideos);
                possibleVideosRecyclerView.setAdapter(suggestedVideoRVAdapter);
            }
        }
    }

    private void applyVideoList(ArrayList<Video> videoList) {
    }

    @Override
    public Call<ResponseBody> getAPIB(String apiType, String URLs_API, WebInterface anInterface) {
        // the trending tab's sortBy asks for the most viewed first
        return anInterface.API_FEED_CALL(apiType, ApiBody.of("user_id", Helper.getUserID(), "sub_cat", subCat, "sort_by", sortBy));
    }
}
