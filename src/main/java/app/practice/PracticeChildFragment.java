/*
 * Shows one course-type tab of the practice screen: an auto-advancing banner carousel, a
 * horizontal category row and a vertical list of exam sections loaded from the server.
 * onCreateView reads the tab position and builds the views and banner. onViewCreated then takes
 * the category and the course type for that position from the parent IBTPracticeFragment and calls
 * setCategoryAndType, which sends an encrypted request and fills coursesDataArrayList from the
 * decrypted reply. One list backs both adapters, and picking a course replaces the activity's
 * fragment container with PracticeTestListFragment. A Timer drives the banner from a background
 * thread, posts each step to the UI thread, and is cancelled in onDestroyView.
 */
package app.practice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.customviews.NonScrollRecyclerView;
import com.quarofen.app.model.Banner;
import com.quarofen.app.model.Course_Data;
import com.quarofen.app.model.PostMCQ;
import com.quarofen.app.model.UserEncryptionModel;

import app.course.listener.CourseSelectionListener;
import app.course.adapter.CategoryAdapter;
import app.course.adapter.PracticeSectionAdapter;
import app.courses.adapter.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself as the listener to both adapters, so their selections come back through
 * openCourseDetail and onCourseClicked.
 */
public class PracticeChildFragment extends Fragment implements CourseSelectionListener {
    private static final String TAG = "IBTPracticeChildFragmen";
    public RelativeLayout mainLayout;
    public Activity hostActivity;
    /**
     * courseType and mainCategory are set from the parent in onViewCreated or by
     * setCategoryAndType; selectedCategory is set only in openCourseDetail, where it is passed on
     * as the sub-category.
     */
    public String courseType, mainCategory, selectedCategory, subCategory;
    public ViewPager bannerPager;
    public NonScrollRecyclerView horizontalList, courseList;
    public CategoryAdapter subjectAdapter;
    public RelativeLayout bannerLayout;
    public BannerPagerAdapter bannerAdapter;
    public CardView practiceCard;
    private LinearLayout dotsLayout;
    private PracticeSectionAdapter sectionAdapter;
    private ArrayList<Banner> bannereUrls;
    private ImageView[] dots;
    private FrameLayout layoutNoContentFound;
    /**
     * bannerIndex is the page the timer last moved to; pageOffset is the start value sent with
     * each landing request, 0 for the first page.
     */
    public int bannerIndex = 0, pageOffset = 0;
    /**
     * True from setCategoryAndType until a successful reply clears it; while it is true,
     * onViewCreated does not start another load.
     */
    public boolean dataLoaded;
    /**
     * Tab index from the arguments, used as the index into the parent's courseTypes list.
     */
    private int position;
    /**
     * Kept so onDestroyView can cancel it; stays null when there are no banners.
     */
    private Timer bannerTimer;
    /**
     * Only the selection event matters: each new page rebuilds the dot row with that page
     * highlighted.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageSelected(int page) {

            updateDots(page);

        }
    };
    private StreamResponse streamResponse;
    private ArrayList<Course_Data> coursesDataArrayList;

    public PracticeChildFragment() {
    }


    /**
     * Requires hostActivity to be set first, because setupBanner and the layout managers use it;
     * onCreateView sets it before calling this.
     */
    private void initView(View view) {
        bannerLayout = view.findViewById(R.id.view_pagerRL);
        dotsLayout = view.findViewById(R.id.layoutDots);
        bannerPager = view.findViewById(R.id.ibt_frag_study_VP);
        setupBanner();

        horizontalList = view.findViewById(R.id.fragment_practice_child_RV1);
        courseList = view.findViewById(R.id.fragment_practice_child_RV2);
        practiceCard = view.findViewById(R.id.fragment_practice_child_CV);
        mainLayout = view.findViewById(R.id.mainParentLL);
        layoutNoContentFound = view.findViewById(R.id.layoutNoContentFound);

        // The category row scrolls sideways and the course list stacks vertically.
        final LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        final LinearLayoutManager courseLayoutManager = new LinearLayoutManager(getActivity());
        horizontalList.setLayoutManager(categoryLayoutManager);
        courseList.setLayoutManager(courseLayoutManager);

        horizontalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                courseLayoutManager.getChildCount();
                courseLayoutManager.getItemCount();
                courseLayoutManager.findFirstVisibleItemPosition();


            }
        });

    }

    /**
     * Rebuilds the whole dot row on every call instead of updating single dots. With 3 banners and
     * i = 1 it adds three unselected dots and then marks the second. With one banner the row stays
     * empty. i must be below the banner count.
     */
    private void updateDots(int i) {
        dotsLayout.removeAllViews();
        if (bannereUrls.size() > 1) {
            dots = new ImageView[bannereUrls.size()];
            for (int dotIndex = 0; dotIndex < dots.length; dotIndex++) {
                dots[dotIndex] = new ImageView(hostActivity);
                dots[dotIndex].setImageResource(R.drawable.nonselecteditem_dot);
                dots[dotIndex].setPadding(5, 5, 5, 0);
                dotsLayout.addView(dots[dotIndex]);

            }
            if (dots.length > 0)
                dots[i].setImageResource(R.drawable.selecteditem_dot);
        }
    }

    /**
     * Without arguments, or without the key, position stays 0, so the first course type is used.
     */
    private void readArguments() {
        Bundle args = this.getArguments( );
        if (args != null) {
            position = args.getInt("position");
        }
    }

    /**
     * Banners come from the master response cached in SharedPreference, with no network call. The
     * list is stored before updateDots(0) runs, because updateDots reads it. With no banners the
     * layout is hidden and no timer is created.
     */
    private void setupBanner() {

        MasterFeedsHitResponse model = SharedPreference.getInstance( ).getMasterHitResponse( );
        if (model != null && model.getBanner_list( ) != null && model.getBanner_list( ).size( ) > 0) {
            bannereUrls = model.getBanner_list( );


            updateDots(0);

            bannerAdapter = new BannerPagerAdapter(hostActivity, bannereUrls, true);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.addOnPageChangeListener(pageChangeListener);
            bannerLayout.setVisibility(View.VISIBLE);
            Timer timer = new Timer();
            bannerTimer = timer;
            // The first advance comes 2.5 seconds after setup and then one every 5 seconds; each
            // run happens on the Timer thread.
            timer.scheduleAtFixedRate(new BannerTimerTask( ), 2500, 5000);

        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Advances the offset by one page of 10, for example 0 to 10 to 20, and loads that page.
     */
    private void loadMore() {
        // loadLandingData replaces coursesDataArrayList with a new list, so the next page takes
        // the place of the rows already shown rather than being added after them.
        pageOffset += 10;
        setCategoryAndType(mainCategory, courseType);
    }

    /**
     * Creates the fragment for the course type tab at the given position.
     *
     * @param position Tab position of the course type.
     * @return A new instance of PracticeChildFragment.
     */
    public static PracticeChildFragment newInstance(int position) {
        PracticeChildFragment f = new PracticeChildFragment( );

        Bundle args = new Bundle( );
        // readArguments reads this same key back into position.
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    /**
     * Stores the values, marks dataLoaded, so onViewCreated skips its own call, and loads the page.
     */
    public void setCategoryAndType(String category, String courseType) {
        mainCategory = category;
        this.courseType = courseType;
        dataLoaded = true;
        loadLandingData();
    }

    // Requests the landing page exams for the current course type and category.
    private void loadLandingData() {
        // Every branch casts hostActivity to BaseABNavActivity to reach its shimmer and
        // swipe-refresh views, so the host must be that type.
        if (Helper.isNetworkConnected(hostActivity)) {
            Helper.StartShimmer(((BaseABNavActivity) hostActivity).shimmerView, ((BaseABNavActivity) hostActivity).swipeRefresh);
            PostMCQ.getInstance( );
            WebInterface apiService =
                    AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel( );
            model.setUser_id(Helper.getUserID( ));
            model.setCourse_type(courseType);
            model.setMain_cat(mainCategory);
            // The offset is sent as text, for example "0" for the first page or "10" after one
            // loadMore.
            model.setStart(String.valueOf(pageOffset));
            Gson mapper = new Gson( );
            // The request JSON is AES-encrypted with a key and a vector both derived from
            // Constent.tokenFromJNI, and the reply is decrypted the same way below.
            String reqdata = mapper.toJson(model);
            Call<ResponseBody> call = apiService.API_GET_LANDING_PAGE_DATA_EXAM(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI( )), AES.generateVector(Constent.tokenFromJNI( )), reqdata)));

            call.enqueue(new Callback<ResponseBody>( ) {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                    // The reply is handled on the main looper 100 ms later, so all view changes
                    // below run on the UI thread.
                    new Handler(Looper.getMainLooper( )).postDelayed(new Runnable( ) {
                        @Override
                        public void run() {
                            Helper.StopShimmer(((BaseABNavActivity) hostActivity).shimmerView, ((BaseABNavActivity) hostActivity).swipeRefresh);
                            // With a null body only the shimmer is stopped; the list and the
                            // layout stay as they were.
                            if (response.body( ) != null) {
                                JSONObject object = null;
                                try {
                                    String response_string = response.body( ).string( );
                                    // If reading or decryption fails, object stays null and the
                                    // security toast below is shown.
                                    object = new JSONObject(AES.decrypt(response_string, AES.generatekey(Constent.tokenFromJNI( )), AES.generateVector(Constent.tokenFromJNI( ))));
                                } catch (Exception e) {
                                    e.printStackTrace( );
                                }
                                try {
                                    if (object != null) {
                                        object.toString( );
                                        String status = object.optString("status");

                                        // The server status is compared as the text "true", not as
                                        // a JSON boolean.
                                        if (status.equals("true")) {
                                            // A reply with no "data" array throws JSONException,
                                            // which is caught below, so nothing is shown.
                                            JSONArray data = object.getJSONArray("data");
                                            coursesDataArrayList = new ArrayList<>( );
                                            // Clearing the flag lets a later onViewCreated, for
                                            // example after the view is recreated, load again.
                                            dataLoaded = false;
                                            // An empty array still goes on to setupRecyclers, so
                                            // the adapters show an empty list under the no-content
                                            // layout.
                                            if (data.length( ) <= 0) {
                                                layoutNoContentFound.setVisibility(View.VISIBLE);

                                            } else {
                                                layoutNoContentFound.setVisibility(View.GONE);
                                            }
                                            for (int i = 0; i < data.length( ); i++) {
                                                // Each array element is turned back into text and
                                                // mapped to a Course_Data by Gson.
                                                Course_Data courselist = mapper.fromJson(data.get(i).toString( ), Course_Data.class);
                                                coursesDataArrayList.add(courselist);
                                            }

                                            setupRecyclers( );

                                        } else {
                                            // Only the exact message "No Exam Found." gets its own
                                            // toast; every failure is also passed to
                                            // RetrofitResponse.GetApiData with its auth_code, and
                                            // mainLayout is hidden until setupRecyclers shows it
                                            // again.
                                            String message = object.optString("message");
                                            String auth_code = object.optString("auth_code");
                                            if ("No Exam Found.".equals(message)) {
                                                Toast.makeText(hostActivity, "No Exam Found.", Toast.LENGTH_SHORT).show( );
                                            }
                                            RetrofitResponse.GetApiData(hostActivity, auth_code, message);
                                            mainLayout.setVisibility(View.GONE);
                                        }
                                    } else {

                                        Helper.showToastSecurity(hostActivity);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace( );

                                }
                            }
                        }
                    }, 100);

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure shows a load error and leaves the earlier list in place.
                    Helper.StopShimmer(((BaseABNavActivity) hostActivity).shimmerView, ((BaseABNavActivity) hostActivity).swipeRefresh);
                    Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show( );
                }
            });
        } else {
            // When offline no request is sent; the shimmer is stopped and a retry message is
            // shown.
            Helper.StopShimmer(((BaseABNavActivity) hostActivity).shimmerView, ((BaseABNavActivity) hostActivity).swipeRefresh);
            Toast.makeText(getActivity( ), hostActivity.getResources( ).getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_LONG).show( );
        }

    }

    /**
     * Shows mainLayout again if an earlier failed response hid it. sectionAdapter must exist before
     * updateCategory, which notifies it.
     */
    private void setupRecyclers() {
        if (mainLayout.getVisibility( ) == View.GONE) {
            mainLayout.setVisibility(View.VISIBLE);

        }
        // A new adapter is built on each successful load, bound to the list just filled.
        sectionAdapter = new PracticeSectionAdapter(hostActivity, coursesDataArrayList, this);
        courseList.setAdapter(sectionAdapter);
        updateCategory(mainCategory);

    }

    /**
     * Requires sectionAdapter to be set. Both adapters are given the same list, so they always show the
     * same data.
     */
    public void updateCategory(String category) {
        mainCategory = category;
        sectionAdapter.notifyDataSetChanged( );
        // The category adapter is also rebuilt, not just notified, on each call.
        subjectAdapter = new CategoryAdapter(hostActivity, coursesDataArrayList, this);
        horizontalList.setAdapter(subjectAdapter);
    }

    /**
     * Hides the activity's search, header, main layout, navigation image, arrow and subtitle,
     * shows the title layout, and swaps in the test list. The transaction is on the back stack as
     * "study_detail", so Back returns here. The arguments map in this order: courseType as
     * position, mainCategory as category, selectedCategory as sub_cat.
     */
    @Override
    public void openCourseDetail(String cateId, Course_Data data) {

        selectedCategory = cateId;
        if (((BaseABNavActivity) hostActivity).searchView.getVisibility( ) == View.VISIBLE) {
            ((BaseABNavActivity) hostActivity).searchView.setVisibility(View.GONE);
        }
        if (((BaseABNavActivity) hostActivity).headerImage.getVisibility( ) == View.VISIBLE) {
            ((BaseABNavActivity) hostActivity).headerImage.setVisibility(View.GONE);
        }
        if (((BaseABNavActivity) hostActivity).mainLayout.getVisibility( ) == View.VISIBLE) {
            ((BaseABNavActivity) hostActivity).mainLayout.setVisibility(View.GONE);
        }
        ((BaseABNavActivity) hostActivity).navImage.setVisibility(View.GONE);
        ((BaseABNavActivity) hostActivity).searchView.setVisibility(View.GONE);
        ((BaseABNavActivity) hostActivity).downArrow.setVisibility(View.GONE);
        ((BaseABNavActivity) hostActivity).toolbarSubtitle.setVisibility(View.GONE);
        ((BaseABNavActivity) hostActivity).titleLayout.setVisibility(View.VISIBLE);
        ((BaseABNavActivity) hostActivity).getSupportFragmentManager( ).beginTransaction( )
                .addToBackStack("study_detail")
                .replace(R.id.fragment_container, PracticeTestListFragment.newInstance(courseType, mainCategory, selectedCategory, data)).commit( );

    }


    /**
     * Opens the detail only for items whose course list is not empty, using the item's category id
     * as cateId; position must be a valid index into coursesDataArrayList.
     */
    public void onCourseClicked(int position) {
        if (!coursesDataArrayList.get(position).getCourse_list( ).isEmpty( )) {
            openCourseDetail(coursesDataArrayList.get(position).getCategory_info( ).getId( ),
                    coursesDataArrayList.get(position));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ibt_fragment_practice_child, null);
        // Captured before initView, which needs the activity for the banner adapter, the dots and
        // the layout managers.
        hostActivity = getActivity( );

        /**
         * Arguments
         */
        readArguments();
        // Init View
        initView(root);

        // Inflate the layout for this fragment
        return root;
    }


    @Override
    public void onPause() {
        super.onPause( );
        // Stops the shimmer so it does not keep running when this tab is left mid-load.
        Helper.StopShimmer(((BaseABNavActivity) hostActivity).shimmerView, ((BaseABNavActivity) hostActivity).swipeRefresh);
    }

    /**
     * Shows the navigation image again, which openCourseDetail hides.
     */
    @Override
    public void onResume() {
        super.onResume( );
        ((BaseABNavActivity) hostActivity).navImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Stops further banner steps from reaching the pager once the view is gone; the field is
        // then nulled so the cancel happens only once.
        if (bannerTimer != null) {
            bannerTimer.cancel( );
            bannerTimer = null;
        }
        super.onDestroyView( );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The parent must be an IBTPracticeFragment holding a courseTypes entry at position. A
            // cast failure, null or bad index is swallowed here and no load starts.
            mainCategory = ((IBTPracticeFragment) getParentFragment( )).selectedCategoryId;
            courseType = ((IBTPracticeFragment) getParentFragment( )).courseTypes.get(position).getId( );
            if (!dataLoaded)
                setCategoryAndType(mainCategory, courseType);


        } catch (Exception e) {
            e.getMessage( );

        }
    }

    /**
     * Steps the banner forward one page and wraps to the first page after the last: with 3 banners
     * the pages go 0, 1, 2, 0. The pager change then triggers updateDots through
     * pageChangeListener.
     */
    public class BannerTimerTask extends TimerTask {

        @Override
        public void run() {
            // This function invoked from non UI thread.
            hostActivity.runOnUiThread(new Runnable( ) {
                public void run() {
                    if (bannerPager.getCurrentItem( ) < bannereUrls.size( ) - 1) {
                        bannerIndex = bannerPager.getCurrentItem( ) + 1;
                        bannerPager.setCurrentItem(bannerIndex);
                    } else if (bannerPager.getCurrentItem( ) == bannereUrls.size( ) - 1) {
                        bannerPager.setCurrentItem(0);
                        bannerIndex = 0;
                    } else if (bannerPager.getCurrentItem( ) == 2) {
                        bannerPager.setCurrentItem(3);
                    } else if (bannerPager.getCurrentItem( ) == 3) {
                        bannerPager.setCurrentItem(0);
                    }
                }
            });
        }
    }


}
