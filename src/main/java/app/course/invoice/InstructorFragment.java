/*
 * Shows the instructor of one course: it loads the instructor from the server, fills the counters,
 * up to three course rows and the review list, and runs the logged-in user's own review form.
 * onCreate reads the course from the arguments and keeps the activity. onViewCreated binds the
 * views and starts the first load, whose callback calls populateViews, so views, courseData and
 * instructor must all be set in that order. Submitting, editing or deleting the user's review each
 * sends one request and, when the server says yes, reloads the instructor so populateViews redraws
 * everything. submitButton's tag is shared state: "0" means no posted review and "1" an existing
 * one, and both the submit and cancel branches read it.
 */
package app.course.invoice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.Courses.Instructor;
import com.quarofen.app.model.Courses.Reviews;
import com.quarofen.app.model.Courses.SingleCourseData;

import app.ui.base.BaseFragment;
import app.util.AppHelpers;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick method, below, serves the option icon and the submit, cancel and see-all buttons
 * that bindViews registers.
 */
public class InstructorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * View references are filled by bindViews and stay null until onViewCreated runs, so
     * populateViews and the click handlers depend on that order.
     */
    public TextView instructorNameView, aboutView,courseByInstructorView, coursesCountView, studentsCountView,reviewRatingView,courseRatingView, instructorDescView, ratingCountView, instructorView;
    public Button viewProfileButton,seeAllReviewsButton, submitButton, cancelButton;
    public LinearLayout courseInstructorLayout, singleCourseRatingLayout, reviewControlLayout, reviewsListLayout;
    public RelativeLayout userReviewsLayout;
    public AppCompatRatingBar ratingBar;
    public ImageView profilePicView,optionView,userProfileInitialsView,userProfilePicView,profileInitialsView;
    public TextView reviewTextView,profileNameView;
    public CardView aboutCard;
    public LinearLayout mainParentLayout;
    /**
     * When the fragment comes from newInstance, the bundle has no "frag_type" key, so
     * Bundle.getString in onCreate replaces this empty default with null.
     */
    public  String fragType="";
    /**
     * Set in onClick from the form just before a submit or edit request is started.
     */
    public  String reviewText="";
    private float ratingValue;
    public EditText reviewEditText;
    public RatingBar reviewsRatingBar;

    /**
     * Replaced wholesale by each successful load. populateViews, the cancel branch and
     * startEditReview read it, and the submit, edit and delete requests send its id, so none of
     * them may run before the first load succeeds.
     */
    public Instructor instructor;
    public android.app.Activity hostActivity;
    /**
     * Course received through the "course_des" argument. Its instructor data supplies the id for
     * loadInstructorData, and its is_purchased flag decides whether the user's review block is
     * shown.
     */
    public SingleCourseData courseData;


    /**
     * Posts the rating and text read straight from ratingBar and reviewEditText, along with the
     * user id and the instructor id. A "true" status shows the server message, sets the preference
     * flag and reloads, so populateViews can switch the form to show the stored review. Any other
     * status goes to RetrofitResponse.GetApiData with the auth_code and message.
     */
    private void submitNewReview() {
        // With no connection nothing is sent and only a long toast appears, and the progress
        // indicator is never shown.
        if (Helper.isNetworkConnected(hostActivity)) {
            showProgress();
            // The rating is sent as String.valueOf of a float, so four stars go out as "4.0".
            AppController.getRetrofitInstance(WebInterface.class)
                    .API_ADD_INSTRUCTOR_REVIEW_COURSE(Helper.getUserID(), instructor.getId(), String.valueOf(ratingBar.getRating()), reviewEditText.getText().toString())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                            // Retrofit gives a null body for a non-2xx status, so such replies
                            // skip all handling. hideProgress below still runs.
                            if (response.body() != null) {
                                JsonObject mainResponse = response.body();
                                try {
                                    // The Gson tree is serialized and parsed again with org.json
                                    // so that optString can be used. A missing "status" key never
                                    // equals "true", so it falls to the else branch.
                                    JSONObject object = new JSONObject(mainResponse.toString());

                                    com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                                    String className = hostActivity.getLocalClassName();
                                    String responseText = object.toString();

                                    // The status is compared as text. optString turns a JSON
                                    // boolean true into "true", so both a boolean and the string
                                    // "true" match.
                                    if (object.optString("status").equals("true")) {
                                        Toast.makeText(hostActivity,  object.optString("message"), Toast.LENGTH_SHORT).show();
                                        // Marks the " Reviews" preference true. The same key is
                                        // also set after a successful edit and delete.
                                        SharedPreference.getInstance().putBoolean(" Reviews",true);
                                        loadInstructorData();

                                    } else {
                                        // The server's auth_code and message are passed to
                                        // RetrofitResponse.GetApiData, which decides how to handle
                                        // them.
                                        RetrofitResponse.GetApiData(hostActivity,object.optString("auth_code"),object.optString("message"));

                                    }
                                } catch (JSONException e) {
                                    // A parse failure is only logged. Control still reaches
                                    // hideProgress, and the views keep their previous state.
                                    e.printStackTrace();
                                }
                            }
                            // Runs for every delivered response, success or not, so the progress
                            // started above is cleared here or in onFailure.
                            hideProgress();

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Transport and conversion failures end here. The user sees a short
                            // unable_to_load toast and nothing is retried.
                            hideProgress();
                            Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }
    /**
     * Works like submitNewReview, but the request carries only the user id and the instructor id,
     * with no rating or text.
     */
    private void deleteReview() {
        if (Helper.isNetworkConnected(hostActivity)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class)
                    .API_DELETE_USER_INSTRUCTOR_REVIEWS(Helper.getUserID(), instructor.getId())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                            if (response.body() != null) {
                                JsonObject mainResponse = response.body();
                                try {
                                    JSONObject object = new JSONObject(mainResponse.toString());

                                    com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                                    String className = hostActivity.getLocalClassName();
                                    String responseText = object.toString();

                                    if (object.optString("status").equals("true")) {
                                        Toast.makeText(hostActivity,  object.optString("message"), Toast.LENGTH_SHORT).show();
                                        submitButton.setTag("0");
                                        SharedPreference.getInstance().putBoolean(" Reviews",true);
                                        loadInstructorData();

                                    } else {
                                        RetrofitResponse.GetApiData(hostActivity,object.optString("auth_code"),object.optString("message"));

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
                            Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }
    /**
     * Sends the edited rating and text to the edit endpoint. The tag is not changed here, so it
     * stays "1" and later submits keep editing; the response handling matches submitNewReview.
     */
    private void editReview() {
        if (Helper.isNetworkConnected(hostActivity)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class)
                    .API_EDIT_USER_INSTRUCTOR_REVIEWS(Helper.getUserID(), instructor.getId(), String.valueOf(ratingBar.getRating()), reviewEditText.getText().toString())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                            if (response.body() != null) {
                                JsonObject mainResponse = response.body();
                                try {
                                    JSONObject object = new JSONObject(mainResponse.toString());

                                    com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                                    String className = hostActivity.getLocalClassName();
                                    String responseText = object.toString();

                                    if (object.optString("status").equals("true")) {
                                        Toast.makeText(hostActivity,  object.optString("message"), Toast.LENGTH_SHORT).show();
                                        SharedPreference.getInstance().putBoolean(" Reviews",true);
                                        loadInstructorData();

                                    } else {
                                        RetrofitResponse.GetApiData(hostActivity,object.optString("auth_code"),object.optString("message"));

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
                            Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Fetches the instructor by the id in courseData's instructor data rather than the instructor
     * field, so it works on the first load while instructor is still null. On a "true" status the
     * "data" object is mapped by Gson into a new Instructor, and populateViews redraws the whole
     * screen.
     */
    private void loadInstructorData() {
        if (Helper.isNetworkConnected(hostActivity)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class)
                    .API_GET_INSTRUCTOR_DATA(Helper.getUserID(), courseData.getInstructor_data().getId())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                            if (response.body() != null) {
                                JsonObject mainResponse = response.body();
                                try {
                                    JSONObject object = new JSONObject(mainResponse.toString());

                                    com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                                    String className = hostActivity.getLocalClassName();
                                    String responseText = object.toString();
                                    if (object.optString("status").equals("true")) {
                                        // getJSONObject throws if "data" is missing or is not an
                                        // object. The catch below then leaves the old instructor
                                        // and views as they were.
                                        instructor = jsonMapper.fromJson(object.getJSONObject("data").toString(), Instructor.class);
                                        populateViews();
                                    } else {
                                        RetrofitResponse.GetApiData(hostActivity, object.optString("auth_code"), object.optString("message"));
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
                            Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Each course row carries its Course as the view tag, set in createCourseRow. The handler
     * reads that tag back and opens CourseActivity with the course under "Courses".
     */
    public View.OnClickListener courseClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Course course=(Course)v.getTag();
            Intent intent=new Intent(hostActivity, CourseActivity.class);
            intent.putExtra("frag_type", "singemadeeasy-appsquadz/vod_live_chat/l_course");
            intent.putExtra("Courses",course);
            startActivity(intent);
        }
    };

    /**
     * Inflates one course row and fills the title, price, learner count, rating and cover. The
     * price has three cases: an MRP of "0" shows "Free". Otherwise a user with a non-empty
     * getDams_tokken is priced by getFor_dams and any other user by getNon_dams. When that price
     * differs from the MRP, both are shown with the MRP struck through.
     */
    private LinearLayout createCourseRow(Course courseModel) {

        LinearLayout linearLayout = (LinearLayout) View.inflate(hostActivity, R.layout.single_row_course_hor, null);
        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        TextView nameTV = linearLayout.findViewById(R.id.nameTV);
        TextView priceTV = linearLayout.findViewById(R.id.priceTV);
        TextView learnerTV = linearLayout.findViewById(R.id.learnerTV);
        TextView ratingTV = linearLayout.findViewById(R.id.ratingTV);
        RatingBar ratingRB = linearLayout.findViewById(R.id.ratingRB);
        ImageView imageIV = linearLayout.findViewById(R.id.imageIV);
nameTV.setText(courseModel.getTitle());
        // Only the exact string "0" counts as free, so a value such as "0.00" is shown as a price.
        if(!courseModel.getMrp().equals("0")) {
        // TextUtils.isEmpty is true for both null and empty, so a user without a token is sent to
        // the getNon_dams branch.
        if(!TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getDams_tokken())) {
            if (!courseModel.getFor_dams().equals(courseModel.getMrp())) {
                StrikethroughSpan textStrike = new StrikethroughSpan();
                // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the
                // next line relies on.
                priceTV.setText(hostActivity.getResources().getString(R.string.rs)+" "+courseModel.getMrp() + " " + courseModel.getFor_dams(), TextView.BufferType.SPANNABLE);
                Spannable spannableString = (Spannable) priceTV.getText();

                // The strike covers only the MRP digits and assumes the currency string plus its
                // space takes two characters. For example, MRP "1200" strikes indices 2 to 6 of
                // "<rs> 1200 <price>".
                spannableString.setSpan( textStrike, 2, new String(courseModel.getMrp()).length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // When the prices are equal, only the MRP is shown and nothing is struck through.
                priceTV.setText(hostActivity.getResources().getString(R.string.rs) + " " + courseModel.getMrp());
            }
        }
        else
        {
            if (!courseModel.getNon_dams().equals(courseModel.getMrp())) {
                StrikethroughSpan textStrike = new StrikethroughSpan();
                priceTV.setText(hostActivity.getResources().getString(R.string.rs)+" "+courseModel.getMrp() + " " + courseModel.getNon_dams(), TextView.BufferType.SPANNABLE);
                Spannable spannableString = (Spannable) priceTV.getText();

                spannableString.setSpan( textStrike, 2, new String(courseModel.getMrp()).length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                priceTV.setText(hostActivity.getResources().getString(R.string.rs) + " " + courseModel.getMrp());
            }
        }
        }else
        {
            priceTV.setText("Free");
        }
        // The count string is used as given, and only exactly "1" gets the singular label. The
        // label carries its own leading space, so "3" becomes "3  Learners".
        String learner=courseModel.getLearner() +" "+ (courseModel.getLearner().equals("1")?" Learner":" Learners");
        learnerTV.setText(learner);
        ratingTV.setText(courseModel.getRating());
        // Float.parseFloat throws NumberFormatException for a non-numeric rating and
        // NullPointerException for null, and nothing here catches either.
        ratingRB.setRating(Float.parseFloat(courseModel.getRating()));
        // Glide loads the cover URL into imageIV and shows default_profile_img as the placeholder
        // while it loads.
        com.bumptech.glide.Glide.with(hostActivity).load(courseModel.getCover_image()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.default_profile_img)).into(imageIV);
        // The tag and the listener are how courseClickListener learns which course was tapped.
        linearLayout.setTag(courseModel);
        linearLayout.setOnClickListener(courseClickListener);
        return linearLayout;
    }

    /**
     * Builds one row for a review in the list: capitalized name, relative creation time, stars and
     * text. The parameter holds a Reviews item despite its name.
     */
    private LinearLayout createReviewRow(Reviews courseModel) {

        LinearLayout linearLayout = (LinearLayout) View.inflate(hostActivity, R.layout.single_row_review, null);
        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView nameTV = linearLayout.findViewById(R.id.nameTV);
        RatingBar ratingRB = linearLayout.findViewById(R.id.ratingRB);
        TextView descriptionTV = linearLayout.findViewById(R.id.descriptionTV);
        TextView timeTV = linearLayout.findViewById(R.id.timeTV);
        nameTV.setText(Helper.CapitalizeText(courseModel.getName()));
        // DateUtils expects milliseconds since the epoch, so getCreation_time must already be in
        // that unit. A non-numeric value throws NumberFormatException.
        String time = DateUtils.getRelativeDateTimeString(hostActivity, Long.parseLong(courseModel.getCreation_time()), 0, 1, DateUtils.FORMAT_SHOW_TIME).toString();
        timeTV.setText(time);
        // The same parse rule as the course rating applies: a non-numeric rating throws.
        ratingRB.setRating(Float.parseFloat(courseModel.getRating()));
        descriptionTV.setText(courseModel.getText());
        return linearLayout;
    }


    /**
     * Looks up every view of fragment_instructor once and registers this fragment as the click
     * listener for the option icon and three buttons. It must run before populateViews, which
     * writes to these fields without null checks.
     */
    private void bindViews(View view) {

        instructorNameView = view.findViewById(R.id.instructornameTV);
        coursesCountView = view.findViewById(R.id.coursescountTV);
        instructorDescView = view.findViewById(R.id.instructorDesTV);
        ratingCountView = view.findViewById(R.id.ratingcountTV);
        studentsCountView = view.findViewById(R.id.studentsCountTV);
        viewProfileButton = view.findViewById(R.id.viewProfileBtn);
        courseInstructorLayout = view.findViewById(R.id.courseInstrLL);
        aboutView = view.findViewById(R.id.aboutTV);
        aboutCard = view.findViewById(R.id.aboutCard);
        courseRatingView = view.findViewById(R.id.ratingcourseTV);
        reviewRatingView = view.findViewById(R.id.reviewratingTV);
        reviewsRatingBar = view.findViewById(R.id.reviewsratingRB);
        courseByInstructorView = view.findViewById(R.id.courseByInstrTV);
        profilePicView = view.findViewById(R.id.profilepicIV);
        instructorView = view.findViewById(R.id.instructorTV);
        userReviewsLayout = view.findViewById(R.id.userReviewsLL);
        singleCourseRatingLayout=view.findViewById(R.id.singleCourseRatingLL);
        reviewsListLayout = view.findViewById(R.id.reviewsListLL);
        reviewEditText = view.findViewById(R.id.writereviewET);
        submitButton = view.findViewById(R.id.btn_submit);
        cancelButton = view.findViewById(R.id.btn_cancel);
        ratingBar = view.findViewById(R.id.ratingBar);
        reviewTextView = view.findViewById(R.id.reviewTextTV);
        optionView = view.findViewById(R.id.optionTV);
        userProfilePicView = view.findViewById(R.id.userprofilepicIV);
        userProfileInitialsView = view.findViewById(R.id.userprofilepicIVText);
        profileNameView = view.findViewById(R.id.profileName);
        seeAllReviewsButton = view.findViewById(R.id.seeAllReviewsBtn);
        mainParentLayout=view.findViewById(R.id.mainParentLL);
        reviewControlLayout=view.findViewById(R.id.btnControlReview);
        profileInitialsView=view.findViewById(R.id.profilepicIVText);


        // The profile button and the instructor heading are hidden on this screen whatever their
        // layout defaults are.
        if (viewProfileButton.getVisibility() == View.VISIBLE) {
            viewProfileButton.setVisibility(View.GONE);
        }
        instructorView.setVisibility(View.GONE);

        optionView.setOnClickListener(this);
        seeAllReviewsButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    public InstructorFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the course under "course_des", the key that onCreate reads back. Because it travels
     * in the arguments bundle, the fragment gets it again when it is recreated.
     */
    public static InstructorFragment newInstance(SingleCourseData courseData) {
        InstructorFragment fragment = new InstructorFragment();
        Bundle args = new Bundle();
        args.putSerializable("course_des", courseData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Redraws the screen from instructor and courseData. The course and review containers are
     * cleared before they are refilled, so repeated loads after a submit, edit or delete do not
     * stack rows. The last branch switches the form between a read-only view of the user's own
     * review, with tag "1", and an empty editable form.
     */
    private void populateViews() {
        if (mainParentLayout.getVisibility() == View.GONE) {
            mainParentLayout.setVisibility(View.VISIBLE);
        }
        studentsCountView.setText(instructor.getStudents());
        coursesCountView.setText(instructor.getCourses());
        // The rating is shown on a fixed 5.0 scale, for example "4.2/5.0".
        ratingCountView.setText(instructor.getRating() + "/5.0");
        instructorNameView.setText(instructor.getName());
        profileNameView.setText(Helper.CapitalizeText(SharedPreference.getInstance().getLoggedInUser().getName()));
        // Avatar for the logged-in user: a stored picture wins, then a generated initials
        // drawable, then the default picture.
        if (!TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getProfile_picture())) {
            userProfilePicView.setVisibility(View.VISIBLE);
            userProfileInitialsView.setVisibility(View.GONE);
            Helper.setThumbnailImage(profilePicView.getContext(),  AppHelpers.getLoggedInProfilePicture(), hostActivity.getResources().getDrawable(R.mipmap.default_pic), userProfilePicView);
        } else {
            com.amulyakhare.textdrawable.TextDrawable initialsDrawable = Helper.GetDrawable(AppHelpers.getLoggedInName(), hostActivity, Helper.getUserID());
            // GetDrawable can return null, and this check falls back to the default picture in
            // that case.
            if (initialsDrawable != null) {
                userProfilePicView.setVisibility(View.GONE);
                userProfileInitialsView.setVisibility(View.VISIBLE);
                userProfileInitialsView.setImageDrawable(initialsDrawable);
            } else {
                userProfilePicView.setVisibility(View.VISIBLE);
                userProfileInitialsView.setVisibility(View.GONE);
                userProfilePicView.setImageResource(R.mipmap.default_pic);
            }
        }
        // The same singular rule as the learner label applies: only "1" reads " Review".
        reviewRatingView.setText(instructor.getReview() +" "+ (instructor.getReview().equals("1")?" Review":" Reviews"));
        courseRatingView.setText(instructor.getRating());
        // The rating is turned into a string and parsed back, so a non-numeric rating throws here
        // and stops the rest of the redraw.
        reviewsRatingBar.setRating(Float.parseFloat(String.valueOf(instructor.getRating())));

        // Cleared first because populateViews runs again after every successful change to a
        // review.
        if (courseInstructorLayout.getChildCount() > 0) {
            courseInstructorLayout.removeAllViews();
        }
        // getCourse_list must not be null. An empty list adds no rows.
        if (instructor.getCourse_list().size() > 0) {
            int i = 0;
            for (Course courses : instructor.getCourse_list()) {
                // At most three courses are shown. With five courses, rows are added for the first
                // three and the loop breaks when i reaches 3.
                if (i == 3)
                    break;
                LinearLayout linearLayout = createCourseRow(courses);
                courseInstructorLayout.addView(linearLayout);
                i++;
            }
        }
        // The about card is only ever made visible here. An empty about leaves the card in
        // whatever state an earlier load or the layout left it.
        if(!TextUtils.isEmpty(instructor.getAbout())) {
            aboutView.setText(instructor.getAbout());
            aboutCard.setVisibility(View.VISIBLE);
        }
        courseByInstructorView.setText(AppHelpers.newBuilderOf("Courses by ").append(instructor.getName()).toString());
        // Uses the same fallback chain as the user avatar (picture, initials, default), here
        // seeded with the instructor's name and id.
        if (!TextUtils.isEmpty(instructor.getProfile_pic())) {
            profilePicView.setVisibility(View.VISIBLE);
            profileInitialsView.setVisibility(View.GONE);
            Helper.setThumbnailImage(profilePicView.getContext(),  instructor.getProfile_pic(), hostActivity.getResources().getDrawable(R.mipmap.default_pic), profilePicView);
        } else {
            com.amulyakhare.textdrawable.TextDrawable initialsDrawable = Helper.GetDrawable(instructor.getName(), hostActivity, instructor.getId());
            if (initialsDrawable != null) {
                profilePicView.setVisibility(View.GONE);
                profileInitialsView.setVisibility(View.VISIBLE);
                profileInitialsView.setImageDrawable(initialsDrawable);
            } else {
                profilePicView.setVisibility(View.VISIBLE);
                profileInitialsView.setVisibility(View.GONE);
                profilePicView.setImageResource(R.mipmap.default_pic);
            }
        }


        // Only a course whose is_purchased is exactly "1" shows the user's review block. Any other
        // value hides the block, including the form.
        if (courseData.getIs_purchased().equals("1")) {
            userReviewsLayout.setVisibility(View.VISIBLE);
        } else {
            userReviewsLayout.setVisibility(View.GONE);
        }

        // A null list hides the rating block. An empty list shows the block with no rows.
        if(instructor.getReviews()!=null) {
            singleCourseRatingLayout.setVisibility(View.VISIBLE);
            if (reviewsListLayout.getChildCount() > 0) {
                reviewsListLayout.removeAllViews();
            }
            for (Reviews reviews : instructor.getReviews()) {
                LinearLayout linearLayout = createReviewRow(reviews);
                reviewsListLayout.addView(linearLayout);
            }

        }
        else
        {
            singleCourseRatingLayout.setVisibility(View.GONE);
        }

        // A user review from the server means the user has already posted. Text and stars are
        // shown read-only, the option icon offers edit and delete, and tag "1" sends a later
        // submit to editReview.
        if(instructor.getUser_given_review()!=null)
        {
            reviewEditText.setVisibility(View.GONE);
            reviewControlLayout.setVisibility(View.GONE);
            optionView.setVisibility(View.VISIBLE);
            reviewTextView.setText(instructor.getUser_given_review().getText());
            reviewTextView.setVisibility(View.VISIBLE);
            ratingBar.setRating(Float.parseFloat(instructor.getUser_given_review().getRating()));
            ratingBar.setIsIndicator(true);
            submitButton.setTag("1");
        }
        else
        {
            // No review yet: the form is shown empty and editable. Clearing the text and stars
            // keeps a reload after a delete from leaving the old review in the form.
            reviewEditText.setVisibility(View.VISIBLE);
            reviewControlLayout.setVisibility(View.VISIBLE);
            optionView.setVisibility(View.INVISIBLE);
            reviewTextView.setVisibility(View.GONE);
            submitButton.setText(getString(R.string.submit));
            reviewEditText.setText("");
            ratingBar.setRating(Float.parseFloat("0"));
            ratingBar.setIsIndicator(false);
        }
    }

    /**
     * Maps two error messages to the no-nav error layout. The internet error string passes 1,1,
     * and any message containing "Something went wrong" passes 1,2. Any other message changes
     * nothing.
     */
    @Override
    public void ErrorCallBack(String message, String apiName, String errorCode) {
        if(message.equalsIgnoreCase(getResources().getString(R.string.internet_error_message)))
        {
            Helper.showErrorLayoutForNoNav(apiName,hostActivity,1,1);
        }
        if(message.contains("Something went wrong"))
        {
            Helper.showErrorLayoutForNoNav(apiName,hostActivity,1,2);
        }
    }

    /**
     * When the response status reads as true, the error layout is told 0,0 for this apiName.
     */
    @Override
    public void SuccessCallBack(JSONObject response, String apiName,String errorCode, boolean isCache) throws JSONException {
        com.google.gson.Gson jsonMapper=new com.google.gson.Gson();
        boolean status=response.optBoolean("status");

        if(status)
        {
            Helper.showErrorLayoutForNoNav(apiName,hostActivity,0,0);
        }
        switch (apiName) {

        }
    }

    /**
     * Handles the four views registered in bindViews by id. Submit and cancel both branch on
     * submitButton's tag.
     */
    @Override
    public void onClick(View view) {
    switch (view.getId())
    {
        case R.id.optionTV:
            showCommentMenu(optionView);
            break;
        case R.id.btn_cancel:
            // With no posted review, cancel only clears the form. Otherwise it drops the edit and
            // shows the stored review from instructor again in read-only mode.
            if(submitButton.getTag().equals("0")) {
                reviewEditText.setText("");
                ratingBar.setRating(0);
                ratingBar.setIsIndicator(false);
            }else
            {
                reviewEditText.setVisibility(View.GONE);
                reviewControlLayout.setVisibility(View.GONE);
                optionView.setVisibility(View.VISIBLE);
                reviewTextView.setText(instructor.getUser_given_review().getText());
                reviewTextView.setVisibility(View.VISIBLE);
                ratingBar.setRating(Float.parseFloat(instructor.getUser_given_review().getRating()));
                ratingBar.setIsIndicator(true);
            }
            break;

        case R.id.btn_submit:
            // tag "0" posts a new review, any other tag edits the existing one
            if(submitButton.getTag().equals("0")) {
                // Both text and a nonzero rating are required. Text with zero stars, or stars with
                // no text, gets the same toast.
                if (!TextUtils.isEmpty(reviewEditText.getText().toString()) && ratingBar.getRating()!=0) {
                    reviewText = reviewEditText.getText().toString();
                    ratingValue = ratingBar.getRating();
                    submitNewReview();

                }else
                {
                    Toast.makeText(hostActivity, "Please enter text to post review", Toast.LENGTH_SHORT).show();
                }
            }else
            {
                if (!TextUtils.isEmpty(reviewEditText.getText().toString()) && ratingBar.getRating()!=0) {
                    reviewText = reviewEditText.getText().toString();
                    ratingValue = ratingBar.getRating();
                   editReview();
                }
                else
                {
                    Toast.makeText(hostActivity, "Please enter text to post review", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        case R.id.seeAllReviewsBtn:
            // Opens the full review list in CourseActivity and passes the same course under
            // "course_des".
            Intent intent=new Intent(hostActivity,CourseActivity.class);
            intent.putExtra("frag_type", " Instr_Reviews");
            intent.putExtra("course_des", courseData);
            startActivity(intent);
            break;

    }
    }
    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_instructor, container, false);
    }

    /**
     * Views are bound first because the load callback calls populateViews, which writes to them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        loadInstructorData();
    }
    @Override
    public Call<ResponseBody> getAPIB(String apiName, String url, WebInterface apiInterface) {
        Call call = null;
        switch (apiName) {

        }
        return call;
    }

    /**
     * Arguments are read here, so courseData is set before onViewCreated calls loadInstructorData,
     * which dereferences it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragType = getArguments().getString("frag_type");
            courseData=(SingleCourseData)getArguments().getSerializable("course_des");
        }
        // hostActivity is taken here and used for every request, toast and dialog, so it must be set
        // before onViewCreated starts a load.
        hostActivity=getActivity();
    }
    /**
     * Returns empty creation extras, so ViewModel factories used with this fragment get no default
     * arguments or saved-state entries from it.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;

    }

    /**
     * Turns the read-only review into an editable form filled with the stored text and stars. The
     * tag stays "1", so submit calls editReview and cancel restores the stored review.
     * getUser_given_review must be non-null, and populateViews shows the option icon only in its
     * branch where one exists.
     */
    public void startEditReview() {
        reviewEditText.setVisibility(View.VISIBLE);
        reviewControlLayout.setVisibility(View.VISIBLE);
        optionView.setVisibility(View.INVISIBLE);
        reviewTextView.setVisibility(View.GONE);
        submitButton.setText(getString(R.string.submit));
        reviewEditText.setText(instructor.getUser_given_review().getText());
        ratingBar.setRating(Float.parseFloat(instructor.getUser_given_review().getRating()));
        ratingBar.setIsIndicator(false);
    }

    public void confirmDeleteReview() {
        // The tag is reset to "0" once the server confirms the delete, so the reloaded
        // form acts as a new-review form. populateViews' no-review branch never sets the tag
        // itself.
        deleteReview();
    }

    /**
     * Opens comment_menu anchored at v. Edit goes straight to startEditReview, while delete first
     * asks for confirmation in a dialog. Returning true marks the item as handled, and any other
     * id returns false.
     */
    public void showCommentMenu(View v) {
        PopupMenu popup = new PopupMenu(hostActivity,v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public  boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.editIM:
                        startEditReview();
                        return true;
                    case R.id.deleteIM:
                        // Only the positive button sends the delete request. Cancelling or
                        // dismissing the dialog leaves the review as it is.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(hostActivity, R.style.CustomAlertDialog);
                        builder.setTitle(hostActivity.getString(R.string.app_name))
                                .setMessage(hostActivity.getString(R.string.deleteReviews))
                                .setCancelable(
                                        true)
                                .setPositiveButton(
                                        "Delete",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,int id) {
                                                dialog.dismiss();
                                                confirmDeleteReview();

                                            }
                                        })
                                .setNegativeButton("Cancel",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,int id) {

                                                dialog.dismiss();
                                            }
                                        });

                        builder.create().show();
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.inflate(R.menu.comment_menu);
        popup.getMenu();
        popup.show();


    }
}
