/*
 * Runs the Study home screen: a category chooser in the host toolbar subtitle, an auto-rotating
 * banner slider with page dots, and a course list. onCreate prepares the category list,
 * onViewCreated restores the selected category from Helper storage and the "subtitle" preference,
 * and loadData then asks for banners and fetches courses only when no "study" record is cached.
 * SuccessCallBack parses both responses with Gson, caches them, and builds the banners or the
 * course list. Choosing a category in the popup clears the caches and reloads, while choosing
 * preferences sets a flag that the next onResume consumes to rebuild everything. A Timer drives
 * the slider: onStop cancels it and onResume replaces it.
 */
package app.study.ui;

import androidx.lifecycle.viewmodel.CreationExtras;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.widget.PopupMenu;

import com.quarofen.app.R;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.model.Banner;
import com.quarofen.app.model.Courses.Course;

import app.courses.adapter.BannerPagerAdapter;
import app.courses.adapter.ChapterAdapter;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class StudyFragment2 extends BaseFragment implements PopupMenu.OnMenuItemClickListener {

    /**
     * Only the keys are used; the map is a LinkedHashMap, so mainCategory keeps the stored
     * category order.
     */
    public LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> categoryMap;
    public StreamResponse selectedCategory;
    public RecyclerView studyRecyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ViewPager bannerPager;
    public RelativeLayout bannerContainer;

    public int currentBannerPosition = 0;
    public Timer sliderTimer;
    /**
     * Set when the preferences item is chosen; onResume reads it, resets it and reloads.
     */
    public boolean openedPreferences = false;
    private ChapterAdapter adapter;
    public BannerPagerAdapter bannerAdapter;
    private ArrayList<StreamResponse> mainCategory;
    /**
     * Written to the "main_cat_id" preference each time setupCourseList runs.
     */
    private String cat_id;
    private MasterRegistrationResponse masterRegistrationResponse;
    private ImageView[] dots;
    private LinearLayout dotsLayout;
    public ArrayList<Course> courses;
    private ArrayList<Banner> bannereUrls;

    public StudyFragment2() {
    }

    /**
     * These static helpers give code outside the class access to the private category and banner
     * lists and to loadData; the lists come back as raw ArrayList.
     */
    public static ArrayList getMainCategory(StudyFragment2 aThis) {
        return aThis.mainCategory;
    }

    public static void reloadData(StudyFragment2 aThis, boolean showLoader) {
        aThis.loadData(showLoader);
    }

    public static ArrayList getBannerUrls(StudyFragment2 aThis) {
        return aThis.bannereUrls;
    }

    /**
     * Rebuilds the dot row from scratch and draws dots only when there is more than one banner.
     * For three banners and pos 1, three dots are added and the second one is highlighted; a
     * single banner leaves the row empty.
     */
    private void updateDots(int pos) {
        dotsLayout.removeAllViews();
        if (bannereUrls.size() > 1) {
            dots = new ImageView[bannereUrls.size()];
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new ImageView(activity);
                dots[i].setImageResource(R.drawable.nonselecteditem_dot);
                dots[i].setPadding(5, 5, 5, 0);
                dotsLayout.addView(dots[i]);
            }
            if (dots.length > 0)
                dots[pos].setImageResource(R.drawable.selecteditem_dot);

        }
    }

    /**
     * Appends to mainCategory without clearing it, so callers clear the list first to avoid
     * duplicates.
     */
    private void restoreCategorySelection() {
        categoryMap = (LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>>) Helper.getStorageInstance(activity).getRecordObject("category");
        for (StreamResponse category : categoryMap.keySet())
            mainCategory.add(category);
        if (!SharedPreference.getInstance().getString("subtitle").isEmpty()) {
            selectedCategory = (StreamResponse) Helper.getStorageInstance(activity).getRecordObject("study_title");
            if (selectedCategory != null) {
                cat_id = selectedCategory.getId();
            }
            for (int i = 0; i < mainCategory.size(); i++) {
                if (SharedPreference.getInstance().getString("subtitle").equals(mainCategory.get(i).getText_name())) {
                    cat_id = mainCategory.get(i).getId();
                    break;
                }
            }
        } else if (!mainCategory.isEmpty()) {
            cat_id = mainCategory.get(0).getId();
            selectedCategory = mainCategory.get(0);
        }
        // The result of this block decides the outcome. A stored "study_title" category wins;
        // without one, the first category becomes the subtitle and supplies cat_id, which
        // overwrites any id found by the name loop above.
        if (selectedCategory != null) {
            ((BaseABNavActivity) activity).toolbarSubtitle.setText(selectedCategory.getText_name());
            SharedPreference.getInstance().putString("subtitle", String.format("%s", selectedCategory.getText_name()));
            cat_id = selectedCategory.getId();
        } else if (!mainCategory.isEmpty()) {
            ((BaseABNavActivity) activity).toolbarSubtitle.setText(mainCategory.get(0).getText_name());
            SharedPreference.getInstance().putString("subtitle", String.format("%s", mainCategory.get(0).getText_name()));
            cat_id = mainCategory.get(0).getId();
        }
    }

    /**
     * The slider request is always sent. Courses come from the "study" record when it exists, so
     * callers delete that record to force a server fetch; showLoader affects only the course
     * request.
     */
    private void loadData(boolean showLoader) {
        requestApi("slider/get_slider", "", true, false, false);
        if (Helper.getStorageInstance(activity).getRecordObject("study") != null) {
            courses = (ArrayList<Course>) Helper.getStorageInstance(activity).getRecordObject("study");
            setupCourseList();
        } else {
            requestApi("courses/course/get_all_category_data", "", showLoader, false, false);
        }
    }

    /**
     * Resets the dots to the first page before the pager adapter is attached.
     */
    private void setupBanners() {

        updateDots(0);
        bannerAdapter = new BannerPagerAdapter(activity, bannereUrls, true);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(pageChangeListener);
        // Auto start of viewpager
        bannerContainer.setVisibility(View.VISIBLE);
        // Cancels any earlier timer so only one slider task runs. The first slide happens after
        // 2500 ms and the next ones every 5000 ms.
        if (sliderTimer != null)
            sliderTimer.cancel();
        sliderTimer = new Timer();
        sliderTimer.scheduleAtFixedRate(new BannerSliderTask(), 2500, 5000);
    }

    /**
     * Keeps the dots in step with the page, whether the user swipes or the timer moves it.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageScrollStateChanged(int state) { }
    };

    /**
     * Runs on the Timer thread, so the page change is posted to the UI thread. With three banners
     * the pages go 0, 1, 2, 0; with no banners, size minus one is -1, neither branch matches and
     * nothing moves.
     */
    public class BannerSliderTask extends TimerTask {
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (bannerPager.getCurrentItem() < bannereUrls.size() - 1) {
                        currentBannerPosition = bannerPager.getCurrentItem() + 1;
                        bannerPager.setCurrentItem(currentBannerPosition);
                    } else if (bannerPager.getCurrentItem() == bannereUrls.size() - 1) {
                        bannerPager.setCurrentItem(0);
                        currentBannerPosition = 0;
                    }
                }
            });
        }
    }

    /**
     * Builds a new adapter on every call, so each reload or category change replaces the list
     * contents as a whole.
     */
    private void setupCourseList() {
        SharedPreference.getInstance().putString("main_cat_id", cat_id);
        adapter = new ChapterAdapter(activity, courses);
        studyRecyclerView.setAdapter(adapter);

    }

    private void initView(View view) {
        studyRecyclerView = view.findViewById(R.id.frag_studyRV);
        refreshLayout = view.findViewById(R.id.frag_studySRL);
        bannerPager = view.findViewById(R.id.ibt_frag_study_VP);
        bannerContainer = view.findViewById(R.id.view_pagerRL);
        dotsLayout = view.findViewById(R.id.layoutDots);
        studyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // courses is created here, before loadData or any callback uses it.
        courses = new ArrayList<>();
    }
    /**
     * Passes an empty argument bundle; this fragment reads no arguments.
     */
    public static StudyFragment2 newInstance() {
        Bundle args = new Bundle();
        StudyFragment2 fragment = new StudyFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public Call<ResponseBody> getAPIB(String tag, String com_key, final WebInterface webInterface) {

        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled java.util.Timer cannot schedule again, which is why onResume creates a new
        // Timer instead of reusing this one.
        if (sliderTimer != null)
            sliderTimer.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and mainCategory must exist before onViewCreated, which reads both.
        activity = getActivity();
        mainCategory = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ibt_fragment_study, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseABNavActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((BaseABNavActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((BaseABNavActivity) activity).toolbar.setNavigationIcon(null);
        ((BaseABNavActivity) activity).toolbar.setTitle("Study");
        ((BaseABNavActivity) activity).toolbar.setVisibility(View.VISIBLE);
        // The slider restarts here only if setupBanners already made a timer; the first start
        // always happens in setupBanners.
        if (sliderTimer != null) {
            sliderTimer.cancel();
            sliderTimer = new Timer();
            sliderTimer.scheduleAtFixedRate(new BannerSliderTask(), 2500, 5000);
        }
        // Either the in-memory flag or the "is_pref" preference triggers a full reset. The cached
        // records are deleted so loadData has to request fresh data, and the category selection is
        // rebuilt.
        if (openedPreferences || SharedPreference.getInstance().getBoolean("is_pref")) {
            openedPreferences = false;
            SharedPreference.getInstance().putBoolean("is_pref", false);
            cat_id = "";
            selectedCategory = null;
            if (mainCategory.size() > 0) {
                mainCategory.clear();
            }
            Helper.getStorageInstance(activity).deleteRecord("study_title");
            Helper.getStorageInstance(activity).deleteRecord("slider");
            Helper.getStorageInstance(activity).deleteRecord("study");
            Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
            Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
            restoreCategorySelection();
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseABNavActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((BaseABNavActivity) activity).toolbar.setTitle("Study");
        ((BaseABNavActivity) activity).toolbar.setVisibility(View.VISIBLE);
        // Cleared first because restoreCategorySelection appends to the list.
        mainCategory.clear();
        restoreCategorySelection();
        // With no categories there is no popup, no data load and no refresh listener.
        if (!mainCategory.isEmpty()) {
            ((BaseABNavActivity) activity).downArrow.setVisibility(View.VISIBLE);
            ((BaseABNavActivity) activity).toolbarSubtitle.setVisibility(View.VISIBLE);
            // Show the saved category name, or the first category when none is saved
            if (SharedPreference.getInstance().getString("subtitle").isEmpty()) {
                ((BaseABNavActivity) activity).toolbarSubtitle.setText(mainCategory.get(0).getText_name());
            } else {
                ((BaseABNavActivity) activity).toolbarSubtitle.setText(SharedPreference.getInstance().getString("subtitle"));
            }
            ((BaseABNavActivity) activity).titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guest users get no category popup.
                    if (!SharedPreference.getInstance().isGuest()) {
                        PopupMenu popup = new PopupMenu(activity, ((BaseABNavActivity) activity).toolbarSubtitle, Gravity.LEFT);
                        for (int i = 0; i < mainCategory.size(); i++) {
                            popup.getMenu().add(mainCategory.get(i).getText_name());
                        }
                        // Preferences is added as the last item; onMenuItemClick tells it apart
                        // from the categories only by its title.
                        popup.getMenu().add(getResources().getString(R.string.my_preferences));
                        popup.setOnMenuItemClickListener(StudyFragment2.this);
                        popup.show();
                    }
                }
            });
            loadData(true);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Both caches are dropped so a pull-to-refresh fetches from the server; the
                    // loader is off because the swipe indicator is already shown.
                    Helper.getStorageInstance(activity).deleteRecord("slider");
                    Helper.getStorageInstance(activity).deleteRecord("study");
                    loadData(false);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseABNavActivity) activity).toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void ErrorCallBack(String string, String key, String tag) {
        // The refresh spinner stops on any error, but a toast appears only for these two request
        // keys.
        refreshLayout.setRefreshing(false);

        switch (key) {
            case "slider/get_slider":
            case "courses/course/get_all_category_data":
                Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void SuccessCallBack(JSONObject response, String key, String tag, boolean isCached) throws JSONException {
        refreshLayout.setRefreshing(false);
        com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
        switch (key) {
            case "slider/get_slider":
                if (response.optString("status").equals("true")) {
                    JSONArray bannerArray = response.optJSONArray("data");
                    bannereUrls = new ArrayList<>();
                    // Only a non-empty banner array is cached and displayed, and the break skips
                    // the hide below. A status other than "true", or a missing or empty array,
                    // falls through and hides the banner container.
                    if (bannerArray != null && bannerArray.length() > 0) {
                        for (int i = 0; i < bannerArray.length(); i++) {
                            Banner banner = jsonMapper.fromJson(bannerArray.optJSONObject(i).toString(), Banner.class);
                            bannereUrls.add(banner);
                        }
                        Helper.getStorageInstance(activity).addRecordStore("slider", bannereUrls);
                        setupBanners();
                        break;
                    }
                }
                bannerContainer.setVisibility(View.GONE);
                break;
            case "courses/course/get_all_category_data":
                if (response.optString("status").equals("true")) {
                    JSONArray jsonArray = response.optJSONArray("data");
                    // courses is cleared before parsing. On success with an empty array the list
                    // is emptied, but the adapter is not rebuilt and nothing is cached.
                    courses.clear();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Course course = jsonMapper.fromJson(jsonArray.get(i).toString(), Course.class);
                            courses.add(course);
                        }
                        Helper.getStorageInstance(activity).addRecordStore("study", courses);
                        // The current category is saved as "study_title", the record
                        // restoreCategorySelection reads to restore the selection.
                        Helper.getStorageInstance(activity).addRecordStore("study_title", selectedCategory);
                        setupCourseList();
                    }
                } else {
                    // On failure the cached list is dropped, an empty list is shown, and auth_code
                    // and message go to RetrofitResponse.GetApiData.
                    Helper.getStorageInstance(activity).deleteRecord("study");
                    courses.clear();
                    setupCourseList();
                    RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));

                }

                break;
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Items are matched by title, so a category whose name equals the preferences string is
        // handled as preferences.
        if (item.getTitle().equals(getResources().getString(R.string.my_preferences))) {
            openedPreferences = true;
            startActivity(new Intent(activity, ChooseCoursesActivity.class));
        } else {
            if (!mainCategory.isEmpty()) {
                for (int i = 0; i < mainCategory.size(); i++) {
                    // Matching is by display name; every category with that name triggers its own
                    // reload, and the last match stays selected.
                    if (item.getTitle().equals(mainCategory.get(i).getText_name())) {
                        cat_id = mainCategory.get(i).getId();
                        selectedCategory = mainCategory.get(i);
                        Helper.getStorageInstance(activity).deleteRecord("slider");
                        Helper.getStorageInstance(activity).deleteRecord("study");
                        loadData(true);
                        SharedPreference.getInstance().putString("subtitle", String.format("%s", item.getTitle()));
                        String title = SharedPreference.getInstance().getString("subtitle");
                        ((BaseABNavActivity) activity).toolbarSubtitle.setVisibility(View.VISIBLE);
                        ((BaseABNavActivity) activity).toolbarSubtitle.setText(title);
                        Helper.getStorageInstance(activity).addRecordStore("study_title", selectedCategory);
                    }
                }
            }
        }
        // The click result returned is whatever Fragment.onOptionsItemSelected returns for this
        // item.
        return super.onOptionsItemSelected(item);
    }
}
