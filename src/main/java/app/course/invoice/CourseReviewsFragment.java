/*
 * Shows a paged list of reviews for either a course or its instructor, and lets the user post a
 * course review. The fragment reads its mode string and course from its arguments in onCreate,
 * binds views in onViewCreated, then loads the first page through one of two Retrofit list calls
 * chosen by fragType. Each list call parses "data" with Gson into the shared reviews list,
 * resetting it when the matching cursor is "0" or empty, and showReviews rebuilds the adapter from
 * that list. A scroll listener sets the cursor to the last loaded review's id and requests the
 * next page. Posting runs from the text check to the rating dialog, then onRatingChanged and
 * submitReview, then a reload from cursor "0".
 */
package app.course.invoice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Courses.Reviews;
import com.quarofen.app.model.Courses.SingleCourseData;

import app.ui.base.BaseFragment;
import app.course.curriculum.view.ReviewDialog;
import app.ui.adapter.ReviewAdapter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so bindViews can register the fragment itself on the post
 * button; onClick filters by view id.
 */
public class CourseReviewsFragment extends BaseFragment implements View.OnClickListener {
    public LinearLayout addReviewLayout;
    public EditText writeReviewEditText;
    public ImageButton postReviewButton;
    public RecyclerView reviewsRecyclerView;
    /**
     * One list shared by both modes; loaders either replace it or append to it, and the scroll
     * listener reads ids from it at positions taken from the layout manager's item count.
     */
    public ArrayList<Reviews> reviews;
    public ReviewAdapter reviewsAdapter;
    public SingleCourseData course;
    /**
     * Compared exactly against " Reviews" and " Instr_Reviews", leading space included;
     * loadReviews loads nothing for other values, while the reload after posting picks the
     * instructor list for anything but " Reviews".
     */
    public String fragType="";

    public Activity hostActivity;
    /**
     * Paging cursors sent with each list request; "0" or empty makes the loader replace the list,
     * otherwise the cursor holds the id of the last loaded review and results are appended.
     */
    public String instructorReviewsCursor="0",courseReviewsCursor = "0";
    public int firstVisiblePosition,visibleItemCount, totalItemCount, previousTotalItemCount;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts true, so the first growth of the item count past previousTotalItemCount (initially 0)
     * is what arms the next-page check.
     */
    private boolean loading = true;
    private int visibleThreshold = 5;
    /**
     * Set only in ErrorCallBack for the list endpoints; shown by showReviews when the list is
     * empty.
     */
    public String errorMessage,errorEndpoint;
    public Float rating;
    private TextView errorTV;
    public int reloadFlag = 0;


