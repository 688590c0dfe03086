/*
 * Shows one of several server-backed lists in a single RecyclerView, choosing which list from the
 * "frag_type" argument set by the static factory methods. onCreate reads the arguments and
 * onViewCreated builds the views, then calls loadData, which sends one Retrofit request per type.
 * Each callback stops the shimmer, parses the "status", "data" and array fields into a list field,
 * and calls a show method. That method either installs an adapter or shows errorTV with
 * errorMessage. A scroll listener can request further search pages, using the id of the last
 * loaded course as the cursor and loadState to block overlapping requests.
 */
package app.course.invoice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Courselist;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.Courses.CourseCategory;
import com.quarofen.app.model.Courses.CoursesData;
import com.quarofen.app.model.Courses.FAQ;
import com.quarofen.app.model.Courses.quiz.ResultTestSeries;
import com.quarofen.app.model.UserEncryptionModel;

import app.course.adapter.CourseListAdapter2;
import app.ui.adapter.CourseAdapter;
import app.ui.adapter.CoursesDataAdapter;
import app.ui.adapter.TestSeriesAdapter;
import app.ui.adapter.TitleListAdapter;
import app.util.AppHelpers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseListFragment extends Fragment {
    /**
     * fragmentType starts as "" but onCreate replaces it with the "frag_type" argument whenever
     * arguments exist; filterKey is never assigned in this class, so showTestSeries takes its
     * non-empty branch only if another class sets it.
     */
    public String fragmentType = "", filterKey;
    public CourseCategory category;
    public Course course;
    public ArrayList<FAQ> faqs;
    /**
     * searchResults is the list the course adapter shows and the list the scroll listener reads
     * the paging cursor from; fetchCategoryCourses makes it refer to the same list as courses.
     */
    public ArrayList<Course> courses, searchResults;
    public ArrayList<Courselist> courseLists;
    public ArrayList<CoursesData> categoryData;
    public ArrayList<ResultTestSeries> testSeries;
    public CourseListAdapter2 courseListAdapter;
    public TestSeriesAdapter testSeriesAdapter;
    public CoursesDataAdapter categoryAdapter;
    public CourseAdapter searchAdapter;
    private RecyclerView commonListRV;
    private ShimmerFrameLayout shimmerView;
    private TextView errorTV;
    public LinearLayoutManager layoutManager;
    /**
     * Refreshed from layoutManager on every scroll event, then used only inside the same listener
     * call.
     */
    public int visibleChildCount, totalItemCount, firstVisiblePosition;
    /**
     * Null until the scroll listener sets it; while it is null or empty, the search request asks
     * for the first page and showSearchCourses builds a new adapter instead of refreshing the
     * existing one.
     */
    public String lastCourseId;
    private String searchContent;

    /**
     * Starts false and no code in this class sets it, so the scroll listener asks for another page
     * only after some other code sets it to true.
     */
    public boolean isPaging = false;
    /**
     * 0 means no page request is running and 1 means one is running; the scroll listener sets it
     * to 1 and the search, category and test-series callbacks set it back to 0 once their body is
     * parsed.
     */
    public int loadState = 0;
    /**
     * Starts true so the first scroll past 10 items only records previousTotal; it is cleared each
     * time the item count grows past previousTotal.
     */
    private boolean loading = true;
    public int previousTotal;
    /**
     * Number of items left below the visible window at or under which the listener asks for the
     * next page.
     */
    private int visibleThreshold = 5;
    /**
     * Set to the no_data_found string in onCreate and shown by every show method when its list is
     * empty.
     */
    public String errorMessage;


    /**
     * Stores the course under "Courses"; fetchFaqs reads its id, so FAQ screens must come from
     * this factory.
     */
    public static CourseListFragment newCourseInstance(String fragmentType, Course course) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putSerializable("Courses", course);
        args.putString("frag_type", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the category under "category"; fetchCategoryCourses reads its id, so
     * "seeall_course_list" screens need this factory or the search one.
     */
    public static CourseListFragment newCategoryInstance(String fragmentType, CourseCategory category) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putString("frag_type", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newCategoryInstance plus "search_content", which fetchSearchCourses sends as the
     * search text.
     */
    public static CourseListFragment newSearchInstance(String fragmentType, CourseCategory category, String searchContent) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putString("frag_type", fragmentType);
        args.putString("search_content", searchContent);
        fragment.setArguments(args);
        return fragment;
    }


    public String label;
    public Activity activity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every list starts empty here, so a show method can check size() even when no response
        // has filled its list.
        faqs = new ArrayList<>();
        courses = new ArrayList<>();
        courseLists = new ArrayList<>();
        searchResults = new ArrayList<>();
        categoryData = new ArrayList<>();
        testSeries = new ArrayList<>();

        // With no arguments fragmentType stays "" and loadData falls through to its default search
        // branch.
        if (getArguments() != null) {
            fragmentType = getArguments().getString("frag_type");
            // getSerializable returns null for a key the chosen factory did not put, so only one
            // of category and course is normally set.
            category = (CourseCategory) getArguments().getSerializable("category");
            course = (Course) getArguments().getSerializable("Courses");
            // searchContent stays null unless the search factory was used, and null is then passed
            // to the search request as is.
            if (getArguments().containsKey("search_content"))
                searchContent = getArguments().getString("search_content");
        }

        // Kept in a field because the Retrofit callbacks run later and use it for toasts, adapters
        // and error layouts.
        activity = getActivity();
        errorMessage = getString(R.string.no_data_found);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    private void initViews(View view) {
        commonListRV = view.findViewById(R.id.courseListRV);
        errorTV = view.findViewById(R.id.errorTV);
        shimmerView = view.findViewById(R.id.shimmer_view);
        // The shimmer is started here and stopped by every response and failure callback and by
        // onPause.
        Helper.StartShimmer(shimmerView, commonListRV);
        // Stored in a field because the scroll listener reads child count, item count and first
        // visible position from it.
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        commonListRV.setLayoutManager(layoutManager);
    }

    /**
     * Stops the shimmer so it does not keep running while the fragment is not in the foreground.
     */
    public void onPause() {
        super.onPause();
        Helper.StopShimmer(shimmerView, commonListRV);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: loadData sends requests whose callbacks touch commonListRV,
        // shimmerView and errorTV.
        initViews(view);
        loadData(true);

        // Infinite scroll for search results: when few items are left below the screen and no
        // request is pending, it stores the last course id as the cursor and loads the next page.
        commonListRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleChildCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Lists with fewer than 10 items never page, because a short first page is taken
                // to mean there is nothing more to fetch.
                if (totalItemCount >= 10) {
                    // Once the item count has grown past previousTotal, the last page has arrived
                    // and a new request may be sent.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Example: totalItemCount 20, visibleChildCount 6, firstVisiblePosition 10
                    // gives 20 - 6 = 14 <= 10 + 5 = 15, so the next page is requested.
                    if (!loading && (totalItemCount - visibleChildCount) <= (firstVisiblePosition + visibleThreshold)) {
                        // Runs a single pass: takes the id of the last loaded course as the paging cursor
                        for (int i = 0; i < totalItemCount; i = totalItemCount) {
                            if (isPaging) {
                                // With i fixed at 0 this reads searchResults at totalItemCount -
                                // 1, so the adapter's item count must match searchResults' size or
                                // the index falls outside the list.
                                lastCourseId = searchResults.get((totalItemCount - 1) - i).getId();
                            }
                        }
                        // loadData sends the request asynchronously, so setting loadState to 1
                        // just after the call still blocks a second request until the callback
                        // sets it back to 0.
                        if (loadState == 0 && isPaging) {
                            loadData(false);
                            loadState = 1;
                        }
                        // Keeps further scroll events from triggering again until the item count
                        // rises above previousTotal.
                        loading = true;
                    }
                }
            }
        });
    }

    public void loadData(boolean needProgress) {
        // fragmentType must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (fragmentType) {
            case "seeall_course_list":
                fetchCategoryCourses();
                break;
            case "faq":
                fetchFaqs();
                break;
            case "All Courses":
                fetchLandingPage();
                break;
            case "My Courses":
                fetchMyCourses();
                break;
            case "My Scorecard":
                fetchTestSeries();
                break;
            // "Practice" and any value not listed above load search results.
            case "Practice":
            default:
                fetchSearchCourses();
                break;
        }
    }

    /**
     * Loads the grouped course sections for the landing screen and hands them to showCategories;
     * with no connection it shows a toast and sends nothing.
     */
    private void fetchLandingPage() {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> call = service.API_GET_LANDING_PAGE_DATA(Helper.getUserID());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    // A null body, such as on an HTTP error response, leaves the list unchanged,
                    // and only the shimmer is stopped.
                    if (response.body() != null) {
                        JsonElement loginModel = response.body();
                        try {
                            JSONObject jsonObj = new JSONObject(loginModel.toString());
                            Gson jsonMapper = new Gson();
                            String className = activity.getLocalClassName();
                            String jsonString = jsonObj.toString();
                            // optString returns "" when "status" is missing, so a missing status
                            // is handled as a failure.
                            if (jsonObj.optString("status").equals("true")) {
                                JSONObject jsonObject = jsonObj.getJSONObject("data");
                                JSONArray feedarray = jsonObject.getJSONArray("data");
                                // Each success replaces the list rather than adding to it, so a
                                // reload does not duplicate sections.
                                categoryData = new ArrayList<CoursesData>();
                                for (int i = 0; i < feedarray.length(); i++) {
                                    CoursesData CourseData = jsonMapper.fromJson(feedarray.get(i).toString(), CoursesData.class);
                                    categoryData.add(CourseData);
                                }
                            } else {
                                // On failure the server's auth_code and message go to
                                // RetrofitResponse.GetApiData, and categoryData keeps its previous
                                // contents.
                                RetrofitResponse.GetApiData(activity, jsonObj.optString("auth_code"), jsonObj.optString("message"));
                            }
                            // Called for both outcomes, so a failed status with an empty list
                            // still shows errorTV.
                            showCategories();
                        } catch (JSONException ex) {
                            // A malformed body is only logged; the shimmer is already stopped and
                            // the list view is left as it was.
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    // Network or conversion failures only show a toast; loadState is not reset
                    // here.
                    Helper.StopShimmer(shimmerView, commonListRV);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

    }

    private void fetchSearchCourses() {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
            // lastCourseId is the paging cursor: null on the first request, then the id of the
            // last result once the scroll listener sets it.
            Call<JsonObject> call = service.API_SEARCH_COURSE(Helper.getUserID(), searchContent, lastCourseId);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    if (response.body() != null) {
                        JsonElement loginModel = response.body();
                        try {
                            JSONObject jsonObj = new JSONObject(loginModel.toString());
                            Gson jsonMapper = new Gson();
                            String className = activity.getLocalClassName();
                            String jsonString = jsonObj.toString();
                            if (jsonObj.optString("status").equals("true")) {
                                JSONObject jsonObject = jsonObj.getJSONObject("data");
                                JSONArray feedarray = jsonObject.getJSONArray("data");
                                // The first page starts a fresh list; later pages are appended to
                                // the same list, which the existing adapter then shows after
                                // notifyDataSetChanged.
                                if (TextUtils.isEmpty(lastCourseId))
                                    searchResults = new ArrayList<Course>();
                                for (int i = 0; i < feedarray.length(); i++) {
                                    Course CourseData = jsonMapper.fromJson(feedarray.get(i).toString(), Course.class);
                                    searchResults.add(CourseData);
                                }
                            } else {
                                RetrofitResponse.GetApiData(activity, jsonObj.optString("auth_code"), jsonObj.optString("message"));
                            }
                            // Reset after the status branch for both outcomes, so a failed page
                            // does not block later page requests.
                            loadState = 0;
                            // Called after the results are added so the empty check and the
                            // adapter refresh see the new items.
                            showSearchCourses();
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    private void fetchFaqs() {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
            // course comes only from newCourseInstance; with any other factory it is null here.
            Call<JsonObject> call = service.API_GET_FAQ_DATA(Helper.getUserID(), course.getId());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    if (response.body() != null) {
                        JsonElement loginModel = response.body();
                        try {
                            JSONObject jsonObj = new JSONObject(loginModel.toString());
                            Gson jsonMapper = new Gson();
                            String className = activity.getLocalClassName();
                            String jsonString = jsonObj.toString();
                            if (jsonObj.optString("status").equals("true")) {
                                JSONObject jsonObject = jsonObj.getJSONObject("data");
                                // FAQ entries are read from the "course_list" array inside "data".
                                JSONArray feedarray = jsonObject.getJSONArray("course_list");
                                faqs = new ArrayList<FAQ>();
                                for (int i = 0; i < feedarray.length(); i++) {
                                    FAQ faq = jsonMapper.fromJson(feedarray.get(i).toString(), FAQ.class);
                                    faqs.add(faq);
                                }
                                // each question shown with its answer
                                ArrayList<String> answers = new ArrayList<>();
                                // Each FAQ becomes one string with the question, a newline, then
                                // the answer, so TitleListAdapter shows them as one text item.
                                for (FAQ faq : faqs) answers.add(faq.getQuestion() + "\n" + faq.getAnswer());
                                // The adapter is set directly here; there is no empty-list branch,
                                // so an empty result shows an empty list and leaves errorTV
                                // hidden.
                                commonListRV.setAdapter(new TitleListAdapter(answers, activity));
                            } else {
                                // On a failed status no adapter is set, so the list stays as it
                                // was.
                                RetrofitResponse.GetApiData(activity, jsonObj.optString("auth_code"), jsonObj.optString("message"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    private void fetchCategoryCourses() {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
            // category comes from newCategoryInstance or newSearchInstance; the course list is
            // fetched by that category's id.
            Call<JsonObject> call = service.API_GET_ALL_CATEGORY_DATA(Helper.getUserID(), category.getId());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    if (response.body() != null) {
                        JsonElement loginModel = response.body();
                        try {
                            JSONObject jsonObj = new JSONObject(loginModel.toString());
                            Gson jsonMapper = new Gson();
                            String className = activity.getLocalClassName();
                            String jsonString = jsonObj.toString();
                            // Reset before the status check, so both success and failure allow a
                            // new page request.
                            loadState = 0;
                            if (jsonObj.optString("status").equals("true")) {
                                JSONObject jsonObject = jsonObj.getJSONObject("data");
                                JSONArray feedarray = jsonObject.getJSONArray("course_list");
                                // The list is replaced on each success; on failure courses keeps
                                // its previous contents, which then become searchResults.
                                courses = new ArrayList<Course>();
                                for (int i = 0; i < feedarray.length(); i++) {
                                    Course course = jsonMapper.fromJson(feedarray.get(i).toString(), Course.class);
                                    courses.add(course);
                                }
                            } else {
                                RetrofitResponse.GetApiData(activity, jsonObj.optString("auth_code"), jsonObj.optString("message"));
                            }
                            // Makes searchResults refer to the same list as courses, so
                            // showSearchCourses and the paging cursor read the category results.
                            searchResults = courses;
                            showSearchCourses();
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    private void fetchMyCourses() {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);

            // The request and the response are AES-encrypted JSON
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            // The user id is wrapped in a model, turned into JSON with Gson, then encrypted with a
            // key and vector both derived from Constent.tokenFromJNI().
            userEncryptionModel.setUser_id(Helper.getUserID());
            Gson jsonMapper = new Gson();
            String plaintext = jsonMapper.toJson(userEncryptionModel);
            // The encrypted string is sent as the raw request body with a JSON media type.
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), plaintext));

            Call<ResponseBody> call = service.API_GET_MY_COURSE_DATA(body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    if (response.body() != null) {
                        JSONObject jsonObj = null;
                        try {
                            // The body is read into a String only once, because OkHttp's
                            // ResponseBody can be read only once.
                            String body = response.body().string();
                            // Decryption uses the same key and vector derivation as the request,
                            // and its output must be a JSON object.
                            jsonObj = new JSONObject(AES.decrypt(body, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            String res = jsonObj.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any failure in reading, decrypting or parsing leaves jsonObj null, and
                        // then Helper.showToastSecurity is called and no list is shown.
                        if (jsonObj == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        try {
                            String className = activity.getLocalClassName();
                            String jsonString = jsonObj.toString();
                            if (jsonObj.optString("status").equals("true")) {
                                JSONObject jsonObject = jsonObj.getJSONObject("data");
                                JSONArray feedarray = jsonObject.getJSONArray("course_list");
                                // Items are parsed with the same Gson instance that built the
                                // request body.
                                courseLists = new ArrayList<Courselist>();
                                for (int i = 0; i < feedarray.length(); i++) {
                                    Courselist courseItem = jsonMapper.fromJson(feedarray.get(i).toString(), Courselist.class);
                                    courseLists.add(courseItem);
                                }
                                // Called only on a success status; on a failed status nothing is
                                // shown apart from what GetApiData does.
                                showCourseLists();
                            } else {
                                RetrofitResponse.GetApiData(activity, jsonObj.optString("auth_code"), jsonObj.optString("message"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    private void fetchTestSeries() {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
            // Requests the test series the user has given, by user id alone.
            Call<JsonObject> call = service.API_GET_USER_GIVEN_TESTSERIES(Helper.getUserID());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    if (response.body() != null) {
                        JsonElement loginModel = response.body();
                        try {
                            JSONObject jsonObj = new JSONObject(loginModel.toString());
                            Gson jsonMapper = new Gson();
                            String className = activity.getLocalClassName();
                            String jsonString = jsonObj.toString();
                            loadState = 0;
                            if (jsonObj.optString("status").equals("true")) {
                                JSONObject jsonObject = jsonObj.getJSONObject("data");
                                JSONArray feedarray = jsonObject.getJSONArray("course_list");
                                testSeries = new ArrayList<>();
                                for (int i = 0; i < feedarray.length(); i++) {
                                    // getJSONObject throws JSONException if an entry is not an
                                    // object, which ends parsing with the list half-filled.
                                    ResultTestSeries result = jsonMapper.fromJson(feedarray.getJSONObject(i).toString(), ResultTestSeries.class);
                                    testSeries.add(result);
                                }
                                // Called only on success; a failed status leaves the view as it
                                // was.
                                showTestSeries();
                            } else {
                                RetrofitResponse.GetApiData(activity, jsonObj.optString("auth_code"), jsonObj.optString("message"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    Helper.StopShimmer(shimmerView, commonListRV);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    private void showTestSeries() {
        // When filterKey is set, the method only refreshes testSeriesAdapter, which must already
        // exist from an earlier call with filterKey empty.
        if (TextUtils.isEmpty(filterKey)) {
            if (testSeries.size() > 0) {
                testSeriesAdapter = new TestSeriesAdapter(activity, testSeries);
                commonListRV.setAdapter(testSeriesAdapter);
                errorTV.setVisibility(View.GONE);
                commonListRV.setVisibility(View.VISIBLE);
            } else {
                errorTV.setText(errorMessage);
                errorTV.setVisibility(View.VISIBLE);
                commonListRV.setVisibility(View.GONE);
                // The error layout is chosen only when errorMessage holds "Something went wrong";
                // the "All Courses" type gets the layout for screens with navigation, the rest get
                // the one without.
                if (errorMessage.contains("Something went wrong")) {
                    if (fragmentType.equals("All Courses"))
                        Helper.showErrorLayoutForNav(null, activity, 1, 2);
                    else
                        Helper.showErrorLayoutForNoNav(null, activity, 1, 2);
                }
            }
        } else {
            testSeriesAdapter.notifyDataSetChanged();
        }
    }

    private void showCategories() {
        // A new CoursesDataAdapter is built on each call, and it receives this fragment as well as
        // the list.
        if (categoryData.size() > 0) {
            categoryAdapter = new CoursesDataAdapter(activity, categoryData, CourseListFragment.this);
            commonListRV.setAdapter(categoryAdapter);
            errorTV.setVisibility(View.GONE);
            commonListRV.setVisibility(View.VISIBLE);
        } else {
            errorTV.setText(errorMessage);
            errorTV.setVisibility(View.VISIBLE);
            commonListRV.setVisibility(View.GONE);
            if (errorMessage.contains("Something went wrong")) {
                if (fragmentType.equals("All Courses"))
                    Helper.showErrorLayoutForNav(null, activity, 1, 2);
                else
                    Helper.showErrorLayoutForNoNav(null, activity, 1, 2);
            }
        }
    }

    private void showSearchCourses() {
        // An empty cursor means first page, so a new adapter is built; otherwise the existing
        // courseListAdapter is only told its data changed.
        if (TextUtils.isEmpty(lastCourseId)) {
            if (searchResults.size() > 0) {
                courseListAdapter = new CourseListAdapter2(activity, searchResults);
                commonListRV.setAdapter(courseListAdapter);
                errorTV.setVisibility(View.GONE);
                commonListRV.setVisibility(View.VISIBLE);
            } else {
                errorTV.setText(errorMessage);
                errorTV.setVisibility(View.VISIBLE);
                commonListRV.setVisibility(View.GONE);
                if (errorMessage.contains("Something went wrong")) {
                    if (fragmentType.equals("All Courses"))
                        Helper.showErrorLayoutForNav(null, activity, 1, 2);
                    else
                        Helper.showErrorLayoutForNoNav(null, activity, 1, 2);
                }
            }
        } else {
            // Assumes a first page has already created courseListAdapter, which is true only when
            // the first search returned at least one course.
            courseListAdapter.notifyDataSetChanged();
        }
    }

    private void showCourseLists() {
        if (courseLists.size() > 0) {
            // Uses the CourseListAdapter2 constructor that takes a Courselist list and two flags,
            // not the Course-list one used for search.
            courseListAdapter = new CourseListAdapter2(activity, courseLists, true, false);
            commonListRV.setAdapter(courseListAdapter);
            errorTV.setVisibility(View.GONE);
            commonListRV.setVisibility(View.VISIBLE);
        } else {
            errorTV.setText(errorMessage);
            errorTV.setVisibility(View.VISIBLE);
            commonListRV.setVisibility(View.GONE);
            // Unlike the other show methods, this one also shows a no-data toast through
            // AppHelpers and never checks for "Something went wrong".
            AppHelpers.showToast(activity, R.string.no_data_found, activity, 0);
        }
    }

}
