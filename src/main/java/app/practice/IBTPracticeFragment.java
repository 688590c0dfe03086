/*
 * Shows a practice screen with one tab per course type, lets the user pick a study category from a
 * toolbar popup, and plays or searches course content through encrypted and plain network calls.
 * onCreateView resets the lists and builds the tabs in initView, then onViewCreated runs
 * loadCategories to choose selectedCategoryId and fill currentSubCategories from the saved
 * registration data and preferences. Page changes and popup picks both pass selectedCategoryId and
 * the current tab's course type id to that tab's PracticeChildFragment. fetchMasterData and
 * requestVideoLink send JSON encrypted with a key and vector derived from Constent.tokenFromJNI()
 * and decrypt the reply the same way, and openVideoByType picks a player from the video's type and
 * live status. searchCourses replaces the whole screen with a result list, and onPulldownRefresh
 * repeats the setup steps in place.
 */
package app.practice;

import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.tabs.TabLayout;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.OfflineData.eMedicozDownloadManager;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.Utils.SwipeListener;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.model.Courselist;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.People;
import com.quarofen.app.model.PostMCQ;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.quarofen.app.model.offlineData;
import com.quarofen.app.video.Activity.LiveStreamingYoutube;

import app.util.AppHelpers;
import app.course.adapter.FragmentTabsAdapter;
import app.ui.live.CloudFrontCookies;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The popup listener handles picks from the category popup built in loadCategories, and
 * SwipeListener supplies onPulldownRefresh, which rebuilds the tabs and categories.
 */
public class IBTPracticeFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, SwipeListener {
    private static final String TAG = "IBTPracticeFragment";
    public Activity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Filled from the master data reply and passed whole to the YouTube player as the "video_list"
     * extra.
     */
    public ArrayList<Video> videos;
    /**
     * Set by openVideoByType just before requestVideoLink, which sends it as the request model's
     * name.
     */
    private String video_url;
    /**
     * Kept index-aligned with mFragmentList, so title i labels the child fragment at position i,
     * both built from courseTypes.
     */
    private ArrayList<String> mFragmentTitleList = new ArrayList<>();
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    public FragmentTabsAdapter pagerAdapter;
    public LinkedHashMap<String, ArrayList<Video>> videoMap;
    /**
     * Starts empty and then holds the id of the last course in the previous search result, sent
     * with the next search.
     */
    private String last_course_id = "";
    private String searchContent;
    /**
     * Holds the title of the last popup item picked; loadCategories uses it as the toolbar
     * subtitle when a category id is already set.
     */
    private String title = "";
    /**
     * Replaced by the registration response's list in loadCategories, so other code must read the
     * field, not keep an old reference.
     */
    private ArrayList<StreamResponse> mainCategory;
    public ArrayList<SubStreamResponse> subCategories;
    /**
     * Only read by collectMainCategories, which flattens it into mainCategory and subCategories.
     */
    public LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> categoryMap;
    public StreamResponse selectedCategory;
    /**
     * Decided in turn by the landing page preference, the first preferred category, the guest
     * stream name, or a popup pick.
     */
    public String selectedCategoryId;
    /**
     * Holds the subcategories whose parent_id equals the selected category id; rebuilt on each
     * category change.
     */
    public ArrayList<SubStreamResponse> currentSubCategories;
    /**
     * One entry per tab, and entry i's id is what tab i's child fragment receives.
     */
    public ArrayList<People> courseTypes;
    public Handler handler = new Handler();
    public Runnable pendingTask;
    /**
     * Stays true for the life of this instance, so a pull-down refresh, which calls initView
     * again, does not fetch master data a second time.
     */
    private boolean masterDataRequested;

    public IBTPracticeFragment() {
    }