    /**
     * Posts the user id, course id, rating text and review text. String.valueOf on a null Float
     * would send the text "null", so rating must be set first. Without a connection it only shows
     * a toast.
     */
    private void submitReview(){
        if (Helper.isNetworkConnected(hostActivity)) {
            showProgress();

            AppController.getRetrofitInstance(WebInterface.class)
                    .API_ADD_REVIEW_COURSE(
                            Helper.getUserID(),
                            course.getId(),
                            String.valueOf(rating),
                            writeReviewEditText.getText().toString()
                    ).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Retrofit gives a null body for unsuccessful responses; parsing is skipped,
                    // but progress is still hidden below.
                    if (response.body() != null) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            Gson mapper = new Gson();
                            hostActivity.getLocalClassName();
                            jsonObject.toString();
                            // Status is compared as a string, so a JSON boolean true also passes,
                            // because optString renders it as "true".
                            if (jsonObject.optString("status").equals("true")) {
                                Toast.makeText(hostActivity, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                clearReviewInput();
                                // the list of this screen is reloaded
                                if (fragType.equals(" Reviews")) {
                                    courseReviewsCursor = "0";
                                    loadCourseReviews();
                                } else {
                                    instructorReviewsCursor = "0";
                                    loadInstructorReviews();
                                }
                            } else {
                                // On a non-true status the auth code and message go to the shared
                                // handler, and the typed text is kept.
                                RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));

                            }

                        } catch (JSONException e) {
                            // A malformed body is only logged; the list is not reloaded and the
                            // input is not cleared.
                            e.printStackTrace();
                        }
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(hostActivity,R.string.unable_to_load,Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Requests one page of course reviews after courseReviewsCursor; the response handling mirrors
     * loadInstructorReviews except for the endpoint, the id and the cursor field.
     */
    private void loadCourseReviews() {

        if (Helper.isNetworkConnected(hostActivity)) {
            showProgress();

            AppController.getRetrofitInstance(WebInterface.class)
                    .API_GET_COURSE_REVIEW_LIST(
                            Helper.getUserID(),
                            course.getId(),
                            courseReviewsCursor
                    ).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            Gson mapper = new Gson();
                            hostActivity.getLocalClassName();
                            jsonObject.toString();
                            if (jsonObject.optString("status").equals("true")) {
                                // getJSONArray throws when "data" is missing or not an array,
                                // which jumps to the catch and skips showReviews, leaving the
                                // previous list on screen.
                                JSONArray jdata = jsonObject.getJSONArray("data");
                                // An empty or "0" cursor means the first page, so the list is
                                // reset; otherwise results are appended to the existing list.
                                if (TextUtils.isEmpty(courseReviewsCursor) || "0".equals(courseReviewsCursor)) {
                                    reviews = new ArrayList<>();
                                }
                                // Example: cursor "0" and three items give a fresh list of three;
                                // a later page of two with a real cursor makes five.
                                for (int key = 0; key < jdata.length(); key++) {
                                    Reviews reviewTmp = mapper.fromJson(jdata.get(key).toString(), Reviews.class);
                                    reviews.add(reviewTmp);
                                }
                            } else {
                                RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));

                            }
                            // Runs even on a non-true status, redisplaying whatever list is held,
                            // or the empty message if it is empty.
                            showReviews();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(hostActivity,R.string.unable_to_load,Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow keyed by the instructor id from the course data and by instructorReviewsCursor;
     * both modes write into the same reviews list.
     */
    private void loadInstructorReviews() {

        if (Helper.isNetworkConnected(hostActivity)) {
            showProgress();

            AppController.getRetrofitInstance(WebInterface.class)
                    .API_GET_INSTRUCTOR_REVIEW_LIST(
                            Helper.getUserID(),
                            course.getInstructor_data().getId(),
                            instructorReviewsCursor
                    ).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            Gson mapper = new Gson();
                            hostActivity.getLocalClassName();
                            jsonObject.toString();
                            if (jsonObject.optString("status").equals("true")) {
                                JSONArray jdata = jsonObject.getJSONArray("data");
                                // As with course reviews, an empty or "0" cursor resets the list;
                                // otherwise new results are appended.
                                if (TextUtils.isEmpty(instructorReviewsCursor) || "0".equals(instructorReviewsCursor)) {
                                    reviews = new ArrayList<>();
                                }
                                for (int key = 0; key < jdata.length(); key++) {
                                    Reviews reviewTmp = mapper.fromJson(jdata.get(key).toString(), Reviews.class);
                                    reviews.add(reviewTmp);
                                }
                            } else {
                                RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));

                            }
                            showReviews();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(hostActivity,R.string.unable_to_load,Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new adapter from the whole list on every call and switches between the list and
     * errorTV. With an empty list errorTV shows errorMessage, which stays null unless
     * ErrorCallBack set it.
     */
    private void showReviews() {
        if (reviews.size() > 0) {
            reviewsAdapter = new ReviewAdapter(hostActivity, reviews,this);
            reviewsRecyclerView.setAdapter(reviewsAdapter);
            errorTV.setVisibility(View.GONE);
            reviewsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            errorTV.setText(errorMessage);
            errorTV.setVisibility(View.VISIBLE);
            reviewsRecyclerView.setVisibility(View.GONE);
            // The full-screen error layout appears only when the stored message contains this
            // exact phrase; the null check covers the case where no error was recorded.
            if (errorMessage != null && errorMessage.contains("Something went wrong")) {

                Helper.showErrorLayoutForNoNav(errorEndpoint, hostActivity,1,1);
            }

        }
    }


    private void loadReviews(boolean parent) {
        if (fragType.equals(" Instr_Reviews")) {
            loadInstructorReviews();

        } else if (fragType.equals(" Reviews")) {
            loadCourseReviews();
        }

    }

    /**
     * Must run before any load completes, since the callbacks and showReviews write to these
     * views; onViewCreated calls it before the first loadReviews.
     */
    private void bindViews(View view) {

        reviewsRecyclerView = view.findViewById(R.id.reviewsListRV);
        addReviewLayout = view.findViewById(R.id.addReviewLL);

        writeReviewEditText = view.findViewById(R.id.writereviewET);
        postReviewButton = view.findViewById(R.id.postreviewIBtn);
        postReviewButton.setOnClickListener(this);
        errorTV = view.findViewById(R.id.errorTV);

    }

    /**
     * Packs the mode string and course under the keys onCreate reads back; the course is stored as
     * Serializable.
     */
    public static CourseReviewsFragment newInstance(String type, SingleCourseData course) {

        CourseReviewsFragment f = new CourseReviewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("course_des", course);
        args.putString("frag_type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Base-class success hook: a true status calls the error-layout helper for errorEndpoint with
     * 0, 0, where the failure paths pass 1, 1. The add-review case does nothing further.
     */
    @Override
    public void SuccessCallBack(JSONObject jsonObject, String endPoint, String mTag, boolean cached) throws JSONException {
        Gson mapper = new Gson();
        boolean status = jsonObject.optBoolean("status");
        if (status) {
            Helper.showErrorLayoutForNoNav(errorEndpoint, hostActivity, 0, 0);
        }
        switch (endPoint) {
            case "courses/Course_rating_reviews/add_review_to_course":

                break;
        }
    }
    /**
     * Base-class error hook: for both list endpoints it records the message and endpoint only
     * while instructorReviewsCursor is empty, then redraws through showReviews, so an empty list
     * shows the message.
     */
    @Override
    public void ErrorCallBack(String ex, String endPoint, String mTag) {
        switch (endPoint) {
            case "courses/Course_rating_reviews/get_list_of_reviews":
            case "courses/course_instructor_reviews/get_list_of_reviews":
                if (TextUtils.isEmpty(instructorReviewsCursor)) {
                    errorMessage = ex;
                    errorEndpoint = endPoint;
                }
                showReviews();
                break;
        }

        // An error text equal to the internet error string also shows the error layout for the
        // failing endpoint, whatever that endpoint is.
        if (ex.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {
            Helper.showErrorLayoutForNoNav(endPoint, hostActivity,1,1);
        }
    }
    /**
     * The switch has no cases, so every endpoint yields null.
     */
    @Override
    public Call<ResponseBody> getAPIB(String endPoint, String mTag, WebInterface apiInterfaceR) {
        switch (endPoint) {

        }

        return null;
    }

    /**
     * Stores the chosen rating and submits right away, so entering through here always sets the
     * rating before submitReview builds its request.
     */
    public void onRatingChanged(Float rating) {
        this.rating = rating;
        submitReview();
    }

    public void clearReviewInput(){
        writeReviewEditText.setText("");
    }
    /**
     * Fills the input with an existing review's text; it neither changes the rating nor submits.
     */
    public void populateReviewInput(Reviews reviews){
        writeReviewEditText.setText(reviews.getText());
    }
    /**
     * Only non-empty text opens ReviewDialog, which is given this fragment; whitespace-only text
     * passes TextUtils.isEmpty and opens it too.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.postreviewIBtn) {
            if(!TextUtils.isEmpty(writeReviewEditText.getText().toString())) {
                new ReviewDialog(hostActivity,this).show();
            }else{
                Toast.makeText(hostActivity,"Please enter text to post review",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        reviews = new ArrayList<>();
        if (getArguments() != null) {
            fragType = getArguments().getString("frag_type");
            course = (SingleCourseData)getArguments().getSerializable("course_des");
        }
        // hostActivity is captured once here and used for every toast and request in later callbacks.
        hostActivity = getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_reviews, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        linearLayoutManager = new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false);
        reviewsRecyclerView.setLayoutManager(linearLayoutManager);

        reviewsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisiblePosition =
                        linearLayoutManager.findFirstVisibleItemPosition();

                // Paging is considered only once at least ten items are loaded, so a short first
                // page never triggers a next-page request.
                if (totalItemCount >= 10) {
                    if (loading) {
                        // The first time the count grows past the last recorded total, the
                        // previous request counts as finished: loading clears and reloadFlag
                        // resets.
                        if (totalItemCount > previousTotalItemCount) {
                            loading = false;
                            reloadFlag = 0;
                            previousTotalItemCount = totalItemCount;
                        }
                    }
                    // Example: 20 items, 6 visible, first visible 10 gives 14 <= 15, so the next
                    // page is requested; with first visible 8, 14 <= 13 fails.
                    if (!loading && (totalItemCount - visibleItemCount)
                            <= (firstVisiblePosition + visibleThreshold)) {
                        // only the last loaded review becomes the paging cursor
                        for (int i = 0; i < totalItemCount; i++) {
                            if (fragType.equals(" Instr_Reviews")) {
                                // The loop body runs once and breaks, so with 20 items the cursor
                                // becomes the id at index 19.
                                instructorReviewsCursor = reviews.get(totalItemCount - 1 - i)
                                        .getId();
                            } else if (fragType.equals(" Reviews")) {
                                courseReviewsCursor = reviews.get(totalItemCount - 1 - i)
                                        .getId();
                            }
                            break;
                        }
                        // reloadFlag is set to 1 and cleared once more items arrive, so only one
                        // page is requested at a time.
                        if(reloadFlag == 0) {
                            loadReviews(false);
                            reloadFlag=1;
                        }
                        // loading is set true even when reloadFlag blocks the request, so no new
                        // cursor is taken until the item count grows again.
                        loading = true;
                    }
                }
            }
        });
        // Loads the first page with the initial "0" cursor once the layout manager and scroll
        // listener are in place.
        loadReviews(true);
    }
}
