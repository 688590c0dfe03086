/*
 * Shows a feedback form built from the Feedback object passed in the launching intent: a star bar,
 * a list of multiple-choice questions drawn by FeedbackQuestionAdapter, and an optional text box
 * with a live character counter. Each star change recolours the bar, swaps an emoji and message,
 * and decides which parts of the form are visible. The adapter reports picks back through
 * updateSelectedAnswers, which fills repliedQuestions. Submit checks the answers against the
 * rating, then submitFeedback builds a UserEncryptionModel, serialises it with Gson, AES-encrypts
 * it, posts it through Retrofit and decrypts the reply. Whether the user may leave without
 * submitting depends on the isMandatory flag, which every exit button routes through
 * onBackPressed.
 */
package com.quarofen.app.customviews.feedback;

import com.google.gson.Gson;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.customviews.feedback.model.FeedbackID;
import com.quarofen.app.customviews.feedback.model.QuestionList;
import com.quarofen.app.model.PostMCQ;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;

import app.course.curriculum.view.ProgressDialog2;
import app.course.curriculum.view.feedback.adapter.FeedbackQuestionAdapter;

import java.util.ArrayList;
import java.util.Timer;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single onClick handles the back arrow, "maybe later", skip and submit; setClickListeners
 * registers this activity on each of them.
 */
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView tv_info, tv_skip, tv_submit, tv_counter, feedback_text;
    public TextView ratingText;
    public LinearLayout llMayBeLater, llSkipSubmit;
    public RecyclerView recyclerView;
    public FeedbackQuestionAdapter feedbackAdapter;
    /**
     * Filled once from the feedback data in setupFeedbackViews, and the same list object is handed
     * to the adapter, so the adapter draws exactly these questions.
     */
    public ArrayList<QuestionList> questionList = new ArrayList<>();
    /**
     * One entry per answered question; entries count as the same question when their text before
     * the first comma matches. Submit compares its size with the question count.
     */
    public ArrayList<String> repliedQuestions = new ArrayList<>();
    private EditText et_feedback;
    public RatingBar ratingBar;
    public ImageView ivBack, ratingEmoji;
    public Activity hostActivity;
    private RelativeLayout rl_feedback_input_text;
    public Timer dismissTimer;
    private Feedback feedback;
    public int pendingCount = 0;
    /**
     * rating is the rounded star value, 0 to 5; maxCharacters is the text box limit worked out in
     * setupFeedbackViews.
     */
    public int rating, maxCharacters;
    /**
     * transactionId starts empty; when something sets it, submitFeedback sends it and blanks the
     * exam and stream ids.
     */
    public String entity_type = "", entity_id = "", transactionId = "", videoLength = "";
    private static final String TAG = "FeedbackActivity";
    public View dividerView;
    public TextView  provideFeedbackText;
    private Video data;
    public Button button;
    public String value;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Kept as the Context for dialogs, toasts, adapters and colour lookups throughout.
        hostActivity = FeedbackActivity.this;
        Helper.disableScreenShot(hostActivity);
        // Must run before initViews, because setupFeedbackViews dereferences feedback; a launch
        // without a "Feedback" extra leaves it null and fails there.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras(){
        feedback = (Feedback) getIntent().getSerializableExtra("Feedback");
        entity_id = getIntent().getStringExtra("entity_id");
        entity_type = getIntent().getStringExtra("entity_type");
        // Falls back to "" so the request payload always has a non-null video length.
        videoLength = getIntent().getStringExtra("video_length")  != null ? getIntent().getStringExtra("video_length") : "";
    }

    private void initViews() {
        provideFeedbackText = findViewById(R.id.tv_provide_feedback);
        dividerView = findViewById(R.id.divider_view);
        ratingBar = findViewById(R.id.ratingBar);
        ratingEmoji = findViewById(R.id.img_rating_emoji);
        ratingText = findViewById(R.id.tv_feedback_rating_text);
        recyclerView = findViewById(R.id.recyclerView);
        et_feedback = findViewById(R.id.et_feedback);
        tv_counter = findViewById(R.id.tv_counter);
        llMayBeLater = findViewById(R.id.ll_may_be_later);
        llSkipSubmit = findViewById(R.id.ll_skip_submit);
        tv_info = findViewById(R.id.tv_info);
        rl_feedback_input_text = findViewById(R.id.rl_feedback_input_text);
        tv_skip = findViewById(R.id.tv_skip);
        tv_submit = findViewById(R.id.tv_submit);
        ivBack = findViewById(R.id.iv_back);
        feedback_text = findViewById(R.id.feedback_text);
        // The header text and divider start hidden in this screen.
        provideFeedbackText.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        // Listeners are attached before setupFeedbackViews may change visibility, so a button that
        // appears later already responds.
        setClickListeners();
        setupFeedbackViews();
    }

    private void setupFeedbackViews() {
        // isMandatory "0" means the form is optional, so the "maybe later" row is offered; any
        // other value hides it.
        if (feedback.getFeedbackData().getIsMandatory().equals("0")) {
            llMayBeLater.setVisibility(View.VISIBLE);
        } else {
            llMayBeLater.setVisibility(View.GONE);
        }
        // addAll copies the questions into the shared list rather than replacing the reference the
        // adapter will hold.
        questionList.addAll(feedback.getFeedbackData().getQuestionList());
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        feedbackAdapter = new FeedbackQuestionAdapter(hostActivity, questionList);
        recyclerView.setAdapter(feedbackAdapter);
        // With overall rating "0" the star bar and its label are hidden and the form is laid out
        // as for 4 stars, so questions and submit show. rating then ends at 0, which still takes
        // the question check in onClick because it is not 5.
        if (feedback.getFeedbackData().getOverallRating().equalsIgnoreCase("0")) {
            feedback_text.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            rating = Math.round(4f);
            tintRatingBar(4f);
            updateVisibilityForRating(4f);
            rating = Math.round(0f);

        }
        // rating is rounded here, but the emoji branches below match whole values only, so a
        // half-star value such as 3.5 sets rating to 4 and shows the emoji view without changing
        // its image.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
                rating = Math.round(v);
                tintRatingBarFor(FeedbackActivity.this, v);
                applyRatingVisibility(FeedbackActivity.this, v);
                ratingEmoji.setVisibility(View.VISIBLE);
                ratingText.setVisibility(View.VISIBLE);
                // One and two stars share a message, three and four share another, and five has
                // its own.
                if (v == 1) {
                    ratingEmoji.setImageResource(R.mipmap.star_terrible);
                    ratingText.setText(getString(R.string.oh_no_we_are_sorry_to_hear_that_please_provide_further_inputs_on_following));
                } else if (v == 2) {
                    ratingEmoji.setImageResource(R.mipmap.star_bad);
                    ratingText.setText(getString(R.string.oh_no_we_are_sorry_to_hear_that_please_provide_further_inputs_on_following));
                } else if (v == 3) {
                    ratingEmoji.setImageResource(R.mipmap.star_okay);
                    ratingText.setText(getString(R.string.thank_you_we_appreciate_your_feedback_please_provide_further_inputs_on_followings));
                } else if (v == 4) {
                    ratingEmoji.setImageResource(R.mipmap.star_good);
                    ratingText.setText(getString(R.string.thank_you_we_appreciate_your_feedback_please_provide_further_inputs_on_followings));
                } else if (v == 5) {
                    ratingEmoji.setImageResource(R.mipmap.star_verygood);
                    ratingText.setText(getString(R.string.awasome_we_are_thankful_for_you_feedback_wish_you_all_the_very_best));
                }
            }
        });
        // "0" or "00" falls back to 100; any other value is parsed, so "250" gives 250, and
        // non-numeric text throws NumberFormatException.
        maxCharacters = !feedback.getFeedbackData().getFeedbackCharacter().equals("0") && !feedback.getFeedbackData().getFeedbackCharacter().equals("00") ? Integer.parseInt(feedback.getFeedbackData().getFeedbackCharacter()) : 100;
        // The LengthFilter stops input at maxCharacters, so the counter can never read past its
        // limit.
        et_feedback.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxCharacters)});
        // Starts the counter as, for example, "0/250" before anything is typed.
        tv_counter.setText(new StringBuilder().append("0/").append(maxCharacters).toString());
        // While the box has focus, the parent is asked not to intercept touches so the multi-line
        // text scrolls inside the scrolling screen; returning false still lets the EditText handle
        // the event itself.
        et_feedback.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only with a focused EditText the scroll works here, otherwise the parent handles touch
                if (FeedbackActivity.getEtFeedback(FeedbackActivity.this).hasFocus()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        // A scroll event hands interception back to the parent and is consumed
                        // here.
                        case MotionEvent.ACTION_SCROLL:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit, so with 12 characters and a 250 limit the counter
                // reads "12/250".
                int len = editable.length();
                FeedbackActivity.getTvCounter(FeedbackActivity.this).setText(new StringBuilder().append(len).append("/").append(maxCharacters).toString());
            }
        });
    }

    /**
     * With an empty list, s is added whatever isChecked is. When isChecked is true, an exact match
     * of s is removed and nothing is added. When false, an entry with the same question key is
     * replaced by s: ["7,a"] with s "7,b" removes "7,a" and adds "7,b", giving ["7,b"]. A
     * different key only adds s if it is absent.
     */
    public void updateSelectedAnswers(boolean isChecked, String s) {
        int size = repliedQuestions.size();
        if (repliedQuestions.size() != 0) {
            if (isChecked) {
                for (int index = 0; index < size; index++) {
                    String answer = repliedQuestions.get(index);
                    if (answer.equals(s)) {
                        repliedQuestions.remove(index);
                        break;
                    }
                }
            } else {
                for (int index = 0; index < size; index++) {
                    if (s.split(",")[0].equals(repliedQuestions.get(index).split(",")[0])) {
                        repliedQuestions.remove(index);
                        if (!repliedQuestions.contains(s)) {
                            repliedQuestions.add(s);
                        }
                    } else {
                        if (!repliedQuestions.contains(s)) {
                            repliedQuestions.add(s);
                        }
                    }
                }
            }
        } else {
            repliedQuestions.add(s);
        }

        for (String string : repliedQuestions) {

        }
    }

    /**
     * Rebinds the view fields to views inside a BottomSheetDialog, so later calls to
     * tintRatingBar, updateVisibilityForRating, getEtFeedback and getTvCounter act on the sheet's
     * views rather than the activity layout.
     */
    private void showFeedbackSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(hostActivity);
        bottomSheetDialog.setContentView(R.layout.bottomsheet_feedback_layout);
        ratingBar = bottomSheetDialog.findViewById(R.id.ratingBar);
        ratingEmoji = bottomSheetDialog.findViewById(R.id.img_rating_emoji);
        ratingText = bottomSheetDialog.findViewById(R.id.tv_feedback_rating_text);
        recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView);
        et_feedback = bottomSheetDialog.findViewById(R.id.et_feedback);
        tv_counter = bottomSheetDialog.findViewById(R.id.tv_counter);
        llMayBeLater = bottomSheetDialog.findViewById(R.id.ll_may_be_later);
        llSkipSubmit = bottomSheetDialog.findViewById(R.id.ll_skip_submit);
        tv_info = bottomSheetDialog.findViewById(R.id.tv_info);
        rl_feedback_input_text = bottomSheetDialog.findViewById(R.id.rl_feedback_input_text);
        tv_skip = bottomSheetDialog.findViewById(R.id.tv_skip);
        tv_submit = bottomSheetDialog.findViewById(R.id.tv_submit);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        // A new adapter over the same questionList, so answer selections are shared between the
        // sheet and the activity.
        recyclerView.setAdapter(new FeedbackQuestionAdapter(hostActivity, questionList));
        // Unlike the activity listener, this one does not write the rating field; it only
        // recolours the bar and updates visibility and emoji.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
                tintRatingBarFor(FeedbackActivity.this, v);
                applyRatingVisibility(FeedbackActivity.this, v);
                ratingEmoji.setVisibility(View.VISIBLE);
                ratingText.setVisibility(View.VISIBLE);
                if (v == 1) {
                    ratingEmoji.setImageResource(R.mipmap.star_terrible);
                    ratingText.setText(getString(R.string.oh_no_we_are_sorry_to_hear_that_please_provide_further_inputs_on_following));
                } else if (v == 2) {
                    ratingEmoji.setImageResource(R.mipmap.star_bad);
                    ratingText.setText(getString(R.string.oh_no_we_are_sorry_to_hear_that_please_provide_further_inputs_on_following));
                } else if (v == 3) {
                    ratingEmoji.setImageResource(R.mipmap.star_okay);
                    ratingText.setText(getString(R.string.thank_you_we_appreciate_your_feedback_please_provide_further_inputs_on_followings));
                } else if (v == 4) {
                    ratingEmoji.setImageResource(R.mipmap.star_good);
                    ratingText.setText(getString(R.string.thank_you_we_appreciate_your_feedback_please_provide_further_inputs_on_followings));
                } else if (v == 5) {
                    ratingEmoji.setImageResource(R.mipmap.star_verygood);
                    ratingText.setText(getString(R.string.awasome_we_are_thankful_for_you_feedback_wish_you_all_the_very_best));
                }
            }
        });
        et_feedback.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only with a focused EditText the scroll works here, otherwise the parent handles touch
                if (FeedbackActivity.getEtFeedback(FeedbackActivity.this).hasFocus()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // The counter here always shows a limit of 100, whatever maxCharacters holds.
                FeedbackActivity.getTvCounter(FeedbackActivity.this).setText(new StringBuilder().append(len).append("/100").toString());
            }
        });
        // In the sheet, "maybe later" and skip only dismiss the sheet, leaving the activity open.
        llMayBeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * These static helpers let the anonymous listeners and callbacks reach this activity's private
     * members and methods through an explicit instance.
     */
    public static void tintRatingBarFor(FeedbackActivity feedbackActivity, float v) {
        feedbackActivity.tintRatingBar(v);
    }

    public static void applyRatingVisibility(FeedbackActivity feedbackActivity, float v) {
        feedbackActivity.updateVisibilityForRating(v);
    }

    public static EditText getEtFeedback(FeedbackActivity feedbackActivity) {
        return feedbackActivity.et_feedback;
    }

    public static TextView getTvCounter(FeedbackActivity feedbackActivity) {
        return feedbackActivity.tv_counter;
    }


    public static Feedback getFeedback(FeedbackActivity feedbackActivity) {
        return feedbackActivity.feedback;
    }

    public static void showRateAppDialogFor(FeedbackActivity feedbackActivity) {
        feedbackActivity.showRateAppDialog();
    }

    /**
     * Rounds first, so 2.6 counts as 3. For 1 to 4 stars the questions and submit show and "maybe
     * later" hides. For 5 stars the questions, text box and skip go away, with info and "maybe
     * later" kept INVISIBLE so their space remains. For 0 only the skip/submit row is made
     * visible.
     */
    private void updateVisibilityForRating(float v) {
        llSkipSubmit.setVisibility(View.VISIBLE);
        int star = Math.round(v);
        switch (star) {
            case 1:
            case 2:
            case 3:
            case 4:
                recyclerView.setVisibility(View.VISIBLE);
                // This is overridden just below: skip stays visible only when the form is
                // optional.
                tv_skip.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.VISIBLE);
                llMayBeLater.setVisibility(View.GONE);
                if (feedback.getFeedbackData().getIsMandatory().equals("0")) {
                    tv_skip.setVisibility(View.VISIBLE);
                } else {
                    tv_skip.setVisibility(View.GONE);
                }
                // verboseFeedback "0" hides the info text and text box, "1" shows them, and any
                // other value leaves their visibility unchanged.
                if (feedback.getFeedbackData().getVerboseFeedback().equals("0")) {
                    tv_info.setVisibility(View.GONE);
                    rl_feedback_input_text.setVisibility(View.GONE);
                } else if (feedback.getFeedbackData().getVerboseFeedback().equals("1")) {
                    tv_info.setVisibility(View.VISIBLE);
                    rl_feedback_input_text.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                llMayBeLater.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.GONE);
                tv_info.setVisibility(View.INVISIBLE);
                rl_feedback_input_text.setVisibility(View.GONE);
                tv_skip.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On a mandatory form back does nothing, so the user can only leave by submitting
        // successfully. finish() follows the default handling.
        if (feedback.getFeedbackData().getIsMandatory().equals("0")) {
            super.onBackPressed();
            finish();
        }
    }

    private void setClickListeners() {
        ivBack.setOnClickListener(this);
        llMayBeLater.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back, "maybe later" and skip all go through onBackPressed, so all three are blocked on
        // mandatory forms.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.ll_may_be_later:
            case R.id.tv_skip:
                onBackPressed();
                break;
            case R.id.tv_submit:
                // Any rating other than 5, including 0, must pass the answer checks below.
                if (rating != 5) {
                    // Only the counts are compared: three questions need three entries in
                    // repliedQuestions.
                    if (repliedQuestions.size() != feedback.getFeedbackData().getQuestionList().size()) {
                        Toast.makeText(hostActivity, "Please select one answer for each question.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // When verbose feedback is "1", the text box must also be filled in.
                    if (feedback.getFeedbackData().getVerboseFeedback().equals("1")) {
                        if (TextUtils.isEmpty(Helper.GetText(et_feedback))) {
                            Toast.makeText(hostActivity, "Please enter additional feedback message.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    // A 5-star submit drops the answers and text, and clears every answer's
                    // selected flag, so the payload carries only the rating.
                    repliedQuestions.clear();
                    et_feedback.setText("");
                    for (int i = 0; i < feedback.getFeedbackData().getQuestionList().size(); i++) {
                        for (int j = 0; j < feedback.getFeedbackData().getQuestionList().get(i).getAnswer().size(); j++) {
                            feedback.getFeedbackData().getQuestionList().get(i).getAnswer().get(j).setSelected(false);
                        }
                    }
                    // Redraws the list so the cleared selections show as unselected.
                    feedbackAdapter.notifyDataSetChanged();
                }
                submitFeedback(rating);
                break;
        }
    }

    /**
     * The dialog can't be cancelled, so one of its two buttons must be pressed, and both finish
     * the activity. Yes calls Helper.rateapp after finish(); finish only schedules the close, so
     * the activity is still usable as a Context there.
     */
    private void showRateAppDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(FeedbackActivity.this);
        alert.setTitle(R.string.app_name)
                .setMessage("Rate us on play store.")
                .setCancelable(false)
                .setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                finish();
                            }
                        }).setPositiveButton(Html.fromHtml("<font color='#000000'>Yes</font>"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        Helper.rateapp(FeedbackActivity.this);
                    }
                });
        alert.create().show();
    }

    /**
     * A progress dialog covers the request. Both payload branches read a FeedbackID stored as JSON
     * under "feedback_id"; if no such entry exists, Gson yields null and the getters below throw.
     */
    private void submitFeedback(final int rating) {
        // Offline, only a toast is shown: no progress dialog and no request.
        if (Helper.isNetworkConnected(hostActivity)) {
            final ProgressDialog2 pd = new ProgressDialog2(hostActivity);
            pd.show();
            PostMCQ currentMCQ = PostMCQ.getInstance();
            WebInterface apiInterface = AppController.getRetrofitInstance(WebInterface.class);
            int size = repliedQuestions.size();
            UserEncryptionModel jsonModel;
            FeedbackID feedbackID;
            // A non-empty transactionId sends the transaction id and my_course "1" with blank exam
            // and stream ids. Otherwise the exam and stream ids come from the stored FeedbackID.
            if (!TextUtils.isEmpty(transactionId)) {
                feedbackID = new Gson().fromJson(SharedPreference.getInstance().getString("feedback_id"), FeedbackID.class);
                jsonModel = new UserEncryptionModel();
                // Reads the rating field, which holds the same value onClick passed in as the
                // parameter.
                jsonModel.setRating(String.valueOf(FeedbackActivity.this.rating));
                jsonModel.setFeedback(Helper.GetText(et_feedback));
                jsonModel.setExam_id("");
                jsonModel.setStream_id("");
                jsonModel.setSubject_id(feedbackID.getSubject_id());
                jsonModel.setTeacher_id("");
                jsonModel.setLanguage("");
                jsonModel.setYear("2021");
                jsonModel.setTransaction_id(transactionId);
                jsonModel.setMy_course("1");
                jsonModel.setEntity_type(entity_type);
                jsonModel.setEntity_id(entity_id);
                jsonModel.setVideo_length(videoLength);
                // The list itself is passed, so the 5-star path sends it empty after onClick
                // cleared it.
                jsonModel.setQuestion_replied(repliedQuestions);
            } else {
                feedbackID = new Gson().fromJson(SharedPreference.getInstance().getString("feedback_id"), FeedbackID.class);
                jsonModel = new UserEncryptionModel();
                jsonModel.setRating(String.valueOf(FeedbackActivity.this.rating));
                jsonModel.setFeedback(Helper.GetText(et_feedback));
                jsonModel.setExam_id(feedbackID.getExam_id());
                jsonModel.setStream_id(feedbackID.getStream_id());
                jsonModel.setSubject_id(feedbackID.getSubject_id());
                jsonModel.setTeacher_id("");
                jsonModel.setLanguage("");
                jsonModel.setYear("2021");
                jsonModel.setEntity_type(entity_type);
                jsonModel.setEntity_id(entity_id);
                jsonModel.setVideo_length(videoLength);
                jsonModel.setQuestion_replied(repliedQuestions);
            }
            String json = new Gson().toJson(jsonModel);
            // The JSON is encrypted with a key and vector both derived from
            // Constent.tokenFromJNI() and sent as a UTF-8 JSON body.
            final Call<ResponseBody> call_History = apiInterface.API_FEEDBACK_REPLIED(
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
            // The call runs asynchronously; Retrofit delivers these callbacks on the Android main
            // thread, so the UI can be touched directly.
            call_History.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pd.dismiss();
                    // With no body, nothing more happens: the progress dialog is gone and the
                    // activity stays open.
                    if (response.body() != null) {
                        try {
                            String res = response.body().string();
                            try {
                                // The reply is decrypted with the same key and vector as the
                                // request before it is parsed as JSON.
                                JSONObject jsonObject = new JSONObject(AES.decrypt(res, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                new Gson();
                                jsonObject.toString();
                                // On status true the server message is toasted. A 5-star rating
                                // with playstore "1" shows the store dialog, which finishes the
                                // activity itself; every other success finishes at once.
                                if (jsonObject.optBoolean("status")) {
                                    Toast.makeText(FeedbackActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                    if (rating == 5) {
                                        if (getFeedback(FeedbackActivity.this).getFeedbackData().getPlaystore().equals("1")) {
                                            showRateAppDialogFor(FeedbackActivity.this);
                                        } else {
                                            finish();
                                        }
                                    } else {
                                        finish();
                                    }
                                } else {
                                    // A false status is handed on with the reply's auth_code and
                                    // message.
                                    RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Helper.showToastSecurity(hostActivity);
                            }
                        } catch (Exception e) {
                            Helper.showToastSecurity(hostActivity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Concatenating with "" turns a null failure message into the text "null"
                    // instead of passing null to the toast.
                    pd.hide();
                    Helper.show_Toast(hostActivity, "" + t.getMessage());
                }
            });
        } else {
            Helper.show_Toast(hostActivity, "No Internet Connection");
        }
    }

    /**
     * Uses the standard RatingBar layers: 0 background, 1 secondary progress, 2 filled stars. Only
     * layer 2 changes colour with the rounded rating, from red for 1 to dark green for 5; a rating
     * of 0 leaves it as it was. The cast fails if the bar's progress drawable isn't a
     * LayerDrawable.
     */
    private void tintRatingBar(float v) {
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        int star = Math.round(v);
        switch (star) {
            case 1:
                setDrawableColor(stars.getDrawable(2), ContextCompat.getColor(hostActivity, R.color.ratingbar_red));
                break;
            case 2:
                setDrawableColor(stars.getDrawable(2), ContextCompat.getColor(hostActivity, R.color.ratingbar_orange));
                break;
            case 3:
                setDrawableColor(stars.getDrawable(2), ContextCompat.getColor(hostActivity, R.color.ratingbar_yellow));
                break;
            case 4:
                setDrawableColor(stars.getDrawable(2), ContextCompat.getColor(hostActivity, R.color.ratingbar_light_green));
                break;
            case 5:
                setDrawableColor(stars.getDrawable(2), ContextCompat.getColor(hostActivity, R.color.ratingbar_dark_green));
                break;
        }
        // Layers 1 and 0 are recoloured on every call, whatever the rating.
        setDrawableColor(stars.getDrawable(1), ContextCompat.getColor(hostActivity, R.color.transparent));
        setDrawableColor(stars.getDrawable(0), ContextCompat.getColor(hostActivity, R.color.black_overlay_84));

    }

    /**
     * DrawableCompat.setTint applies the tint across Android versions.
     */
    private void setDrawableColor(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one straight after onCreate.
        Helper.checkXposed(hostActivity);
    }

}
