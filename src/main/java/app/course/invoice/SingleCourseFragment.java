/*
 * Shows the detail screen for one course, built from the Course passed to newInstance. It fetches
 * the full SingleCourseData from the single-course-info request and spreads it over the views:
 * price, description with Read More/Read Less, instructor, up to three related courses,
 * curriculum, the review list and the user's own review form. Adding, editing or deleting a review
 * reloads the course on success. Free enrolment and the flags read in onResume trigger a reload
 * when the user comes back. Every click runs through the one onClick switch. The submit button's
 * tag, set during binding, decides whether a review is added or edited. Handlers that read
 * courseData depend on a load having succeeded first.
 */
package app.course.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.courses.activity.QuizActivity;
import com.quarofen.app.customviews.NonScrollRecyclerView;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.Courses.CourseLockedManager;
import com.quarofen.app.model.Courses.Curriculam;
import com.quarofen.app.model.Courses.File_Meta_Type;
import com.quarofen.app.model.Courses.Reviews;
import com.quarofen.app.model.Courses.SingleCourseData;
import com.quarofen.app.model.Courses.quiz.QuizModel;
import com.quarofen.app.model.Courses.quiz.Quiz_Basic_Info;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.ui.adapter.CourseUnlockListener;
import app.ui.adapter.CurriculumAdapter;
import app.ui.adapter.FileTypeAdapter;
import app.ui.base.BaseFragment;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class is the click listener for every button registered in bindViews and bindCourseData, so
 * onClick tells them apart by view id. The showProgress and hideProgress calls, and the callback
 * methods overridden at the end, are inherited from BaseFragment.
 */
public class SingleCourseFragment extends BaseFragment implements View.OnClickListener {

    public LinearLayout mainParentLayout, ratingLayout, curriculumList, reviewsList, coursesOptionLayout, relatedCourseLayout,
            curriculumLayout;
    public TextView courseRatingText;
    public ImageView bannerImage, optionImage, userProfileImage, profileImage, playImage, profileImageText, userProfileImageText;

    public Button viewProfileButton, readMoreButton, seeAllReviewsButton, buyButton, faqButton, extraButton, submitButton, cancelButton;
    public ClickableSpan descriptionMoreSpan, descriptionLessSpan;
    public EditText reviewEditText;
    public LinearLayout reviewControlLayout;
    public RatingBar courseRatingBar, reviewsRatingBar;
    public RelativeLayout userReviewsLayout, bottomPriceLayout;
    public AppCompatRatingBar reviewRatingBar;
    public Reviews review;
    /**
     * Tracks whether the curriculum list and its See All button are shown. It starts true to match
     * the VISIBLE state set in bindViews, and the view_package_iv click flips it.
     */
    private boolean isdisplayed = true;


    public TextView bannerNameText, nameText, reviewRatingText, ratingCountText, studentsCountText, coursesCountText, learnerText,
            priceText, ratingText, descriptionText, instructorNameText, instructorDescriptionText, reviewText, relatedCourseTitleText,
            curriculumText, profileNameText, errorText, liveOnText;

    public NonScrollRecyclerView curriculumRecycler;
    public TextView seeAllCurriculumButton;

    /**
     * After bindCourseData, description holds the text as shown. When the server text is longer
     * than descriptionLimit this is the cut-down copy ending in "...", and the Read Less span
     * restores it from here, while the full text is read from courseData each time.
     */
    public String fragType = "", userReviewText = "", description = "";

    public Course course;
    /**
     * Null until the first successful load, then replaced by each reload. Every review, buy and
     * navigation handler reads it.
     */
    public SingleCourseData courseData;

    /**
     * Character count kept before "..." is added. A 450-character description is shown as its
     * first 300 characters plus "...".
     */
    public int descriptionLimit = 300;
    /**
     * The host activity, captured once in onCreate and used as the Context for requests, toasts,
     * dialogs and intents. loadCourseInfo casts it to CourseActivity, so the fragment must be
     * hosted there.
     */
    public Activity activity6;

    public CurriculumAdapter curriculumAdapter;
    /**
     * Backs the curriculum adapter. bindCourseData clears it and adds the course's single
     * curriculum each time, so it never holds more than one entry.
     */
    public ArrayList<Curriculam> curriculumItems;
    public Button topBuyButton, mockTestGetButton, courseCategorySeeAllButton;
    public LinearLayout buyMockOptionsLayout;
    public CourseUnlockListener courseUnlockListener;
    public ImageView viewPackageImage;
    private float ratingV;