    /**
     * Arguments are an empty Bundle; the fragment reads its inputs from the activity and shared
     * preferences instead.
     */
    public static IBTPracticeFragment newInstance() {
        Bundle args = new Bundle();
        IBTPracticeFragment fragment = new IBTPracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Casts activity to FeedsActivity, so the fragment must be hosted there; courseTypes must not
     * be null on entry because its size sizes the adapter.
     */
    private void initView(View view) {

        tabLayout = view.findViewById(R.id.tab_layout_practice);
        viewPager = view.findViewById(R.id.view_pager_videos_parent);
        currentSubCategories = new ArrayList<>();
        // Only a FeedsActivity whose notificationCode equals 90002 triggers the master data load.
        if (((FeedsActivity) activity).notificationCode == 90002 && !masterDataRequested) {
            masterDataRequested = true;
            // openVideoByType does nothing unless this flag is true, so it has to be set before
            // the fetched video is played.
            SharedPreference.getInstance().putBoolean("single_study", true);
            // Single study item: load its master data and open the first video
            fetchMasterData();
        }

        // With no saved master response, courseTypes keeps the list the caller supplied, which is
        // empty on both paths here, giving zero tabs.
        if (SharedPreference.getInstance().getMasterHitResponse() != null) {
            courseTypes = SharedPreference.getInstance().getMasterHitResponse().getCourse_type_master();
            for (int i = 0; i < courseTypes.size(); i++) {
                addCourseFragment(i);
            }
        }


        // The count passed is courseTypes.size(), which matches the two lists filled by
        // addCourseFragment just above.
        pagerAdapter = new FragmentTabsAdapter(getChildFragmentManager(), activity, mFragmentList, mFragmentTitleList, courseTypes.size());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // initView runs again on refresh against the same view, so old listeners are removed first
        // to stop duplicates piling up.
        viewPager.clearOnPageChangeListeners();
        tabLayout.clearOnTabSelectedListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                viewPager.setCurrentItem(i);

                // Each selected page gets the current category and its own course type; for
                // example selecting page 2 calls setCategoryAndType(selectedCategoryId,
                // courseTypes.get(2).getId()).
                if (pagerAdapter.getItem(i) instanceof PracticeChildFragment) {
                    if (viewPager.getCurrentItem() == i) {

                        ((PracticeChildFragment) pagerAdapter.getItem(i)).setCategoryAndType(selectedCategoryId, courseTypes.get(i).getId());

                    }
                }
            }
        });
        // setupWithViewPager builds the tabs from the adapter's titles; the extra listener below
        // also moves the pager when a tab is tapped.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Appends the child for course type index type and its name as the title, keeping both lists
     * aligned.
     */
    private void addCourseFragment(int type) {

        mFragmentList.add(PracticeChildFragment.newInstance(type));
        mFragmentTitleList.add(courseTypes.get(type).getName());
    }

    /**
     * Inflates ibt_custom_tab_layout, writes the course type's name into it and appends it as a
     * new tab.
     */
    private void addCourseTab(People courseType) {

        View inflate = getLayoutInflater().inflate(R.layout.ibt_custom_tab_layout, null);
        TextView tvTabTitle = inflate.findViewById(R.id.ibt_custom_tab_TV);
        tvTabTitle.setText(courseType.getName());
        tabLayout.addTab(tabLayout.newTab().setCustomView(inflate));
    }

    /**
     * Appends every key of categoryMap to mainCategory and all its values to subCategories, in the
     * map's insertion order; all three must be non-null.
     */
    private void collectMainCategories() {
        for (StreamResponse category : categoryMap.keySet()) {
            mainCategory.add(category);
            subCategories.addAll(categoryMap.get(category));
        }
    }

    /**
     * Must run after initView, since it ends with pagerAdapter.notifyDataSetChanged() and reads
     * currentSubCategories, both created there.
     */
    private void loadCategories() {
        try {
            // Clears the current lists, then swaps in the registration response's lists when one
            // is saved; otherwise the emptied lists stay.
            mainCategory.clear();
            subCategories.clear();
            currentSubCategories.clear();
            if (SharedPreference.getInstance().getRegistrationResponse() != null) {
                mainCategory = SharedPreference.getInstance().getRegistrationResponse().getMain_category();
                subCategories = SharedPreference.getInstance().getRegistrationResponse().getMain_sub_category();
            }
            ArrayList<SubStreamResponse> overallSub = new ArrayList<>();
            ArrayList<StreamResponse> selectedSub = new ArrayList<>();

            // A comma-separated list of subcategory ids the user chose, matched against each
            // subcategory's id.
            final String cats = SharedPreference.getInstance().getString("user_preferences");

            String ss = "mainCategory" + ":" + new Gson().toJson(mainCategory) + ":" + "subCategory" + ":" + subCategories + ":" + "cats" + ":" + cats;
            // For example "12,15" puts the subcategories with ids 12 and 15 into overallSub, in
            // preference order.
            if (cats != null && !TextUtils.isEmpty(cats)) {
                String[] catPrefs = cats.split(",");
                for (String catx : catPrefs) {
                    Iterator subIterator = subCategories.iterator();

                    while (subIterator.hasNext()) {
                        SubStreamResponse x = (SubStreamResponse) subIterator.next();
                        if (x.getId().equals(catx)) {
                            overallSub.add(x);
                        }
                    }
                }
                selectedSub.clear();
                // Adds each main category once for every preferred subcategory whose parent_id
                // matches its id ignoring case, so a category with two preferred children is added
                // twice until removeDuplicates collapses it, keeping mainCategory order.
                Iterator categoryIterator = mainCategory.iterator();

                while (categoryIterator.hasNext()) {
                    StreamResponse prefcat = (StreamResponse) categoryIterator.next();
                    Iterator prefIterator = overallSub.iterator();

                    while (prefIterator.hasNext()) {
                        SubStreamResponse prefSub = (SubStreamResponse) prefIterator.next();
                        if (prefSub.getParent_id().equalsIgnoreCase(prefcat.getId())) {
                            selectedSub.add(prefcat);
                        }
                    }
                }
                ArrayList<StreamResponse> temp_array = new ArrayList();
                temp_array = removeDuplicates(selectedSub);
                selectedSub.clear();
                selectedSub.addAll(temp_array);
            }
            String name = "";
            // A non-empty landing page selection overrides any category id chosen before.
            if (SharedPreference.getInstance().getString("clicked_landingpage_data") != null && !SharedPreference.getInstance().getString("clicked_landingpage_data").equalsIgnoreCase("")) {
                selectedCategoryId = SharedPreference.getInstance().getString("clicked_landingpage_data");
            }
            // The arrow and subtitle appear only when at least one main category has a preferred
            // subcategory.
            if (!selectedSub.isEmpty()) {
                ((BaseABNavActivity) activity).downArrow.setVisibility(View.VISIBLE);
                ((BaseABNavActivity) activity).toolbarSubtitle.setVisibility(View.VISIBLE);
                ((BaseABNavActivity) activity).toolbarSubtitle.setTextColor(getResources().getColor(R.color.white));
                // With landing data, the subtitle text is the matching category's name, set at the
                // end; otherwise the subtitle is the first preferred category when no id is set,
                // the saved title when valid, and the first preferred category again when it is
                // not.
                if (SharedPreference.getInstance().getString("clicked_landingpage_data") != null && !SharedPreference.getInstance().getString("clicked_landingpage_data").equalsIgnoreCase("")) {

                    // If several categories match, the last one's name wins; with no match name
                    // stays empty.
                    for (int i = 0; i < mainCategory.size(); i++) {
                        if (mainCategory.get(i).getId().equalsIgnoreCase(selectedCategoryId)) {
                            name = mainCategory.get(i).getText_name();
                        }
                    }
                    // Rebuilds selectedSub with the same parent-id match and de-duplication as
                    // above.
                    selectedSub.clear();
                    Iterator categoryIterator = mainCategory.iterator();

                    while (categoryIterator.hasNext()) {
                        StreamResponse prefcat = (StreamResponse) categoryIterator.next();
                        Iterator prefIterator = overallSub.iterator();

                        while (prefIterator.hasNext()) {
                            SubStreamResponse prefSub = (SubStreamResponse) prefIterator.next();
                            if (prefSub.getParent_id().equalsIgnoreCase(prefcat.getId())) {
                                selectedSub.add(prefcat);
                            }
                        }
                    }
                    ArrayList<StreamResponse> temp_array = new ArrayList();
                    temp_array = removeDuplicates(selectedSub);
                    selectedSub.clear();
                    selectedSub.addAll(temp_array);
                } else if (TextUtils.isEmpty(selectedCategoryId)) {
                    ((BaseABNavActivity) activity).toolbarSubtitle.setText(selectedSub.get(0).getText_name());
                } else if (Helper.isStringValid(title)) {
                    ((BaseABNavActivity) activity).toolbarSubtitle.setText(title);
                } else {
                    ((BaseABNavActivity) activity).toolbarSubtitle.setText(selectedSub.get(0).getText_name());
                }
            }
            ((BaseABNavActivity) activity).titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests get no popup; others see one item per preferred category, handled by
                    // onMenuItemClick, which matches by name.
                    if (!SharedPreference.getInstance().isGuest()) {
                        PopupMenu popup = new PopupMenu(activity, ((BaseABNavActivity) activity).toolbarSubtitle, Gravity.LEFT);
                        for (int i = 0; i < selectedSub.size(); i++) {
                            popup.getMenu().add(selectedSub.get(i).getText_name());
                        }
                        popup.setOnMenuItemClickListener(IBTPracticeFragment.this);
                        popup.show();
                    }
                }
            });
            // Defaults the selection to the first preferred category when nothing else has chosen
            // one.
            if (TextUtils.isEmpty(selectedCategoryId) && selectedSub.size() > 0) {
                selectedCategoryId = selectedSub.get(0).getId();
                selectedCategory = selectedSub.get(0);
            }
            // For a guest, the category whose name equals the saved guest_stream becomes the
            // selection, overriding any earlier choice; the first match ends the search.
            if (SharedPreference.getInstance().isGuest()) {
                for (StreamResponse streamResponse : mainCategory) {
                    if (streamResponse.getText_name().equals(SharedPreference.getInstance().getString("guest_stream"))) {
                        selectedCategoryId = streamResponse.getId();
                        selectedCategory = streamResponse;
                        ((BaseABNavActivity) activity).toolbarSubtitle.setText(selectedCategory.getText_name() + "");
                        break;
                    }
                }
            } else if (selectedCategory != null) {
                ((BaseABNavActivity) activity).toolbarSubtitle.setText(selectedCategory.getText_name() + "");
            }
            // currentSubCategories is seeded from the selected category.
            for (SubStreamResponse subStreamResponse : subCategories) {
                // For example, with selected id "7", only subcategories whose parent_id is exactly
                // "7" are kept; the match here is case-sensitive.
                if (subStreamResponse.getParent_id().equals(selectedCategoryId)) {
                    currentSubCategories.add(subStreamResponse);
                }
            }
            // With landing data the subtitle shows the name found earlier, which is empty if no
            // main category matched.
            if (SharedPreference.getInstance().getString("clicked_landingpage_data") != null && !SharedPreference.getInstance().getString("clicked_landingpage_data").equalsIgnoreCase("")) {

                ((BaseABNavActivity) activity).toolbarSubtitle.setText(name);
            }
            pagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception in the steps above, such as a failed activity cast, ends the method
            // early with no message shown.
            e.getMessage();
        }
    }

    /**
     * Keeps the first copy of each element by equals, in the original order; for example [A, B, A]
     * becomes [A, B]. Each lookup scans the new list, so cost grows with the square of the size.
     */
    public static <T> ArrayList<T> removeDuplicates(ArrayList<T> list) {
        ArrayList<T> newList = new ArrayList<>();
        // loop through each element in the list
        for (T element : list) {
            // if the element is not already in the newList, add it
            if (!newList.contains(element)) {
                newList.add(element);
            }
        }
        return newList;
    }

    /**
     * Stores the keyword in searchContent, which searchCourses reads, then starts the request.
     */
    public void search(String searchKeyword) {
        searchContent = searchKeyword;
        searchCourses();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // The my_preferences item opens ChooseCoursesActivity; any other title is matched by name
        // against mainCategory, and a match updates the subtitle, currentSubCategories and the
        // selection, then pushes them to the child on the current page, which must be a
        // PracticeChildFragment.
        if (!item.getTitle().equals(getResources().getString(R.string.my_preferences))) {
            if (!mainCategory.isEmpty()) {
                for (int i = 0; i < mainCategory.size(); i++) {
                    if (item.getTitle().equals(mainCategory.get(i).getText_name())) {
                        ((BaseABNavActivity) activity).toolbarSubtitle.setText(item.getTitle().toString());
                        if (!currentSubCategories.isEmpty()) {
                            currentSubCategories.clear();
                        }
                        for (SubStreamResponse subStreamResponse : subCategories) {
                            if (subStreamResponse.getParent_id().equals(
                                    mainCategory.get(i).getId())) {
                                currentSubCategories.add(subStreamResponse);
                            }
                        }
                        selectedCategoryId = mainCategory.get(i).getId();
                        selectedCategory = mainCategory.get(i);
                        ((PracticeChildFragment) pagerAdapter.getItem(viewPager
                                .getCurrentItem())).setCategoryAndType(
                                selectedCategoryId, courseTypes.get(viewPager.getCurrentItem()).getId());
                    }
                }
            }
        } else
            startActivity(new Intent(activity, ChooseCoursesActivity.class));


        // Stored even for the preferences item, so the next loadCategories may show it as the
        // subtitle.
        title = item.getTitle().toString();
        // The result comes from the fragment's own options-item handler, not from the category
        // handling above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPulldownRefresh() {
        videos = new ArrayList<>();
        mainCategory = new ArrayList<>();
        subCategories = new ArrayList<>();
        courseTypes = new ArrayList<>();
        loadCategories();
        mFragmentList.clear();
        mFragmentTitleList.clear();
        initView(getView());
    }

    /**
     * Reads course, topic, file and tile ids from the hosting FeedsActivity; without a network it
     * only shows a retry toast.
     */
    private void fetchMasterData() {
        if (Helper.isNetworkConnected(activity)) {

            PostMCQ site = PostMCQ.getInstance();
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel md = new UserEncryptionModel();
            md.setUser_id(Helper.getUserID());
            md.setId(((FeedsActivity) activity).courseId);
            md.setIs_expert(Helper.getIsExpert());
            md.setLayer("3");
            md.setTopic_id(((FeedsActivity) activity).topicId);
            md.setFile_id(((FeedsActivity) activity).fileId);
            md.setType(((FeedsActivity) activity).tileType);
            md.setTile_id(((FeedsActivity) activity).tileId);
            md.setRevert_api(((FeedsActivity) activity).revertApi);

            // The model is serialized to JSON, encrypted with a key and vector both derived from
            // the native token, and sent as a JSON-typed body.
            Object obj = new Gson().toJson(md);
            String data = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), obj.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

            Call<ResponseBody> call = api.API_GET_MASTER_DATA(body);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject json = null;
                        try {
                            String data = response.body().string();
                            try {
                                // The reply is decrypted with the same key and vector; if
                                // decryption or parsing fails json stays null and the security
                                // toast is shown below.
                                json = new JSONObject(AES.decrypt(data, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                System.out.println("API_GET_MASTER_DATA APi Response TAG " + json.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (json != null) {

                                // Only the string "true" counts as success; any other status goes
                                // to RetrofitResponse.GetApiData with the reply's auth_code and
                                // message.
                                if (json.optString("status").equals("true")) {
                                    Gson mapper = new Gson();
                                    JSONObject jsonObject = json.getJSONObject("data");

                                    // Parsed videos are appended to any already in the list, not
                                    // swapped in.
                                    if (videos == null)
                                        videos = new ArrayList<>();
                                    for (int i = 0; i < jsonObject.optJSONArray("list").length(); i++) {
                                        Video video = mapper.fromJson(jsonObject.optJSONArray("list").get(i).toString(), Video.class);
                                        videos.add(video);
                                    }

                                    // Plays only the first video, and only when the list is
                                    // non-empty.
                                    if (videos.size() != 0) {
                                        playVideo(IBTPracticeFragment.this, videos.get(0));
                                    }

                                } else {
                                    RetrofitResponse.GetApiData(activity, json.optString("auth_code"), json.optString("message"));
                                }

                            } else {
                                Helper.showToastSecurity(activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Static entry point that forwards to the given fragment's openVideoByType, so all the type
     * checks there still apply.
     */
    public static void playVideo(IBTPracticeFragment fragment, Video video) {
        fragment.openVideoByType(video);
    }

    /**
     * Builds a request describing the device and its location, plus the video's file url, course
     * and tile; the reply holds an encrypted link and signed cookies.
     */
    private void requestVideoLink(Video video) {
        if (Helper.isNetworkConnected(activity)) {

            PostMCQ site = PostMCQ.getInstance();
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            LocationInfo location = new LocationInfo();
            // Fixed coordinates stand in when no location is saved; latitude is checked with
            // AppHelpers.isPrefEmpty and longitude with TextUtils.isEmpty.
            location.setLat(AppHelpers.isPrefEmpty("location_lat") ? "28.6289812" : SharedPreference.getInstance().getString("location_lat"));
            location.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "77.376912" : SharedPreference.getInstance().getString("location_lng"));
            location.setIp(Helper.getLocalIpAddress());
            // Blank build values are sent as "N/A" so every field carries some text.
            location.setManufacturer(TextUtils.isEmpty(Build.MANUFACTURER) ? "N/A" : Build.MANUFACTURER);
            location.setDevice_model(TextUtils.isEmpty(Build.MODEL) ? "N/A" : Build.MODEL);
            location.setOs_version(TextUtils.isEmpty(Build.VERSION.RELEASE) ? "N/A" : Build.VERSION.RELEASE);
            location.setDrm_info(!TextUtils.isEmpty(Helper.getDRMinfo(activity)) ? Helper.getDRMinfo(activity) : "N/A");
            model.setLocation(location);

            // video_url must be set by the caller first; openVideoByType does this on each path
            // that reaches here.
            model.setName(video_url);
            model.setCourse_id(((FeedsActivity) activity).courseId);
            model.setTile_id(((FeedsActivity) activity).tileId);
            model.setType("video");

            Object obj = new Gson().toJson(model);
            String data = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), obj.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

            Call<ResponseBody> call = api.API_REQUEST_VIDEO_LINK(body);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject json = null;
                        try {
                            String data = response.body().string();
                            try {
                                json = new JSONObject(AES.decrypt(data, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (json != null) {
                                if (json.optString("status").equals("true")) {
                                    // The link, content type and the three CloudFront cookie
                                    // values all come from the data object; the cookies go to the
                                    // player with the link.
                                    String link = json.optJSONObject("data").optString("link");
                                    String type = json.optJSONObject("data").optString("content_type");
                                    String key = json.optJSONObject("data").optJSONObject("cookie").optString("CloudFront-Key-Pair-Id");
                                    String sign = json.optJSONObject("data").optJSONObject("cookie").optString("CloudFront-Signature");
                                    String policy = json.optJSONObject("data").optJSONObject("cookie").optString("CloudFront-Policy");
                                    CloudFrontCookies cloudFrontCookies = new CloudFrontCookies();
                                    cloudFrontCookies.setKeyPairId(key);
                                    cloudFrontCookies.setSignature(sign);
                                    cloudFrontCookies.setPolicy(policy);
                                    // The link is decrypted with a key and vector from the video's
                                    // own token, not the native token used for the request body.
                                    link = AES.decrypt(link, AES.generatekey(video.getToken()), AES.generateVector(video.getToken()));
                                    Helper.GoToLiveVideoActivity(activity, link, video, type, "", "stream", cloudFrontCookies);
                                } else {
                                    RetrofitResponse.GetApiData(activity, json.optString("auth_code"), json.optString("message"));
                                }

                            } else {
                                Helper.showToastSecurity(activity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing unless the single_study preference is true, then dispatches on video_type and,
     * for live types, on live_status.
     */
    private void openVideoByType(Video video) {
        if (SharedPreference.getInstance().getBoolean("single_study")) {
            if (video.getVideo_type().equals("4")) {         /*Youtube Live*/
                // A type "4" video with no live status is ignored; status "0" and "2" only show a
                // dialog, and any other value does nothing.
                if (video.getLive_status() == null) {
                    return;
                }
                if (video.getLive_status().equals("1")) {
                    // The file url is decrypted with the video's token, and a non-null result from
                    // youtubevalidation counts as valid.
                    if (Helper.youtubevalidation(com.quarofen.app.Utils.AES.decrypt(video.getFile_url(), AES.generatekey(video.getToken()), AES.generateVector(video.getToken()))) != null) {
                        Intent intent = new Intent(activity, LiveStreamingYoutube.class);
                        intent.putExtra("video_list", videos);
                        intent.putExtra("data", video);
                        intent.putExtra("type", "video");
                        intent.putExtra("total_time", video.getPlaytime());
                        intent.putExtra("video_id", video.getId());
                        activity.startActivity(intent);
                    } else {
                        Helper.showDialog(activity, "Video url invalid");
                    }
                } else if (video.getLive_status().equals("0")) {
                    Helper.showDialog(activity, "Live Class is not yet started");
                } else if (video.getLive_status().equals("2")) {
                    Helper.showDialog(activity, "Live Class is Ended");
                }
            } else if (video.getVideo_type().equals("5")) {
                // Compares with the constant first so a null status is safe; status "1" or any
                // value other than "0" and "2", null included, requests the stream link.
                if ("1".equals(video.getLive_status())) {
                    video_url = video.getFile_url();
                    requestVideoLink(video);
                } else if ("0".equals(video.getLive_status())) {
                    Helper.showDialog(activity, "Live Class is not yet started.");
                } else if ("2".equals(video.getLive_status())) {
                    Helper.showDialog(activity, "Live Class is ended.VOD will be available soon.");
                } else {
                    video_url = video.getFile_url();
                    requestVideoLink(video);
                }

            } else if (video.getVideo_type().equals("1")) { // Youtube
                String url = AES.decrypt(video.getFile_url(), AES.generatekey(video.getToken()), AES.generateVector(video.getToken()));

                if (Helper.youtubevalidation(url) != null) {
                    Intent intent = new Intent(activity, LiveStreamingYoutube.class);
                    intent.putExtra("video_list", videos);
                    intent.putExtra("data", video);
                    intent.putExtra("type", "video");
                    intent.putExtra("total_time", video.getPlaytime());
                    intent.putExtra("video_id", video.getId());
                    activity.startActivity(intent);
                }
            } else if (video.getVideo_type().equals("0")) {
                // Only file_type "3" is handled; it plays offline when is_vod is "0" or an offline
                // record exists, otherwise it requests the stream link.
                if (video.getFile_type().equals("3")) {
                    if (video.getIs_vod().equals("0") || eMedicozDownloadManager.getOfflineDataIds(video.getId(), "Feeds", activity, video.getId()) != null) {
                        playOfflineVideo(video);
                    } else {
                        video_url = video.getFile_url();
                        requestVideoLink(video);

                    }
                }
            }


        }
    }

    /**
     * Plays only when a saved offline record exists, it has no cached request info yet, the
     * download looked up by its id is found, and that download's status equals 903; in every other
     * case nothing happens.
     */
    public void playOfflineVideo(Video video) {
        offlineData data = eMedicozDownloadManager.getOfflineDataIds(video.getId(), "Feeds", activity, video.getId());
        if (data != null) {
            if (data.getRequestInfo() == null) {
                data.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(data.getDownloadid()));
                if (data.getRequestInfo() != null) {
                    if (data.getRequestInfo().getStatus() == 903) {
                        Helper.GoToVideoActivity(video, activity, activity.getFilesDir() + "/" + data.getLink(), "stream", false);
                        String message = "onClick: " + activity.getFilesDir() + "/" + data.getLink();
                    }
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs after onCreateView, so initView has already created pagerAdapter, which loadCategories
     * notifies.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCategories();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout params from a parent are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.ibt_fragment_practice, null);
        // Captured before initView because initView and the network calls cast and use this field.
        activity = getActivity();
        // Fresh empty lists so the clear() calls in loadCategories and courseTypes.size() in
        // initView do not meet null.
        videos = new ArrayList<>();
        mainCategory = new ArrayList<>();
        subCategories = new ArrayList<>();
        courseTypes = new ArrayList<>();
        initView(view);
        return view;
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras, so view models built with the default factory get no
        // arguments or saved state from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }


    /**
     * Unlike the other calls this one is not encrypted; it sends the user id, keyword and
     * last_course_id and gets a JSON object back.
     */
    private void searchCourses() {
        if (Helper.isNetworkConnected(activity)) {
            PostMCQ site = PostMCQ.getInstance();
            WebInterface apiCall = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> call;
            call = apiCall.API_SEARCH_COURSE_EXAM(Helper.getUserID(), searchContent, last_course_id);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        JsonObject object = response.body();
                        JSONObject json;
                        try {
                            json = new JSONObject(object.toString());
                            Gson mapper = new Gson();
                            if (json.optString("status").equals("true")) {
                                JSONArray JA = json.optJSONArray("data");

                                if (JA != null && JA.length() > 0) {
                                    ArrayList<Courselist> courselists = new ArrayList<>();

                                    for (int i = 0; i < JA.length(); i++) {
                                        Courselist course = mapper.fromJson(JA.get(i).toString(), Courselist.class);
                                        courselists.add(course);
                                    }
                                    // Records the last course's id, which the next search sends as
                                    // last_course_id.
                                    setLastCourseId(IBTPracticeFragment.this, courselists.get(courselists.size() - 1).getId());
                                    ((BaseABNavActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CurrentAffairsFragment.newInstance(courselists)).addToBackStack("course_searched_query").commit();

                                } else {
                                    // An empty or missing data array is also passed to GetApiData
                                    // with the reply's auth_code and message.
                                    RetrofitResponse.GetApiData(activity, json.optString("auth_code"), json.optString("message"));
                                }

                            } else {
                                RetrofitResponse.GetApiData(activity, json.optString("auth_code"), json.optString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Static setter that writes last_course_id on the given fragment and returns the same value.
     */
    public static String setLastCourseId(IBTPracticeFragment ibtPracticeFragment, String s) {
        ibtPracticeFragment.last_course_id = s;
        return s;
    }

}