    /**
     * Packs the course under the key "Courses", which onCreate reads back. No "frag_type" is put
     * in the bundle, so fragType comes out null for fragments built here.
     */
    public static SingleCourseFragment newInstance(Course course) {
        SingleCourseFragment fragment = new SingleCourseFragment();
        Bundle args = new Bundle();
        args.putSerializable("Courses", course);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before the view exists. It only restores the arguments and captures the activity.
     * course must be non-null here, because loadCourseInfo sends course.getId() with the very
     * first request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        curriculumItems = new ArrayList<>();
        if (getArguments() != null) {
            fragType = getArguments().getString("frag_type");
            course = (Course) getArguments().getSerializable("Courses");
        }

        activity6 = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_single_course, container, false);
    }

    /**
     * The first load comes from onViewCreated, so onResume reloads only when a flag left by
     * another screen asks for it. The flags are checked in order, and only the first one that is
     * set is handled on a given resume. Each one is cleared right after its reload, so the next
     * resume does not fetch again. enrollFreeCourse sets is_payment_done before leaving, so
     * returning from My Courses refreshes the purchased state.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (SharedPreference.getInstance().getBoolean("is_payment_done")) {

            loadCourseInfo();
            SharedPreference.getInstance().putBoolean("is_payment_done", false);

        } else if (SharedPreference.getInstance().getString("quiz_status").equals("finish")) {

            loadCourseInfo();
            SharedPreference.getInstance().putString("quiz_status", "");

        } else if (SharedPreference.getInstance().getBoolean(" Reviews")) {

            loadCourseInfo();
            SharedPreference.getInstance().putBoolean(" Reviews", false);

        }

    }

    /**
     * The views are looked up before the first request, because the response callback writes
     * straight into these fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        bindViews(view);


        loadCourseInfo();

    }

    /**
     * Looks up every view field and registers the fragment as their click listener. The buy
     * buttons and the banner are not registered here: bindCourseData attaches them, depending on
     * purchase state and cover video.
     */
    private void bindViews(View view) {
        bannerNameText = view.findViewById(R.id.bannernameTV);
        playImage = view.findViewById(R.id.playIV);
        learnerText = view.findViewById(R.id.learnerTV);
        nameText = view.findViewById(R.id.nameTV);
        reviewRatingText = view.findViewById(R.id.reviewratingTV);
        instructorNameText = view.findViewById(R.id.instructornameTV);
        coursesCountText = view.findViewById(R.id.coursescountTV);
        instructorDescriptionText = view.findViewById(R.id.instructorDesTV);
        ratingCountText = view.findViewById(R.id.ratingcountTV);
        studentsCountText = view.findViewById(R.id.studentsCountTV);
        descriptionText = view.findViewById(R.id.descriptionTV);
        priceText = view.findViewById(R.id.priceTV);
        courseRatingText = view.findViewById(R.id.ratingcourseTV);
        ratingText = view.findViewById(R.id.ratingTV);
        bannerImage = view.findViewById(R.id.bannerimageIV);
        viewProfileButton = view.findViewById(R.id.viewProfileBtn);
        readMoreButton = view.findViewById(R.id.readMoreBtn);
        seeAllReviewsButton = view.findViewById(R.id.seeAllReviewsBtn);
        buyButton = view.findViewById(R.id.buyBtn);
        topBuyButton = view.findViewById(R.id.topBuyBtn);
        faqButton = view.findViewById(R.id.faqbtn);
        reviewEditText = view.findViewById(R.id.writereviewET);
        submitButton = view.findViewById(R.id.btn_submit);
        cancelButton = view.findViewById(R.id.btn_cancel);
        reviewRatingBar = view.findViewById(R.id.ratingBar);
        userReviewsLayout = view.findViewById(R.id.userReviewsLL);
        reviewText = view.findViewById(R.id.reviewTextTV);
        optionImage = view.findViewById(R.id.optionTV);
        userProfileImage = view.findViewById(R.id.userprofilepicIV);
        userProfileImageText = view.findViewById(R.id.userprofilepicIVText);
        profileNameText = view.findViewById(R.id.profileName);
        profileImage = view.findViewById(R.id.profilepicIV);
        profileImageText = view.findViewById(R.id.profilepicIVText);
        viewPackageImage = view.findViewById(R.id.view_package_iv);
        mockTestGetButton = view.findViewById(R.id.mock_test_BTN_get);
        reviewsList = view.findViewById(R.id.reviewsListLL);
        reviewControlLayout = view.findViewById(R.id.btnControlReview);
        bottomPriceLayout = view.findViewById(R.id.bottomPriceLL);
        courseRatingBar = view.findViewById(R.id.ratingRB);
        reviewsRatingBar = view.findViewById(R.id.reviewsratingRB);
        curriculumList = view.findViewById(R.id.curriculumListLL);
        ratingLayout = view.findViewById(R.id.singleCourseRatingLL);
        curriculumLayout = view.findViewById(R.id.curriculumLay);
        seeAllCurriculumButton = view.findViewById(R.id.seeAllCurriculumBtn);
        curriculumText = view.findViewById(R.id.curriculumTextTV);
        relatedCourseTitleText = view.findViewById(R.id.tv1);
        courseCategorySeeAllButton = view.findViewById(R.id.courseCatseeAllBtn);
        coursesOptionLayout = view.findViewById(R.id.coursesoptionLL);
        relatedCourseLayout = view.findViewById(R.id.relatedCourseLL);
        mainParentLayout = view.findViewById(R.id.mainParentLL);
        errorText = view.findViewById(R.id.errorTV);
        curriculumRecycler = view.findViewById(R.id.curriculumExpListLL);
        liveOnText = view.findViewById(R.id.liveOnTV);
        buyMockOptionsLayout = view.findViewById(R.id.frag_buy_mock_options);

        // The recycler is made visible with a vertical layout manager before any adapter arrives.
        // This matches isdisplayed starting true for the view_package_iv toggle.
        curriculumRecycler.setVisibility(View.VISIBLE);
        curriculumRecycler.setLayoutManager(new LinearLayoutManager(activity6, RecyclerView.VERTICAL, false));

        courseCategorySeeAllButton.setVisibility(View.GONE);
        seeAllReviewsButton.setOnClickListener(this);
        readMoreButton.setOnClickListener(this);
        viewProfileButton.setOnClickListener(this);
        faqButton.setOnClickListener(this);
        optionImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        seeAllCurriculumButton.setOnClickListener(this);
        mockTestGetButton.setOnClickListener(this);
        viewPackageImage.setOnClickListener(this);
    }


    /**
     * Fetches the course by the user id and the id of the Course from the arguments, then hands
     * the parsed data to bindCourseData. Offline, only a toast is shown and the screen keeps what
     * it already has. A progress indicator is shown before the request and hidden on both response
     * and failure.
     */
    private void loadCourseInfo() {
        //API
        if (Helper.isNetworkConnected(activity6)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class)
                    .API_SINGLE_COURSE_INFO_RAW(Helper.getUserID(), course.getId())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            // A response with no body skips parsing entirely and only hides the
                            // progress indicator below.
                            if (response.body() != null) {

                                JsonElement apiResponse = response.body();
                                JSONObject object;

                                try {

                                    object = new JSONObject(apiResponse.toString());

                                    Gson gson = new Gson();

                                    activity6.getLocalClassName();
                                    object.toString();
                                    activity6.getLocalClassName();
                                    object.toString();

                                    // Success is the string "true" in the status field. optString
                                    // returns an empty string when the field is absent, which
                                    // falls into the failure branch.
                                    if (object.optString("status").equals("true")) {

                                        if (errorText.getVisibility() == View.VISIBLE) {
                                            errorText.setVisibility(View.GONE);
                                        }

                                        JSONObject data = object.getJSONObject("data");
                                        // The whole data object is mapped onto SingleCourseData by
                                        // Gson and replaces any earlier courseData. getJSONObject
                                        // throws JSONException if data is missing, and that lands
                                        // in the catch below.
                                        courseData = gson.fromJson(data.toString(), SingleCourseData.class);

                                        // Binding happens before the toolbar title is set. The
                                        // title prefers the title of the Course passed in, and
                                        // uses the server's title only when that one is empty.
                                        bindCourse(SingleCourseFragment.this);

                                        //setToolbar title
                                        if (activity6 != null) {
                                            ((CourseActivity) activity6).setToolbarTitle(!TextUtils.isEmpty(course.getTitle()) ? course.getTitle() : courseData.getTitle());
                                        }


                                    } else {
                                        // A refused request hides the whole content layout. The
                                        // auth code and message are passed to
                                        // RetrofitResponse.GetApiData, which decides what the user
                                        // sees.
                                        mainParentLayout.setVisibility(View.GONE);
                                        RetrofitResponse.GetApiData(activity6, object.optString("auth_code"), object.optString("message"));
                                    }


                                } catch (JSONException e) {
                                    // A parse error is only printed. Because hideProgress sits
                                    // after the try, the indicator is still hidden.
                                    e.printStackTrace();
                                }
                            }
                            hideProgress();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {

                            // A transport failure leaves the previously bound content in place and
                            // only reports that loading failed.
                            hideProgress();
                            Toast.makeText(activity6, R.string.unable_to_load, Toast.LENGTH_SHORT).show();

                        }
                    });
        } else
            Toast.makeText(activity6, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

    }

    /**
     * Posts a new review with the rating bar value and the raw text from the form. The text is
     * sent untrimmed even though onClick checks it after trimming. On success the whole course is
     * fetched again, so the new review and the switch to read-only mode come from bindCourseData.
     */
    private void addReview() {
        if (Helper.isNetworkConnected(activity6)) {
            showProgress();
            // The rating goes out as String.valueOf of a float, so a bar set to 4 stars is sent as
            // "4.0".
            AppController.getRetrofitInstance(WebInterface.class)
                    .API_ADD_REVIEW_COURSE(Helper.getUserID(), courseData.getId(), String.valueOf(reviewRatingBar.getRating()), reviewEditText.getText().toString())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            if (response.body() != null) {

                                JsonElement apiResponse = response.body();
                                JSONObject object;

                                try {

                                    object = new JSONObject(apiResponse.toString());

                                    Gson gson = new Gson();

                                    activity6.getLocalClassName();
                                    object.toString();

                                    if (object.optString("status").equals("true")) {

                                        Toast.makeText(activity6, object.optString("message"), Toast.LENGTH_SHORT).show();
                                        // The reload goes through the static reloadCourseInfo
                                        // wrapper. It has the same effect as calling
                                        // loadCourseInfo directly, as editReview does.
                                        reloadCourseInfo(SingleCourseFragment.this);

                                    } else {
                                        RetrofitResponse.GetApiData(activity6, object.optString("auth_code"), object.optString("message"));
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            hideProgress();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {

                            hideProgress();
                            Toast.makeText(activity6, R.string.unable_to_load, Toast.LENGTH_SHORT).show();

                        }
                    });
        } else
            Toast.makeText(activity6, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

    }


    /**
     * Deletes the user's review of this course. Only courseData's id is sent, not any form
     * content.
     */
    private void deleteReview() {
        if (Helper.isNetworkConnected(activity6)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class)
                    .API_DELETE_USER_COURSE_REVIEWS(Helper.getUserID(), courseData.getId())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            if (response.body() != null) {

                                JsonElement apiResponse = response.body();
                                JSONObject object;

                                try {

                                    object = new JSONObject(apiResponse.toString());

                                    Gson gson = new Gson();

                                    activity6.getLocalClassName();
                                    object.toString();

                                    if (object.optString("status").equals("true")) {

                                        Toast.makeText(activity6, object.optString("message"), Toast.LENGTH_SHORT).show();
                                        // The reload re-binds the review section. With no review
                                        // returned, bindCourseData empties the form and sets the
                                        // submit tag back to "0".
                                        reloadCourseInfo(SingleCourseFragment.this);

                                    } else {
                                        RetrofitResponse.GetApiData(activity6, object.optString("auth_code"), object.optString("message"));
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            hideProgress();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {

                            hideProgress();
                            Toast.makeText(activity6, R.string.unable_to_load, Toast.LENGTH_SHORT).show();

                        }
                    });
        } else
            Toast.makeText(activity6, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

    }

    /**
     * Sends the edited rating and text. On success the course is loaded again.
     */
    private void editReview() {
        // Sends the same fields as addReview but to the edit request. The submit tag stays "1"
        // after the reload as long as the server still returns a review.
        if (Helper.isNetworkConnected(activity6)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class)
                    .API_EDIT_USER_COURSE_REVIEWS(Helper.getUserID(), courseData.getId(), String.valueOf(reviewRatingBar.getRating()), reviewEditText.getText().toString())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            if (response.body() != null) {

                                JsonElement apiResponse = response.body();
                                JSONObject object;

                                try {

                                    object = new JSONObject(apiResponse.toString());

                                    Gson gson = new Gson();

                                    activity6.getLocalClassName();
                                    object.toString();

                                    if (object.optString("status").equals("true")) {

                                        Toast.makeText(activity6, object.optString("message"), Toast.LENGTH_SHORT).show();
                                        loadCourseInfo();

                                    } else {
                                        RetrofitResponse.GetApiData(activity6, object.optString("auth_code"), object.optString("message"));
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            hideProgress();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {

                            hideProgress();
                            Toast.makeText(activity6, R.string.unable_to_load, Toast.LENGTH_SHORT).show();

                        }
                    });
        } else
            Toast.makeText(activity6, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

    }

    /**
     * Records a zero-price purchase. On success it opens My Courses instead of reloading in place.
     */
    private void enrollFreeCourse() {
        if (Helper.isNetworkConnected(activity6)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class)
                    .API_MAKE_FREE_COURSE_TRANSACTION(Helper.getUserID(), courseData.getId())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            if (response.body() != null) {

                                JsonElement apiResponse = response.body();
                                JSONObject object;

                                try {

                                    object = new JSONObject(apiResponse.toString());

                                    Gson gson = new Gson();

                                    activity6.getLocalClassName();
                                    object.toString();

                                    if (object.optString("status").equals("true")) {

                                        // The flag is set before leaving, so the onResume of this
                                        // fragment reloads the course when the user comes back and
                                        // then clears the flag.
                                        SharedPreference.getInstance().putBoolean("is_payment_done", true);
                                        Intent intent = new Intent(activity6, CourseActivity.class);
                                        intent.putExtra("frag_type", "My Courses");
                                        startActivity(intent);

                                    } else {
                                        RetrofitResponse.GetApiData(activity6, object.optString("auth_code"), object.optString("message"));
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            hideProgress();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {

                            hideProgress();
                            Toast.makeText(activity6, R.string.unable_to_load, Toast.LENGTH_SHORT).show();

                        }
                    });
        } else
            Toast.makeText(activity6, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

    }

    /**
     * Static entry point used from inside the anonymous response callback. It simply binds the
     * fragment's current courseData.
     */
    public static void bindCourse(SingleCourseFragment fragment) {
        fragment.bindCourseData();
    }

    /**
     * Static entry point for a reload, used by the add and delete callbacks.
     */
    public static void reloadCourseInfo(SingleCourseFragment fragment) {
        fragment.loadCourseInfo();
    }

    /**
     * Writes courseData into every view. It runs again on each reload, so each dynamic container
     * is cleared before it is filled and each toggle is set both ways. The steps run in order, and
     * later ones override earlier ones. The purchased block replaces the price text set above, for
     * example. Numeric strings such as the rating are parsed with Float.parseFloat and throw
     * NumberFormatException if they are not numbers.
     */
    private void bindCourseData() {
        if (mainParentLayout.getVisibility() == View.GONE) {
            mainParentLayout.setVisibility(View.VISIBLE);
        }

        // The banner only becomes clickable, and the play icon only appears, when a cover video
        // URL is present. The bannerimageIV case in onClick relies on this.
        if (!TextUtils.isEmpty(courseData.getCover_video())) {
            playImage.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(this);
        } else
            playImage.setVisibility(View.GONE);


        bannerNameText.setText(Helper.CapitalizeText(courseData.getTitle()));
        nameText.setText(Helper.CapitalizeText(courseData.getTitle()));
        // Learner and review counts arrive as strings. Only the exact string "1" selects the
        // singular word. Because " " is joined to a word that already starts with a space, "12"
        // becomes "12  Learners" with two spaces.
        learnerText.setText(courseData.getLearner() + " " + (courseData.getLearner().equals("1") ? " Learner" : " Learners"));
        studentsCountText.setText(courseData.getInstructor_data().getStudents());
        coursesCountText.setText(courseData.getInstructor_data().getCourses());
        // The instructor rating is shown against a fixed scale, so "4.2" becomes "4.2/5.0".
        ratingCountText.setText(courseData.getInstructor_data().getRating() + "/5.0");
        instructorNameText.setText(Helper.CapitalizeText(courseData.getInstructor_data().getName()));
        ratingText.setText(courseData.getReview_count() + " " + (courseData.getReview_count().equals("1") ? " Review" : " Reviews"));

        reviewRatingText.setText(courseData.getReview_count() + " " + (!courseData.getReview_count().equals("1") ? " Reviews" : " Review"));

        // The course counts as free when any one of MRP, the for-dams price or the non-dams price
        // is "0". Then both buy buttons read "Add to my Course", and the onClick check on the same
        // three fields sends the tap to enrollFreeCourse.
        if (courseData.getMrp().equals("0") || courseData.getFor_dams().equals("0") || courseData.getNon_dams().equals("0")) {
            priceText.setText("Free");
            buyButton.setText("Add to my Course");
            topBuyButton.setText("Add to my Course");
        } else {

            // For Dams users dams price of syllabus will shown,
            //For Non-Dams users Non-Dams price of syllabus will show,
            if (!TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getDams_tokken())) {
                // A user with a non-empty dams token sees the for-dams price. When it differs from
                // the MRP, the text becomes "<rs> MRP price" and the MRP is struck through. The
                // span runs from index 2 to 2 plus the MRP's length. With MRP "500" that is
                // characters 2 to 5, which covers "500" when the rs string is one character long.
                if (!courseData.getFor_dams().equals(courseData.getMrp())) {
                    StrikethroughSpan textStrike = new StrikethroughSpan();
                    //there is a possibility of for dams price is zero for some courses.
                    String price = courseData.getFor_dams().equals("0") ? getResources().getString(R.string.free) : courseData.getFor_dams();
                    priceText.setText(activity6.getResources().getString(R.string.rs) + " " + courseData.getMrp() + " " + price, TextView.BufferType.SPANNABLE);
                    ((Spannable) priceText.getText()).setSpan(textStrike, 2, new String(courseData.getMrp()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    priceText.setText(activity6.getResources().getString(R.string.rs) + " " + courseData.getMrp());
                }
            } else {
                // Users without a dams token get the same layout built from the non-dams price. An
                // equal price shows the MRP alone with no strike.
                if (!courseData.getNon_dams().equals(courseData.getMrp())) {
                    //there is a possibility of non-dams price is zero for some courses.
                    String price = courseData.getNon_dams().equals("0") ? getResources().getString(R.string.free) : courseData.getNon_dams();

                    StrikethroughSpan textStrike = new StrikethroughSpan();
                    priceText.setText(activity6.getResources().getString(R.string.rs) + " " + courseData.getMrp() + " " + price, TextView.BufferType.SPANNABLE);
                    ((Spannable) priceText.getText()).setSpan(textStrike, 2, new String(courseData.getMrp()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    priceText.setText(activity6.getResources().getString(R.string.rs) + " " + courseData.getMrp());
                }
            }

            // The purchased check inside the paid branch hides the buy and mock options. A free
            // course keeps that layout visible whatever its purchase state.
            if (courseData.getIs_purchased().equals("1")) {
                buyMockOptionsLayout.setVisibility(View.GONE);
            }
        }

        // Text longer than descriptionLimit is cut and stored back into description, so the field
        // keeps the short form for the Read Less span. Shorter text is shown as it is, with no
        // link and no spans created.
        description = courseData.getDescription();
        if (description.length() > descriptionLimit) {
            StringBuilder addedText = new StringBuilder();
            description = addedText.append(description.substring(0, descriptionLimit)).append("...").toString();
            // Joining the Html.fromHtml result into a String keeps only its text, " Read More".
            // The link itself is attached afterwards by Helper.makeLinks, which is given that
            // label and the span to run.
            String first = description + Html.fromHtml("<font color='#33A2D9'> <u>Read More</u></font>");
            descriptionText.setText(first);

            // Swaps in the full description read from courseData, followed by Read Less linked to
            // the other span. The two spans refer to each other through fields, so both must be
            // assigned before the first makeLinks call below. The readMoreBtn case in onClick also
            // runs this span directly.
            descriptionMoreSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    descriptionText.setText(String.format("%s %s",
                            courseData.getDescription(),
                            Html.fromHtml("<font color='#33A2D9'> <u>Read Less</u></font>")));
                    Helper.makeLinks(descriptionText, "Read Less", descriptionLessSpan);
                }
            };

            // Restores the short text held in description with Read More linked again. This works
            // only because description still holds the cut-down copy made above.
            descriptionLessSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    descriptionText.setText(String.format("%s %s",
                            description,
                            Html.fromHtml("<font color='#33A2D9'> <u>Read More</u></font>")));
                    Helper.makeLinks(descriptionText, "Read More", descriptionMoreSpan);

                }
            };

            Helper.makeLinks(descriptionText, "Read More", descriptionMoreSpan);
        } else
            descriptionText.setText(description);


        // The course rating string, for example "4.5", drives both rating bars, and the raw string
        // is shown beside them.
        courseRatingBar.setRating(Float.parseFloat(courseData.getRating()));
        reviewsRatingBar.setRating(Float.parseFloat(courseData.getRating()));
        courseRatingText.setText(courseData.getRating());
        profileNameText.setText(Helper.CapitalizeText(SharedPreference.getInstance().getLoggedInUser().getName()));

        // The signed-in user's photo is loaded when a URL is stored. It uses profileImage's
        // context, which is the same activity the user image lives in.
        if (!TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getProfile_picture())) {
            userProfileImage.setVisibility(View.VISIBLE);
            userProfileImageText.setVisibility(View.GONE);

            Helper.setThumbnailImage(profileImage.getContext(), SharedPreference.getInstance().getLoggedInUser().getProfile_picture(),
                    activity6.getResources().getDrawable(R.mipmap.default_pic), userProfileImage);
        } else {

            // With no photo, an initials drawable from the user's name and id is shown in the text
            // image view. If Helper returns null, the plain image view falls back to the default
            // picture. Exactly one of the two views is left visible in every branch.
            TextDrawable initialsDrawable = Helper.GetDrawable(SharedPreference.getInstance().getLoggedInUser().getName(), activity6, Helper.getUserID());
            if (initialsDrawable != null) {
                userProfileImage.setVisibility(View.GONE);
                userProfileImageText.setVisibility(View.VISIBLE);
                userProfileImageText.setImageDrawable(initialsDrawable);
            } else {
                userProfileImage.setVisibility(View.VISIBLE);
                userProfileImageText.setVisibility(View.GONE);
                userProfileImage.setImageResource(R.mipmap.default_pic);
            }
        }

        // The header image loads through Glide, with the course placeholder shown until it arrives
        // or if it fails.
        Glide.with(this).load(courseData.getDesc_header_image()).apply(new RequestOptions().placeholder(R.mipmap.courses_blue)).into(bannerImage);

        // The instructor avatar follows the same three-way choice as the user's: a URL, then
        // initials keyed by the instructor's id, then the default picture.
        if (!TextUtils.isEmpty(courseData.getInstructor_data().getProfile_pic())) {
            profileImage.setVisibility(View.VISIBLE);
            profileImageText.setVisibility(View.GONE);
            Glide.with(profileImage.getContext()).load(courseData.getInstructor_data().getProfile_pic())
                    .apply(new RequestOptions().placeholder(R.mipmap.default_pic)).into(profileImage);
        } else {

            TextDrawable initialsDrawable = Helper.GetDrawable(courseData.getInstructor_data().getName(), activity6, courseData.getInstructor_data().getId());
            if (initialsDrawable != null) {
                profileImage.setVisibility(View.GONE);
                profileImageText.setVisibility(View.VISIBLE);
                profileImageText.setImageDrawable(initialsDrawable);
            } else {
                profileImage.setVisibility(View.VISIBLE);
                profileImageText.setVisibility(View.GONE);
                profileImage.setImageResource(R.mipmap.default_pic);
            }
        }

        //if course is purchased, change the text of button

        if (courseData.getIs_purchased().equals("1")) {
            // A purchased course gets the user review section. Its buy button is relabelled and
            // loses its listener, so taps do nothing. The price text is overwritten with the
            // purchased label, which replaces whatever the price block above wrote.
            userReviewsLayout.setVisibility(View.VISIBLE);
            buyButton.setText(getString(R.string.purchased));
            buyButton.setOnClickListener(null);

            topBuyButton.setVisibility(View.GONE);
            priceText.setText(getString(R.string.purchased));

        } else {
            // An unpurchased course hides the review form and registers both buy buttons. The
            // routing is in the buyBtn and topBuyBtn cases of onClick.
            userReviewsLayout.setVisibility(View.GONE);
            buyButton.setOnClickListener(this);
            topBuyButton.setOnClickListener(this);
        }


        //related course
        if (courseData.getRelated_course() != null) {
            // The related section is stretched to full width with 5 px side margins before rows
            // are added.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(5, 0, 5, 0);
            relatedCourseLayout.setLayoutParams(lp);

            relatedCourseTitleText.setText(getString(R.string.related_course));
            relatedCourseTitleText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

            // Old rows are removed first so a reload does not stack a second set of related
            // courses.
            if (coursesOptionLayout.getChildCount() > 0)
                coursesOptionLayout.removeAllViews();


            // At most three related courses are shown. With five in the list, rows are added for
            // the first three and the loop breaks when i reaches 3. The loop variable shadows the
            // course field, so each row gets its own Course.
            int i = 0;
            for (Course course : courseData.getRelated_course()) {


                if (i != 3) {

                    coursesOptionLayout.setOrientation(LinearLayout.VERTICAL);
                    coursesOptionLayout.addView(createRelatedCourseView(course));

                    i++;
                } else
                    break;


            }
        } else {
            relatedCourseLayout.setVisibility(View.GONE);
            relatedCourseTitleText.setVisibility(View.GONE);
        }

        // A curriculum with an empty title hides the whole curriculum section. getCurriculam must
        // not be null here, because getTitle is called on it directly.
        if (!courseData.getCurriculam().getTitle().equals("")) {
            {
                if (curriculumList.getChildCount() > 0)
                    curriculumList.removeAllViews();

                if (courseData.getIs_purchased().equals("1")) {
                    // For a purchased course the lock status "0" is stored through
                    // CourseLockedManager, keyed by the id of the Course from the arguments rather
                    // than courseData's id.
                    CourseLockedManager.addCourseLockStatus(course.getId(), String.valueOf(0), activity6);
                }


                // The shared list is reset so the adapter always gets exactly the one current
                // curriculum. A fresh adapter replaces the old one on every bind.
                if (curriculumItems.size() > 0) {
                    curriculumItems.clear();
                }

                curriculumItems.add(courseData.getCurriculam());
                curriculumAdapter = new CurriculumAdapter(courseData, activity6, curriculumItems);
                curriculumRecycler.setAdapter(curriculumAdapter);

            }
        } else {
            curriculumLayout.setVisibility(View.GONE);
        }

        // Every review in the response becomes a row, and the list is cleared first so a reload
        // replaces rather than appends. A null list hides the whole rating section.
        if (courseData.getReviews() != null) {

            ratingLayout.setVisibility(View.VISIBLE);
            if (reviewsList.getChildCount() > 0)
                reviewsList.removeAllViews();


            for (Reviews review : courseData.getReviews())
                reviewsList.addView(createReviewView(review));
        } else
            ratingLayout.setVisibility(View.GONE);


        // An existing review from this user switches the form to read-only mode. The text is shown
        // in a label, the rating bar only displays, and the options icon offers edit and delete.
        if (courseData.getReview() != null) {

            reviewEditText.setVisibility(View.GONE);
            reviewControlLayout.setVisibility(View.GONE);
            optionImage.setVisibility(View.VISIBLE);
            reviewText.setText(courseData.getReview().getText());
            reviewText.setVisibility(View.VISIBLE);

            reviewRatingBar.setRating(Float.parseFloat(courseData.getReview().getRating()));
            reviewRatingBar.setIsIndicator(true);

            // Tag "1" makes btn_submit call editReview and makes btn_cancel return to this
            // read-only view. Both cases read courseData.getReview(), which is non-null whenever
            // this tag is set.
            submitButton.setTag("1");    //update
        } else {

            // With no review yet, the form is editable, empty and rated zero. The submit tag is
            // set back to "0" here, so submit adds a review.
            submitButton.setTag("0"); //add
            reviewEditText.setVisibility(View.VISIBLE);
            reviewControlLayout.setVisibility(View.VISIBLE);
            optionImage.setVisibility(View.INVISIBLE);
            reviewText.setVisibility(View.GONE);

            submitButton.setText(getString(R.string.submit));
            reviewEditText.setText("");

            // The bar is reset to zero, and onClick refuses a submit at zero, so a rating must be
            // picked before posting.
            reviewRatingBar.setRating(Float.parseFloat("0"));
            reviewRatingBar.setIsIndicator(false);
        }


    }

    /**
     * Opens the edit/delete menu anchored at the options icon. The icon is only VISIBLE while a
     * review exists, and INVISIBLE views get no clicks, so both actions always have a review to
     * act on.
     */
    public void showOptionsMenu(View v) {

        PopupMenu popupMenu = new PopupMenu(activity6, v);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.editIM:
                        showEditReview();
                        return true;
                    // Delete asks for confirmation first. Only the positive button starts the
                    // request, and Cancel or tapping outside just closes the dialog.
                    case R.id.deleteIM:

                        //show confirm dialog
                        AlertDialog.Builder alert = new AlertDialog.Builder(activity6, R.style.CustomAlertDialog);

                        alert.setTitle(activity6.getString(R.string.app_name))
                                .setMessage(activity6.getString(R.string.deleteReviews))
                                .setCancelable(true)
                                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startDeleteReview();
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog alertDialog = alert.create();
                        alertDialog.show();


                        return true;
                    default:
                        return false;
                }

            }
        });
        // The menu is inflated after the listener is set but before show, so its item ids match
        // the editIM and deleteIM cases above.
        popupMenu.inflate(R.menu.comment_menu);
        popupMenu.getMenu();
        popupMenu.show();

    }

    /**
     * Sends the delete request. Submit switches back to add mode only when the reload after a
     * successful delete finds no review.
     */
    public void startDeleteReview() {
        deleteReview();
    }

    /**
     * Reopens the form with the saved text and rating and makes the bar editable. The submit tag
     * is left at "1", so the next submit goes to editReview, and cancel restores the read-only
     * view.
     */
    public void showEditReview() {

        reviewEditText.setVisibility(View.VISIBLE);
        reviewControlLayout.setVisibility(View.VISIBLE);
        optionImage.setVisibility(View.INVISIBLE);
        reviewText.setVisibility(View.GONE);
        submitButton.setText(getString(R.string.submit));
        // courseData.getReview() must be non-null here. That holds because this is reached only
        // from the options menu.
        reviewEditText.setText(courseData.getReview().getText());

        reviewRatingBar.setRating(Float.parseFloat(courseData.getReview().getRating()));
        reviewRatingBar.setIsIndicator(false);

    }

    /**
     * Builds a title-less dialog from the quiz's basic info: marks per question, negative marking,
     * question count, total marks and time. Start opens QuizActivity with the quiz under
     * "test_series" and then closes the dialog.
     */
    private void showQuizInfoDialog(final QuizModel quiz) {

        LayoutInflater inflater = (LayoutInflater) activity6.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_basicinfo_quiz, null, false);

        final Dialog dialogQuizInfo = new Dialog(activity6);
        // requestWindowFeature must come before setContentView. Dialog throws if the feature is
        // requested after content is set.
        dialogQuizInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogQuizInfo.setCanceledOnTouchOutside(true);
        dialogQuizInfo.setContentView(view);
        dialogQuizInfo.show();


        Quiz_Basic_Info quizBasicInfo = quiz.getBasic_info();

        //Dialog popup
        RelativeLayout dialogLay = view.findViewById(R.id.basicInfoDialogLL);
        TextView quizTitleText = view.findViewById(R.id.quizTitleTV);
        ImageView quizImage = view.findViewById(R.id.quizImageIV);

        TextView correctMarksText = view.findViewById(R.id.marksCorrectValueTV);
        TextView wrongMarksText = view.findViewById(R.id.marksWrongValueTV);
        TextView totalMarksText = view.findViewById(R.id.marksTextValueTV);
        TextView numQuesText = view.findViewById(R.id.numQuesValueTV);
        TextView timeText = view.findViewById(R.id.quizTimeValueTV);

        Button startQuizButton = view.findViewById(R.id.startQuizBtn);


        quizTitleText.setText(quizBasicInfo.getTest_series_name());

        correctMarksText.setText(quizBasicInfo.getMarks_per_question());
        wrongMarksText.setText(quizBasicInfo.getNegative_marking());
        numQuesText.setText(quizBasicInfo.getTotal_questions());
        totalMarksText.setText(quizBasicInfo.getTotal_marks());
        timeText.setText(quizBasicInfo.getTime_in_mins());

        // Start captures the quiz through the final parameter, so the intent gets the same object
        // whose info is displayed.
        startQuizButton.setTag(quiz);
        startQuizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent quizIntent = new Intent(activity6, QuizActivity.class);
                quizIntent.putExtra("frag_type", "test_series");
                quizIntent.putExtra("test_series", quiz);
                activity6.startActivity(quizIntent);
                dialogQuizInfo.dismiss();
            }
        });

    }

    /**
     * Inflates a standalone curriculum row for the course's single curriculum and attaches a new
     * CurriculumAdapter to that row's own recycler. This also replaces the curriculumAdapter
     * field. The file entries are grouped by their getFile value along the way.
     */
    private LinearLayout createCurriculumView() {

        final Curriculam curriculams = courseData.getCurriculam();

        LinearLayout curriculumLayout = (LinearLayout) View.inflate(activity6, R.layout.single_row_curriculum, null);

        NonScrollRecyclerView curriculumExpListLL = curriculumLayout.findViewById(R.id.curriculumExpListLL);
        curriculumExpListLL.setLayoutManager(new LinearLayoutManager(activity6, RecyclerView.VERTICAL, false));
        TextView curriculumText = curriculumLayout.findViewById(R.id.curriculumTextTV);
        curriculumText.setText(Helper.CapitalizeText(curriculams.getTitle()));


        ArrayList<File_Meta_Type> fileMetaTypes = new ArrayList<>();
        ArrayList<String> fileExts = new ArrayList<>();
        ArrayList<Curriculam.File_meta> mFileMetaList = new ArrayList<>();
        ArrayList<Curriculam> curriColumListNew = new ArrayList<>();

        // fileExts and fileMetaTypes are parallel lists: index k in one is the group for index k
        // in the other. A value seen before is appended to its existing group, and a new value
        // opens a group. File values "pdf", "video", "pdf" give fileExts [pdf, video] with two
        // entries in the first group and one in the second.
        for (Curriculam.File_meta eachFileMetaData : curriculams.getFile_meta()) {
            File_Meta_Type fileMetaTypeObj = null;

            if (fileMetaTypes.size() == 0) {
                fileMetaTypeObj = new File_Meta_Type();
            } else if (fileMetaTypes.size() > 0) {
                /* if file meta data type contains existing ext then add to that type else create new */
                if (fileExts.contains(eachFileMetaData.getFile())) {
                    fileMetaTypes.get(fileExts.indexOf(eachFileMetaData.getFile())).addFileMetaType(eachFileMetaData);
                    continue;
                } else {
                    fileMetaTypeObj = new File_Meta_Type();
                }
            }

            fileMetaTypeObj.setFiletype(eachFileMetaData.getFile());
            fileMetaTypeObj.addFileMetaType(eachFileMetaData);
            fileMetaTypes.add(fileMetaTypeObj);
            fileExts.add(fileMetaTypeObj.getFiletype());
        }

        // Flattens the groups in first-seen order. The example above yields pdf, pdf, video, so
        // entries of one type end up next to each other.
        for (int i = 0; i < fileExts.size(); i++) {
            for (int j = 0; j < fileMetaTypes.get(i).getFileMetaArrayList().size(); j++) {
                mFileMetaList.add(fileMetaTypes.get(i).getFileMetaArrayList().get(j));
            }
        }

        curriColumListNew.add(courseData.getCurriculam());
        curriculumAdapter = new CurriculumAdapter(courseData, activity6, curriColumListNew);
        curriculumExpListLL.setAdapter(curriculumAdapter);

        FileTypeAdapter fileTypeAdapter = new FileTypeAdapter(fileExts, getContext());

        return curriculumLayout;
    }

    private void handleIndex(int index) {

    }


    /**
     * Inflates one row for a review from the course's list with name, rating, text and time.
     */
    private LinearLayout createReviewView(Reviews myreferReview) {

        LinearLayout reviewLayout = (LinearLayout) View.inflate(activity6, R.layout.single_row_review, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView nameText = reviewLayout.findViewById(R.id.nameTV);
        RatingBar ratingRatingBar = reviewLayout.findViewById(R.id.ratingRB);
        TextView descriptionText = reviewLayout.findViewById(R.id.descriptionTV);
        TextView timeText = reviewLayout.findViewById(R.id.timeTV);

        nameText.setText(Helper.CapitalizeText(myreferReview.getName()));
        // creation_time is parsed as epoch milliseconds, which is what DateUtils expects. A
        // non-numeric value throws NumberFormatException and stops the row from being built.
        timeText.setText(DateUtils.getRelativeDateTimeString(activity6, Long.parseLong(myreferReview.getCreation_time()),
                0L,
                1L,
                DateUtils.FORMAT_SHOW_TIME));
        ratingRatingBar.setRating(Float.parseFloat(myreferReview.getRating()));
        descriptionText.setText(myreferReview.getText());


        return reviewLayout;
    }

    /**
     * Shared by every related-course row. The Course is read back from the tag set in
     * createRelatedCourseView, and CourseActivity is opened with it under "Courses", the same key
     * newInstance uses.
     */
    public View.OnClickListener courseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Course course = (Course) view.getTag();
            Intent courseIntent = new Intent(activity6, CourseActivity.class);
            courseIntent.putExtra("frag_type", "singemadeeasy-appsquadz/vod_live_chat/l_course");
            courseIntent.putExtra("Courses", course);
            activity6.startActivity(courseIntent);
        }
    };

    /**
     * Builds one related-course row with title, learner count, price, rating and cover image. The
     * row is tagged with its Course so courseClickListener can open it.
     */
    public LinearLayout createRelatedCourseView(Course course) {

        LinearLayout courseLayout = (LinearLayout) View.inflate(activity6, R.layout.single_row_course_hor, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView titleText = courseLayout.findViewById(R.id.nameTV);
        TextView priceText = courseLayout.findViewById(R.id.priceTV);
        TextView learnerText = courseLayout.findViewById(R.id.learnerTV);
        TextView ratingText = courseLayout.findViewById(R.id.ratingTV);
        RatingBar ratingBar = courseLayout.findViewById(R.id.ratingRB);
        ImageView courseImage = courseLayout.findViewById(R.id.imageIV);

        titleText.setText(course.getTitle());
        learnerText.setText(course.getLearner() + " " + (course.getLearner().equals("1") ? " Learner" : " Learners"));

        // Unlike bindCourseData, only an MRP of "0" selects Free here. A zero member price is
        // printed after the struck-through MRP as the number itself.
        if (!course.getMrp().equals("0")) {

            if (!TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getDams_tokken())) {
                if (!course.getFor_dams().equals(course.getMrp())) {
                    // The strike range is built the same way as in bindCourseData: index 2 to 2
                    // plus the MRP's length.
                    StrikethroughSpan textStrike = new StrikethroughSpan();
                    priceText.setText(activity6.getResources().getString(R.string.rs) + " " + course.getMrp() + " " + course.getFor_dams(), TextView.BufferType.SPANNABLE);
                    ((Spannable) priceText.getText()).setSpan(textStrike, 2, new String(course.getMrp()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    priceText.setText(activity6.getResources().getString(R.string.rs) + " " + course.getMrp());
                }
            } else {
                if (!course.getNon_dams().equals(course.getMrp())) {
                    StrikethroughSpan textStrike = new StrikethroughSpan();
                    priceText.setText(activity6.getResources().getString(R.string.rs) + " " + course.getMrp() + " " + course.getNon_dams(), TextView.BufferType.SPANNABLE);
                    ((Spannable) priceText.getText()).setSpan(textStrike, 2, new String(course.getMrp()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    priceText.setText(activity6.getResources().getString(R.string.rs) + " " + course.getMrp());
                }
            }

        }else
            priceText.setText("Free");

        ratingText.setText(course.getRating());
        ratingBar.setRating(Float.parseFloat(course.getRating()));

        Glide.with(this).load(course.getCover_image()).apply(new RequestOptions().placeholder(R.mipmap.courses_blue)).into(courseImage);
        // The tag must be set before the listener is used, because courseClickListener casts it
        // straight back to Course.
        courseLayout.setTag(course);
        courseLayout.setOnClickListener(courseClickListener);

        return courseLayout;
    }

    /**
     * Routes every registered view by id. Handlers that read courseData assume a successful load,
     * which holds for the buy buttons and the banner because bindCourseData is what registers
     * them.
     */
    @Override
    public void onClick(View v) {

        Intent courseIntent;
        switch (v.getId()) {

            case R.id.buyBtn:
                Toast.makeText(activity6, "buybtn", Toast.LENGTH_SHORT).show();
                break;

            // A purchased course goes to My Courses. A paid course opens a dialog showing the MRP
            // whose Buy Now opens the invoice screen with courseData. A course with any price at
            // "0" is enrolled directly through enrollFreeCourse.
            case R.id.topBuyBtn:

                Toast.makeText(activity6, "topbuybtn", Toast.LENGTH_SHORT).show();

                if (courseData.getIs_purchased().equals("1")) {
                    courseIntent = new Intent(activity6, CourseActivity.class);
                    courseIntent.putExtra("frag_type", "My Courses");
                    startActivity(courseIntent);
                } else {
                    // This is the negation of the free test in bindCourseData, so the label "Add
                    // to my Course" and the free enrolment path always go together.
                    if (!courseData.getMrp().equals("0") && !courseData.getNon_dams().equals("0") && !courseData.getFor_dams().equals("0")) {

                        View view = getLayoutInflater().inflate(R.layout.ibt_buy_now_dialog, null);
                        Dialog buyDialog = new Dialog(activity6);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        buyDialog.setContentView(view);

                        TextView buyNowTextview = view.findViewById(R.id.ibt_buy_dialog_tv_buy_now);
                        TextView ibtDialogPriceTextView = view.findViewById(R.id.ibt_dialog_price);
                        // The dialog always shows the MRP, whatever dams or non-dams price the
                        // main screen displays.
                        ibtDialogPriceTextView.setText(getResources().getString(R.string.rs) + " " + courseData.getMrp());

                        buyNowTextview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                Intent courseIntent = new Intent(activity6, CourseActivity.class);
                                courseIntent.putExtra("frag_type", "course_invoice");
                                courseIntent.putExtra("course_des", courseData);
                                startActivity(courseIntent);

                            }
                        });

                        buyDialog.show();
                    } else {
                        enrollFreeCourse();
                    }
                }


                break;

            case R.id.readMoreBtn:
                // CourseActivity has no description screen: the button shows the whole
                // description here, as the Read More link does.
                if (descriptionMoreSpan != null) {
                    descriptionMoreSpan.onClick(descriptionText);
                }
                break;

            // Reviews, instructor and curriculum screens get the full courseData under
            // "course_des". The FAQ case below passes the original Course under "Courses" instead.
            case R.id.seeAllReviewsBtn:
                courseIntent = new Intent(activity6, CourseActivity.class);
                courseIntent.putExtra("frag_type", " Reviews");
                courseIntent.putExtra("course_des", courseData);
                startActivity(courseIntent);
                break;

            // Tag "0" only resets the empty add form. Tag "1" abandons an edit and puts back the
            // saved text and rating in read-only mode.
            case R.id.btn_cancel:
                if (submitButton.getTag().equals("0")) {
                    reviewEditText.setText("");
                    reviewRatingBar.setRating(0);
                    reviewRatingBar.setIsIndicator(false);
                } else {
                    reviewEditText.setVisibility(View.GONE);
                    reviewControlLayout.setVisibility(View.GONE);
                    optionImage.setVisibility(View.VISIBLE);
                    reviewText.setText(courseData.getReview().getText());
                    reviewText.setVisibility(View.VISIBLE);
                    reviewRatingBar.setRating(Float.parseFloat(courseData.getReview().getRating()));
                    reviewRatingBar.setIsIndicator(true);
                }
                break;

            // Both branches apply the same check, and the tag only picks the request: "0" posts a
            // new review, "1" edits the existing one.
            case R.id.btn_submit:

                if (submitButton.getTag().equals("0")) { //add
                    // The text is checked after trimming, so input of only spaces is rejected, and
                    // the rating must be above zero. Either failure shows the same toast.
                    if (!TextUtils.isEmpty(reviewEditText.getText().toString().trim()) && reviewRatingBar.getRating() != 0) {
                        userReviewText = reviewEditText.getText().toString();
                        ratingV = reviewRatingBar.getRating();
                        addReview();
                    } else
                        Toast.makeText(activity6, "Please enter text to post review", Toast.LENGTH_SHORT).show();
                } else { //update
                    if (!TextUtils.isEmpty(reviewEditText.getText().toString().trim()) && reviewRatingBar.getRating() != 0) {
                        userReviewText = reviewEditText.getText().toString();
                        ratingV = reviewRatingBar.getRating();
                        editReview();
                    } else
                        Toast.makeText(activity6, "Please enter text to post review", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.optionTV:
                showOptionsMenu(optionImage);
                break;

            case R.id.mock_test_BTN_get:

                ArrayList<Curriculam> curriculum = new ArrayList<>();

                if (courseData.getCurriculam() != null) {

                    curriculum.add(courseData.getCurriculam());
                }

                break;

            // FAQ is opened with the Course from the arguments, so it works with that object
            // rather than the loaded courseData.
            case R.id.faqbtn:
                courseIntent = new Intent(activity6, CourseActivity.class);
                courseIntent.putExtra("frag_type", "faq");
                courseIntent.putExtra("Courses", course);
                startActivity(courseIntent);
                break;

            case R.id.viewProfileBtn:
                courseIntent = new Intent(activity6, CourseActivity.class);
                courseIntent.putExtra("frag_type", "instructor");
                courseIntent.putExtra("course_des", courseData);
                startActivity(courseIntent);
                break;

            case R.id.seeAllCurriculumBtn:
                courseIntent = new Intent(activity6, CourseActivity.class);
                courseIntent.putExtra("frag_type", "curriculum");
                courseIntent.putExtra("course_des", courseData);
                startActivity(courseIntent);
                break;
            // This case can only fire after bindCourseData has found a cover video, since that is
            // where the banner gets its listener. The video URL is streamed through
            // Helper.GoToVideoActivity.
            case R.id.bannerimageIV:

                Helper.GoToVideoActivity(activity6, courseData.getCover_video(), "stream");

                break;
            // Collapses or expands the curriculum list and its See All button together. The arrow
            // is turned to 180 degrees when collapsed and to 360 degrees, which looks the same as
            // 0, when expanded.
            case R.id.view_package_iv:

                if (isdisplayed) {

                    curriculumRecycler.setVisibility(View.GONE);
                    seeAllCurriculumButton.setVisibility(View.GONE);
                    viewPackageImage.setRotation(180);
                    isdisplayed = false;

                } else {
                    curriculumRecycler.setVisibility(View.VISIBLE);
                    seeAllCurriculumButton.setVisibility(View.VISIBLE);

                    viewPackageImage.setRotation(360);
                    isdisplayed = true;

                }

                break;
        }

    }

    @Override
    public Call<ResponseBody> getAPIB(String tag, String url, WebInterface webInterface) {
        switch (tag) {
            case "courses/course/get_course_certificate":
                break;
        }

        return null;
    }

    /**
     * A response whose status reads as boolean true shows Helper's no-nav error layout for that
     * tag with codes 0 and 0.
     */
    @Override
    public void SuccessCallBack(JSONObject response, String tag, String url, boolean resultMsg) throws JSONException {

        Gson gson = new Gson();
        if (response.optBoolean("status")) {
            Helper.showErrorLayoutForNoNav(tag, activity6, 0, 0);

        }

        switch (tag) {
        }
    }

    /**
     * url carries the request path. Only the course info
     * url writes the message into errorText. The internet error string and messages containing
     * "Something went wrong" each trigger the no-nav error layout with different codes.
     */
    @Override
    public void ErrorCallBack(String errorMessage, String url, String onNoNav) {

        switch (url) {
            case "courses/course/get_single_course_info_raw":
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(errorMessage);
                break;
        }
        // The two message checks below are independent of each other and of the url switch. A
        // message that matches both shows the layout twice, first with codes 1, 1 and then with 1,
        // 2.
        if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {
            Helper.showErrorLayoutForNoNav(url, activity6, 1, 1);
        }
        if (errorMessage.contains("Something went wrong")) {
            Helper.showErrorLayoutForNoNav(url, activity6, 1, 2);
        }
    }

}
