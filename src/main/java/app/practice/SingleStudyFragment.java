/*
 * Shows a single course and everything that hangs off it. On view creation it requests the
 * encrypted course info, saves the first tile's keys to SharedPreference and loads that tile's
 * content. Later card taps load other tiles, and each result either rebuilds or refreshes the
 * ExamPrepAdapter2 list. After a tile loads, it fetches the course feedback form and may show a
 * rating bottom sheet whose answers collect in the static selectedAnswers list. For purchased
 * courses flagged for it, an admit-card sheet takes one cropped image or one PDF, uploads it to
 * S3, and posts the returned URL with a roll number to the campaign endpoint. State passes between
 * steps through the SharedPreference keys id, tile_type, tile_id, revert_api, single_study and
 * is_payment_done, and through fields such as course, courseitem, mediaFiles, pendingRequest and
 * photoSource.
 */
package app.practice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarofen.app.Constent;
import com.quarofen.app.Practice.Model.Datum;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading_WithProgressbar;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.customviews.feedback.model.Answer;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.customviews.feedback.model.QuestionList;
import com.quarofen.app.model.Courselist;
import com.quarofen.app.model.Courses.Cards;
import com.quarofen.app.model.Courses.ExamPrepItem;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.PostMCQ;
import com.quarofen.app.model.UserEncryptionModel;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.study.common.FileUtils2;
import app.course.adapter.ExamPrepAdapter2;
import app.course.adapter.PlanAdapter;
import app.course.curriculum.view.ProgressDialog2;
import app.course.curriculum.view.feedback.adapter.FeedbackQuestionAdapter;
import app.ui.base.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Card taps from ExamPrepAdapter2 arrive in onCardClick, the buy button in onClick, and the S3
 * uploader reports its finished URLs through onS3UploadData. Every network call builds a
 * UserEncryptionModel and serializes it with Gson. The JSON is encrypted with an AES key and
 * vector both derived from Constent.tokenFromJNI(), and the encrypted response is decrypted with
 * the same pair before it is parsed as a JSONObject.
 */
public class SingleStudyFragment extends Fragment implements ExamPrepAdapter2.CardClickListener, View.OnClickListener, AmazonCallBack {

    private static final String TAG = "SingleStudy";
    public Activity activity;
    /**
     * Maximum length of the free-text feedback. showFeedbackDialog sets it from the form's
     * character setting, using 100 when that setting is "0" or "00". It also serves as the
     * denominator of the counter text, for example "12/100".
     */
    private int verboseTextCount;
    /**
     * Footer image URL read from the "image" argument in onViewCreated. Only
     * setupCourseListWithItem passes it to the adapter, so book tiles built by setupCourseList get
     * no footer.
     */
    public String imageUrl;
    public LinearLayoutManager layoutManager;
    /**
     * Course info parsed by fetchCourseInfo. It is read by both list setup methods, by the
     * admit-card sheets (message, questions) and by uploadAdmitCardImage for the title, so those
     * run only after a successful course fetch.
     */
    public SinglestudyModel course;
    /**
     * Content of the tile loaded last, parsed in loadCourseContent. Its percentage is compared
     * with the feedback threshold in fetchCourseFeedback.
     */
    public ExamPrepItem courseitem;
    public Courselist courseList;
    public ProgressDialog2 loadingDialog;
    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * one. updateSelectedAnswers keeps it at one entry per question. It is cleared before each
     * feedback sheet and on a five-star submit, and it is sent as question_replied.
     */
    public static ArrayList<String> selectedAnswers = new ArrayList<>();
    /**
     * Starts false and becomes true in onCardClick. No branch in this class sets it back to
     * true-to-false after that, so from the first card tap on, both setup methods only swap the
     * item on the existing adapter instead of building a new one.
     */
    public boolean cardSelected = false;
    public Button buyNowButton;
    public RelativeLayout lowButtonLayout;
    public RecyclerView courseRecyclerView;
    private RecyclerView recyclerView;
    private RatingBar ratingBar;
    private TextView tv_submit;
    /**
     * Whole-star rating chosen by the learner, 0 until the bar changes. submitFeedback sends this
     * field as the rating.
     */
    private int userRating = 0;
    private ImageView img_rating_emoji;
    private TextView feedback_text;
    private EditText et_feedback;
    private TextView tv_feedback_rating_text;
    private TextView tv_info;
    private TextView tv_skip;
    private LinearLayout ll_may_be_later;
    private LinearLayout ll_skip_submit;
    private TextView tv_counter;
    private RelativeLayout rl_feedback_input_text;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Null until fetchCourseFeedback gets status 0, 1 or 2. Status 2 is also set after a
     * successful submit, and loadCourseContent checks for it so the form is not fetched again once
     * it has been answered.
     */
    private Feedback feedback = null;
    /**
     * Backing list of FeedbackQuestionAdapter. It is refilled from the feedback form and reset to
     * unselected answers each time the sheet is built.
     */
    private ArrayList<QuestionList> questionListArrayList = new ArrayList<QuestionList>();
    private FeedbackQuestionAdapter parentFeedbackAdapter;
    private ShimmerFrameLayout shimmerView;
    /**
     * Timestamps for 1-second double-tap guards. frame1 is shared by buildAdmitCardDialog and
     * uploadAdmitCardImage, so a call to either one restarts the window for the other. frame2
     * guards the question sheet and frame5 guards the congratulation dialog.
     */
    private long mLastClickTime_frame1 = 0, mLastClickTime_frame5 = 0, mLastClickTime_frame2 = 0;
    /**
     * Attachment list for the admit card. The crop handlers clear it and add one image;
     * onPdfSelected replaces it with a new list holding at most one PDF. The uploader receives the
     * whole list, and submitAdmitCard only fills the detail when it holds exactly one entry.
     */
    public ArrayList<MediaFile> mediaFiles = new ArrayList<>();
    /**
     * The entries added to mediaFiles are these same objects. onS3UploadData therefore writes the
     * uploaded URL through one of them and submitAdmitCard reads it back through
     * mediaFiles.get(0). onPdfSelected nulls the image one so that the PDF one is used.
     */
    private MediaFile mediaFileadmit_pdf, mediaFileadmit_image;
    private s3ImageUploading_WithProgressbar s3IU;
    public BottomSheetDialog admitCardDialog;
    public BottomSheetDialog admitQuestionDialog;
    /**
     * pendingRequest names the picker launched ("PhotoCameraRequest" or "PhotoGalleryRequest") so
     * the crop result knows which branch to run. photoSource is "1" when picking started from the
     * admit sheet, which makes the crop result update that sheet's preview. A cancelled result or
     * the cancel option clears photoSource.
     */
    public String pendingRequest = "", photoSource = "";
    public TextView imageButton, pdfButton;
    public ImageView admitImageView;
    /**
     * Text of the question chosen on the question sheet. It is reset when the sheet opens and sent
     * as the message.
     */
    public String selectedPlan = "";
    /**
     * The send button of the question sheet flips this to false when it finds a selected row.
     */
    public boolean planNotSelected = true;
    public PlanAdapter planAdapter;
    public RecyclerView questionRecyclerView;
    public SingleStudyFragment() {
        // Required empty public constructor
    }

    public ExamPrepAdapter2 courseAdapter;
    public BottomSheetDialog uploadDialog;
    /**
     * Stores the footer image URL under "image". onViewCreated reads that argument back through
     * getArguments(), so the fragment must be created through this factory.
     */
    public static SingleStudyFragment newInstance(String image) {
        SingleStudyFragment fragment = new SingleStudyFragment();
        Bundle args = new Bundle();
        args.putString("image", image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached host activity. Later callbacks, including the Retrofit responses, use this
        // reference for context, toasts and dialogs.
        activity = getActivity();
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_single_study, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any cancelled picker or crop forgets where picking started, so a later result does not
        // change the admit preview.
        if (resultCode == Activity.RESULT_CANCELED) photoSource = "";
        // 10000 is the camera request launched by handlePhotoOption. The camera wrote its picture
        // to temp_image.jpg in the app's external pictures folder, passed as EXTRA_OUTPUT.
        if ((requestCode == 10000) && (resultCode == Activity.RESULT_OK)) {
            try {
                File picturesFolder = new File(String.valueOf(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
                File temporyFile = picturesFolder;
                // Looks for the capture by name. If it is absent, temporyFile stays the folder
                // itself and that is what reaches the cropper.
                for (File temp : picturesFolder.listFiles()) {
                    if (temp.getName().equals("temp_image.jpg")) {
                        temporyFile = temp;
                        break;
                    }
                }
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, "com.quarofen.app.provider", temporyFile);
                } else {
                    uri = Uri.fromFile(temporyFile);
                }
                // Passing this fragment makes the cropper's result come back here with
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE, where pendingRequest picks the branch.
                CropImage.activity(uri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(activity, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((requestCode == 20000) && (resultCode == Activity.RESULT_OK)) {
            try {
                // 20000 is the gallery pick; the chosen image's URI arrives in the result intent
                // and is cropped the same way as a camera shot.
                Uri contentURI = data.getData();
                CropImage.activity(contentURI)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(activity, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri;
                // Both branches below do the same work: decode the cropped bitmap, re-encode it as
                // a quality-60 JPEG under AdmitCard, and accept it only if that file passes the
                // size check.
                if (pendingRequest.equalsIgnoreCase("PhotoCameraRequest")) {
                    resultUri = CropImage.getActivityResult(data).getUri();
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
                        String root = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                + "/StudyApp/AdmitCard/";
                        File myDir = new File(root);
                        myDir.mkdirs();
                        // File name is the user ID, an underscore and the current milliseconds,
                        // with a .jpg extension, so two crops in a row never overwrite each other.
                        String fname = Helper.getUserID() + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
                        File file = new File(myDir + File.separator + fname);
                        OutputStream os = new FileOutputStream(file);
                        // The size check measures this re-encoded file, not the picked original,
                        // so a large photo may still pass after compression.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
                        os.flush();
                        os.close();
                        // The compressed file stays on disk whether or not it passes. Only the
                        // in-memory bitmap is kept in the media entry; no file path is set on it
                        // here.
                        if (isFileSizeValid(file)) {
                            // Clearing first leaves exactly one entry. This also drops a PDF
                            // chosen earlier from the list, while mediaFileadmit_image becoming
                            // non-null makes onS3UploadData use the image.
                            mediaFiles.clear();
                            mediaFileadmit_image = new MediaFile();
                            mediaFileadmit_image.setFile_type("image_vod");
                            mediaFileadmit_image.setImage(bitmap);
                            mediaFiles.add(mediaFileadmit_image);
                            // When picking started from the admit sheet, the PDF button is locked,
                            // the image prompt is hidden and the cropped bitmap is shown stretched
                            // in the preview.
                            if(photoSource.equalsIgnoreCase("1")) {
                                pdfButton.setClickable(false);
                                pdfButton.setEnabled(false);
                                imageButton.setVisibility(View.GONE);
                                admitImageView.setVisibility(View.VISIBLE);
                                admitImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                admitImageView.setImageBitmap(mediaFiles.get(0).getImage());
                            }
                        } else {
                            Helper.show_Toast(activity, "Image must be less than 2 MB");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pendingRequest.equalsIgnoreCase("PhotoGalleryRequest")) {
                    resultUri = CropImage.getActivityResult(data).getUri();
                    Bitmap bitmap = null;
                    try {
                        // Same steps as the camera branch, except that only IOException is caught
                        // here.
                        bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
                        String root = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                + "/StudyApp/AdmitCard/";
                        File myDir = new File(root);
                        myDir.mkdirs();
                        String fname = Helper.getUserID() + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
                        File file = new File(myDir + File.separator + fname);
                        OutputStream os = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
                        os.flush();
                        os.close();
                        if (isFileSizeValid(file)) {
                            mediaFiles.clear();
                            mediaFileadmit_image = new MediaFile();
                            mediaFileadmit_image.setFile_type("image_vod");
                            mediaFileadmit_image.setImage(bitmap);
                            mediaFiles.add(mediaFileadmit_image);
                            if(photoSource.equalsIgnoreCase("1")) {
                                pdfButton.setClickable(false);
                                pdfButton.setEnabled(false);
                                imageButton.setVisibility(View.GONE);
                                admitImageView.setVisibility(View.VISIBLE);
                                admitImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                admitImageView.setImageBitmap(mediaFiles.get(0).getImage());
                            }
                        } else {
                            Helper.show_Toast(activity, "Image must be less than 2 MB");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            String path = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                path = copyUriToCache(data.getData(),"StudyApp_pdf");
            } else {
                path = FileUtils2.getFilePath(getActivity(), data.getData());
            }
            if (path != null) onPdfSelected(path);
        }
    }

    /**
     * Copies the content at uri into filesDir/folderName, or into filesDir itself for an empty
     * folder name, under the provider's display name, and returns the path. An existing file of
     * the same name is returned as is without copying. A failed copy removes the partial file and
     * returns null.
     */
    private String copyUriToCache(final Uri uri, final String folderName) {
        final ContentResolver contentResolver = activity.getContentResolver();
        // Queries only the display name and size. moveToFirst assumes the provider returns at
        // least one row.
        final Cursor returnCursor = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE }, null, null, null);
        final int nameColumnIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        final int sizeColumnIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        final String displayName = returnCursor.getString(nameColumnIndex);
        // keep only the last path segment so the name cannot point outside the target folder
        final String filename = displayName != null ? new File(displayName).getName() : null;
        // The size is kept as a string and parsed again below for the reuse check.
        final String size = Long.toString(returnCursor.getLong(sizeColumnIndex));
        returnCursor.close();

        File file;
        if(!folderName.equals("")){
             File myDir = new File(activity.getFilesDir()+"/"+folderName);
            if (!myDir.exists()) {
                myDir.mkdir();
            }
             file = new File(activity.getFilesDir()+"/"+folderName, filename);
        }else {
            file = new File(activity.getFilesDir(), filename);
        }
        try {
            // An existing file is reused only when its length equals the reported size. A
            // same-named file of a different length is overwritten by a fresh copy.
            if(!file.exists() || file.length() != Long.parseLong(size)){
                try (final InputStream input = contentResolver.openInputStream(uri);
                     final OutputStream output = new FileOutputStream(file)) {
                    // Copies in 1 KB chunks until read returns -1; try-with-resources closes both
                    // streams even when a write fails.
                    byte[] buffers = new byte[1024];
                    int read;
                    while ((read = input.read(buffers)) != -1) {
                        output.write(buffers, 0, read);
                    }
                }
            }

        } catch (final Exception e) {
            // Deletes the partial copy. The null return makes onActivityResult skip onPdfSelected.
            file.delete();
            return null;
        }
        return file.getPath();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.buyNowBtn) {
            // The button label decides the action. setupCourseList and setupCourseListWithItem
            // switch it to the "add to my courses" text for free courses, which then enroll
            // directly; any other label opens the payment screen for the course.
            if (buyNowButton.getText().equals(getString(R.string.add_my_courses))) {
                enrollFreeCourse();
            } else {
                Helper.GoToPaymentActivity(activity, course);
            }
        }
    }

    /**
     * Asked after a five-star feedback submit when the form's store flag is "1". Yes dismisses the
     * dialog and calls Helper.rateapp; No only dismisses it.
     */
    private void showRateUsDialog() {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The HTML font tags give both button labels black text.
            builder.setTitle(R.string.app_name).setMessage("Rate us on play store.").setCancelable(false).setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).setPositiveButton(Html.fromHtml("<font color='#000000'>Yes</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    Helper.rateapp(activity);
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is dropped, and nothing is shown.
            e.getMessage();
        }
    }



    private void tintDrawable(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    /**
     * Colours the filled-star layer (index 2) of the bar's LayerDrawable by the rounded rating.
     * For example, 2.6 rounds to 3 and gives yellow, while 0 matches no case and leaves that layer
     * untouched.
     */
    private void setRatingBarColor(float ratingValue) {
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        int roundedValue = Math.round(ratingValue);
        switch (roundedValue) {
            case 1:
                tintDrawable(stars.getDrawable(2), ContextCompat.getColor(activity, R.color.ratingbar_red));
                break;
            case 2:
                tintDrawable(stars.getDrawable(2), ContextCompat.getColor(activity, R.color.ratingbar_orange));
                break;
            case 3:
                tintDrawable(stars.getDrawable(2), ContextCompat.getColor(activity, R.color.ratingbar_yellow));
                break;
            case 4:
                tintDrawable(stars.getDrawable(2), ContextCompat.getColor(activity, R.color.ratingbar_light_green));
                break;
            case 5:
                tintDrawable(stars.getDrawable(2), ContextCompat.getColor(activity, R.color.ratingbar_dark_green));
                break;
        }

        // The secondary-progress layer is made transparent and the background layer gets the dark
        // overlay, whatever the rating.
        tintDrawable(stars.getDrawable(1), ContextCompat.getColor(activity, R.color.transparent));
        tintDrawable(stars.getDrawable(0), ContextCompat.getColor(activity, R.color.black_overlay_84));
    }

    /**
     * Called on every rating change and once with 4 when the form has no overall rating. It swaps
     * the "maybe later" row for the skip/submit row. Ratings 1 to 4 show the questions, and rating
     * 5 shows only submit.
     */
    private void updateFeedbackVisibility(float ratingValue) {
        int roundedValue = Math.round(ratingValue);
        ll_skip_submit.setVisibility(View.VISIBLE);
        ll_may_be_later.setVisibility(View.GONE);
        switch (roundedValue) {
            case 1:
            case 2:
            case 3:
            case 4:
                recyclerView.setVisibility(View.VISIBLE);
                tv_skip.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.VISIBLE);
                // This overrides the skip visibility set just above: skip stays only when the form
                // is not mandatory.
                if(feedback.getFeedbackData().getIsMandatory().equals("0")) {
                    tv_skip.setVisibility(View.VISIBLE);
                } else {
                    tv_skip.setVisibility(View.GONE);
                }
                // A verbose setting of "1" shows the free-text box, "0" hides it, and any other
                // value leaves both views as they were.
                if(feedback.getFeedbackData().getVerboseFeedback().equals("0")){
                    tv_info.setVisibility(View.GONE);
                    rl_feedback_input_text.setVisibility(View.GONE);
                }else if(feedback.getFeedbackData().getVerboseFeedback().equals("1")){
                    tv_info.setVisibility(View.VISIBLE);
                    rl_feedback_input_text.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                recyclerView.setVisibility(View.GONE);
                tv_info.setVisibility(View.INVISIBLE);
                rl_feedback_input_text.setVisibility(View.GONE);
                tv_skip.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * loadCourseContent reads the tile type, ID and revert API from SharedPreference rather than
     * from parameters, so they must be written before the call. The type is also passed so the
     * response can choose the book or non-book list.
     */
    public void loadFirstTile() {
        // A null course or empty tile list only shows a toast. fetchCourseInfo already stops
        // earlier on empty tiles.
        if (course != null&&course.getTiles().size() > 0) {
                String tileId = course.getTiles().get(0).getId();
                SharedPreference.getInstance().putString("tile_type", course.getTiles().get(0).getType());
                SharedPreference.getInstance().putString("tile_id", course.getTiles().get(0).getId());
                SharedPreference.getInstance().putString("revert_api", course.getTiles().get(0).getRevert_api());
                loadCourseContent(course.getTiles().get(0).getType());

        } else {
            Toast.makeText(activity, "No tile found!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCardClick(Cards item) {
        // Same preference writes as loadFirstTile, followed by the flag that makes the reply
        // refresh the existing adapter. The shimmer runs until loadCourseContent's response stops
        // it.
        SharedPreference.getInstance().putString("tile_type", item.getType());
        SharedPreference.getInstance().putString("tile_id", item.getId());
        SharedPreference.getInstance().putString("revert_api", item.getRevert_api());
        cardSelected = true;
        Helper.StartShimmer(shimmerView, courseRecyclerView);
        String type = item.getType();
              loadCourseContent(type);
    }

    /**
     * The error layout is chosen by message text. The internet error string shows variant (1, 1),
     * a message containing "Something went wrong" shows (1, 2), and any other message shows
     * nothing.
     */
    public void ErrorCallBack(String errorMessage, String methodName, String url) {
        switch (methodName) {
            case "courses/course/get_single_course_info_raw":
                break;

        }
        if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {
            Helper.showErrorLayoutForNoNav(methodName, activity, 1, 1);
        }
        if (errorMessage.contains("Something went wrong")) {
            Helper.showErrorLayoutForNoNav(methodName, activity, 1, 2);

        }
    }


    @Override
    public void onResume() {
        // is_payment_done is set by enrollFreeCourse, and can be set by any other code sharing the
        // preference. When it is set, the course is re-fetched with the buy bar hidden and
        // single_study true, and the flag is cleared so this happens once per payment.
        if (SharedPreference.getInstance().getBoolean("is_payment_done")) {
            lowButtonLayout.setVisibility(View.GONE);
            SharedPreference.getInstance().putBoolean("single_study", true);
            Helper.StartShimmer(shimmerView, courseRecyclerView);
            fetchCourseInfo("onResume");
            SharedPreference.getInstance().putBoolean("is_payment_done", false);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the loading shimmer when the fragment leaves the foreground.
        Helper.StopShimmer(shimmerView, courseRecyclerView);

    }

    /**
     * Used for every tile type except "book". With cardSelected it only swaps the item and type
     * and redraws. Otherwise it builds a new adapter with both course and item, sets the title and
     * footer, and records purchase state. Note the inversion: is_purchased "0" sets
     * AppConstants.purchaseStatus to "1", shows the buy bar and stores single_study false.
     */
    private void setupCourseListWithItem(SinglestudyModel course, ExamPrepItem courseItem, String type) {

        if (cardSelected) {
            courseAdapter.setExamPrepItem(courseItem);
            courseAdapter.contentType = type;
            courseAdapter.notifyDataSetChanged();
        } else {
            cardSelected = false;

            // The cast assumes the host activity is CourseActivity.
            if (course.getBasic() != null)
                ((CourseActivity) activity).setToolbarTitle(course.getBasic().getTitle());

            // A course_sp of exactly "0" switches the buy button to the free-enrol label; null or
            // other values keep the default text.
            if (course.getBasic() != null && course.getBasic().getCourse_sp() != null && course.getBasic().getCourse_sp().equals("0")) {
                buyNowButton.setText(getString(R.string.add_my_courses));
            }
            courseAdapter = new ExamPrepAdapter2(activity, course, courseItem, this);
            courseAdapter.contentType = type;
            courseRecyclerView.setAdapter(courseAdapter);
            courseAdapter.setImageFooter(imageUrl);

            // is_purchased must be non-null here. Any value other than "0" counts as purchased.
            if (course.getIs_purchased().equals("0")) {
                AppConstants.purchaseStatus = "1";
                lowButtonLayout.setVisibility(View.VISIBLE);
                SharedPreference.getInstance().putBoolean("single_study", false);
            } else {
                AppConstants.purchaseStatus = "0";
                lowButtonLayout.setVisibility(View.GONE);
                SharedPreference.getInstance().putBoolean("single_study", true);
            }
        }

    }

    private int PERMISSION_TYPE = 0;
    public final int permissionRequestCode = 123;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissions;

    /**
     * Used for "book" tiles. On refresh it takes the item from the courseitem field; on first
     * build the adapter gets no item and no footer. The free label depends on mrp being "0", and
     * purchase state is only recorded when mrp is non-empty. Unlike setupCourseListWithItem, it
     * assumes getBasic() is non-null.
     */
    private void setupCourseList(SinglestudyModel course, String type) {
        if (cardSelected) {
            courseAdapter.setExamPrepItem(courseitem);
            courseAdapter.contentType = type;
            courseAdapter.notifyDataSetChanged();
        } else {
            boolean isPurchased = false;
            cardSelected = false;
            ((CourseActivity) activity).setToolbarTitle(course.getBasic().getTitle());

            if (!TextUtils.isEmpty(course.getBasic().getMrp()) && course.getBasic().getMrp().equals("0")) {
                buyNowButton.setText(getString(R.string.add_my_courses));
            }
            courseAdapter = new ExamPrepAdapter2(activity, course, this);
            courseAdapter.contentType = type;
            courseRecyclerView.setAdapter(courseAdapter);

            if (!TextUtils.isEmpty(course.getBasic().getMrp())) {
                if (course.getIs_purchased().equals("0")) {
                    AppConstants.purchaseStatus = "1";
                    lowButtonLayout.setVisibility(View.VISIBLE);
                } else {
                    AppConstants.purchaseStatus = "0";
                    lowButtonLayout.setVisibility(View.GONE);
                    isPurchased = true;
                }
                SharedPreference.getInstance().putBoolean("single_study", isPurchased);
            }
        }
    }

    /**
     * Registers the free course for the current user. On status "true" it hides the buy bar, sets
     * is_payment_done and opens CourseActivity on "My Courses"; if this fragment resumes later,
     * onResume re-fetches the course because of that flag. Other statuses go to RetrofitResponse
     * with the auth code and message.
     */
    private void enrollFreeCourse() {
        if (Helper.isNetworkConnected(activity)) {
            Helper.StartShimmer(shimmerView, courseRecyclerView);
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> call = api.API_MAKE_FREE_COURSE_TRANSACTION(Helper.getUserID(),
                    SharedPreference.getInstance().getString("id"));
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Helper.StopShimmer(shimmerView, courseRecyclerView);
                    if (response.body() != null) {
                        JSONObject mainObject = null;
                        JsonElement jsonBody = response.body();
                        jsonBody.toString();
                        try {
                            mainObject = new JSONObject(jsonBody.toString());
                            if (mainObject.optString("status").equals("true")) {
                                Helper.StopShimmer(shimmerView, courseRecyclerView);
                                lowButtonLayout.setVisibility(View.GONE);
                                SharedPreference.getInstance().putBoolean("is_payment_done", true);
                                Intent i = new Intent(activity, CourseActivity.class);
                                i.putExtra("frag_type", "My Courses");
                                startActivity(i);
                            } else {
                                RetrofitResponse.GetApiData(activity, mainObject.optString("auth_code"), mainObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Helper.StopShimmer(shimmerView, courseRecyclerView);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        courseRecyclerView = view.findViewById(R.id.studyCourseRV);
        // Reads the footer URL stored by newInstance.
        imageUrl = getArguments().getString("image");
        buyNowButton = view.findViewById(R.id.buyNowBtn);
        lowButtonLayout = view.findViewById(R.id.buttonLow);
        shimmerView = view.findViewById(R.id.shimmer_view);
        // The shimmer keeps running until a loadCourseContent response stops it, or until onPause.
        Helper.StartShimmer(shimmerView, courseRecyclerView);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        courseRecyclerView.setLayoutManager(layoutManager);
        // Removes single_study before the fetch so no value from a previous course is visible
        // until a setup method writes a new one.
        SharedPreference.getInstance().remove("single_study");
        fetchCourseInfo("onViewCreated");
        buyNowButton.setOnClickListener(this);
    }



    /**
     * Requests the course by user ID and the course ID stored under "id". This method never stops
     * the shimmer, so a failed or empty reply leaves it running until onPause.
     */
    private void fetchCourseInfo(String caller) {
        if (Helper.isNetworkConnected(activity)) {
            PostMCQ.getInstance();
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            model.setId(SharedPreference.getInstance().getString("id"));
            Gson mMapper = new Gson();
            String petRequest = mMapper.toJson(model);
            Call<ResponseBody> call = api.API_GET_BASIC_COURSE(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), petRequest)));

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // A null body ends the call silently.
                    if (response.body() == null) return;
                    try {
                        JSONObject mainObject = null;
                        String postsJSONString = response.body().string();
                        try {
                            mainObject = new JSONObject(AES.decrypt(postsJSONString, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A decrypted text that is not valid JSON leaves mainObject null and shows
                        // the security toast.
                        if (mainObject == null) { Helper.showToastSecurity(activity); return; }

                        Gson mapper = new Gson();
                        mainObject.toString();
                        if (mainObject.optString("status").equals("true")) {
                            course = mapper.fromJson(mainObject.optString("data"), SinglestudyModel.class);
                            // With no tiles nothing further loads, so the list stays empty.
                            if (course.getTiles() == null || course.getTiles().size() == 0) {
                                Toast.makeText(activity, "No Tile Found!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                           // The admit-card sheet is shown only for purchased courses whose admit
                           // flag is "1". is_admit_required then decides whether that sheet can be
                           // dismissed. It is opened before the first tile request, so it appears
                           // over the loading list.
                           if(course.getIs_purchased().equalsIgnoreCase("1") && course.getIs_admit_card()!=null && course.getIs_admit_card().equalsIgnoreCase("1")){
                               buildAdmitCardDialog(course.getIs_admit_required());
                           }
                            loadFirstTile();

                        } else {
                            RetrofitResponse.GetApiData(activity, mainObject.optString("auth_code"), mainObject.optString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(final Call<ResponseBody> call, Throwable e) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads one tile's content from the preference keys written by loadFirstTile or onCardClick,
     * with layer "1" and the expert flag. The type argument only selects which setup method runs
     * on the reply.
     */
    private void loadCourseContent(String type) {
        if (Helper.isNetworkConnected(activity)) {

            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
                UserEncryptionModel model = new UserEncryptionModel();
                model.setId(SharedPreference.getInstance().getString("id"));
                model.setIs_expert(Helper.getIsExpert());
                model.setLayer("1");
                model.setType(SharedPreference.getInstance().getString("tile_type"));
                model.setTile_id(SharedPreference.getInstance().getString("tile_id"));
                model.setRevert_api(SharedPreference.getInstance().getString("revert_api"));
                Gson mMapper = new Gson();
                String petRequest = mMapper.toJson(model);
                Call<ResponseBody> call = api.API_GET_MASTER_DATA(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), petRequest)));

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Stops the shimmer on any response, even before the body is checked.
                    Helper.StopShimmer(shimmerView, courseRecyclerView);
                    if (response.body() == null) return;
                    try {
                        JSONObject mainObject = null;
                        String responseStr = response.body().string();
                        try {
                            mainObject = new JSONObject(AES.decrypt(responseStr, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mainObject == null) { Helper.showToastSecurity(activity); return; }

                        mainObject.toString();
                        if (mainObject.optString("status").equals("true")) {
                            // Reuses the Gson instance created for the request.
                            courseitem = mMapper.fromJson(mainObject.optString("data"), ExamPrepItem.class);
                            if (type.equals("book")) {
                                setupCourseList(course, "book");
                            } else {
                                setupCourseListWithItem(course, courseitem, type);
                            }
                            // After a submit sets status 2 the form is never fetched again. Any
                            // other state re-fetches it after every tile load, so the sheet can
                            // reappear.
                            if (feedback != null && feedback.getStatus() == 2) {
                                return;
                            }
                            fetchCourseFeedback();

                        } else {
                            RetrofitResponse.GetApiData(activity, mainObject.optString("auth_code"), mainObject.optString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the feedback form for this course. Status "1" parses the full form, while "0" and
     * "2" keep only status and message; any other status leaves the previous feedback object in
     * place. The sheet opens only for status 1 when the learner's progress has reached the form's
     * threshold.
     */
    public void fetchCourseFeedback() {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setEntity_id(SharedPreference.getInstance().getString("id"));
            model.setStream_id("");
            model.setEntity_type("course");
            Gson mMapper = new Gson();
            String petRequest = mMapper.toJson(model);
            Call<ResponseBody> call = api.API_GET_COURSE_FEEDBACK(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), petRequest)));

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.body() != null) {
                        try {
                            String responseStr = response.body().string();
                            try {
                                JSONObject mainObject = new JSONObject(AES.decrypt(responseStr, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));

                                Gson mapper = new Gson();
                                if (mainObject.optString("status").equals("0")) {
                                    feedback = new Feedback(mainObject.optInt("status"), mainObject.optString("message"));

                                } else if (mainObject.optString("status").equals("1")) {

                                    feedback = mapper.fromJson(mainObject.toString(), Feedback.class);


                                } else if (mainObject.optString("status").equals("2")) {
                                    feedback = new Feedback(mainObject.optInt("status"), mainObject.optString("message"));

                                }
                                if(feedback != null) {
                                    // The threshold is compared with the item's percentage
                                    // truncated to an int. For example, threshold "50" with 62.4
                                    // gives 50 <= 62, so the sheet shows; 49.9 gives 49 and it
                                    // does not. A non-integer threshold makes parseInt throw, and
                                    // the outer catch drops it silently.
                                    if (feedback.getStatus() == 1 && Integer.parseInt(feedback.getFeedbackData().getCourse_feedback_persentage()) <= (int) courseitem.getPercentage()) {
                                        selectedAnswers.clear();
                                        showFeedbackDialog();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only SSL or unknown-host failures are reported, as no connection; all other
                    // failures are silent.
                    if (t.getMessage().contains("SSL") || t instanceof UnknownHostException) {
                        Helper.show_Toast(activity, "No Internet Connection");
                    }
                }
            });

        } else {
            Helper.show_Toast(activity, "No Internet Connection");
        }
    }

    /**
     * Builds a new sheet on each call and rebinds the view fields to it, so the visibility helpers
     * and submitFeedback always act on the latest sheet.
     */
    private void showFeedbackDialog() {
        try {
            bottomSheetDialog = new BottomSheetDialog(activity);
            bottomSheetDialog.setContentView(R.layout.bottomsheet_feedback_layout);
            ratingBar = bottomSheetDialog.findViewById(R.id.ratingBar);
            img_rating_emoji = bottomSheetDialog.findViewById(R.id.img_rating_emoji);
            tv_feedback_rating_text = bottomSheetDialog.findViewById(R.id.tv_feedback_rating_text);
            recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView);
            et_feedback = bottomSheetDialog.findViewById(R.id.et_feedback);
            tv_counter = bottomSheetDialog.findViewById(R.id.tv_counter);
            ll_may_be_later = bottomSheetDialog.findViewById(R.id.ll_may_be_later);
            ll_skip_submit = bottomSheetDialog.findViewById(R.id.ll_skip_submit);
            tv_info = bottomSheetDialog.findViewById(R.id.tv_info);
            rl_feedback_input_text = bottomSheetDialog.findViewById(R.id.rl_feedback_input_text);
            tv_skip = bottomSheetDialog.findViewById(R.id.tv_skip);
            feedback_text = bottomSheetDialog.findViewById(R.id.feedback_text);

recyclerView.setLayoutManager(new LinearLayoutManager(activity));
// Setup all additional feedback question in this Adapter.
tv_submit =bottomSheetDialog.findViewById(R.id.tv_submit);
            // A mandatory form ("1" or any non-"0" value) cannot be dismissed by back or outside
            // taps and hides "maybe later". The learner must then skip, when allowed, or submit.
            if(feedback.getFeedbackData().getIsMandatory().equals("0")) {
                ll_may_be_later.setVisibility(View.VISIBLE);
            } else {
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                ll_may_be_later.setVisibility(View.GONE);
            }
            questionListArrayList.clear();
            // addAll copies references, so resetting the answers below also clears the selections
            // inside the feedback object. A reopened sheet therefore starts blank.
            questionListArrayList.addAll(feedback.getFeedbackData().getQuestionList());
            for (QuestionList question : questionListArrayList) {
                for (Answer answer : question.getAnswer()) {
                    answer.setSelected(false);
                }
            }
            parentFeedbackAdapter = new FeedbackQuestionAdapter(activity, questionListArrayList);
            recyclerView.setAdapter(parentFeedbackAdapter);

            // When the form asks for no overall rating, the stars are hidden and the 4-star layout
            // is applied so the questions and submit appear. userRating is then reset to 0, so the
            // submit path validates answers and sends rating 0.
            if(feedback.getFeedbackData().getOverallRating().equalsIgnoreCase("0")){
                feedback_text.setVisibility(View.GONE);
                ratingBar.setVisibility(View.GONE);
                userRating = Math.round(4);
                setRatingBarColor(4);
                updateFeedbackVisibility(4);
                userRating = 0;

            }
            // Emoji and message are chosen only on exact whole-star values; ratings 1 and 2 share
            // one text, and ratings 3 and 4 share another.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean flag) {
                    userRating = Math.round(rating);
                    setRatingBarColor(rating);
                    updateFeedbackVisibility(rating);
                    img_rating_emoji.setVisibility(View.VISIBLE);
                    tv_feedback_rating_text.setVisibility(View.VISIBLE);
                    if (rating == 1.0F) {
                        img_rating_emoji.setImageResource(R.mipmap.star_terrible);
                        tv_feedback_rating_text.setText(getString(R.string.oh_no_we_are_sorry_to_hear_that_please_provide_further_inputs_on_following));
                    } else if (rating == 2.0F) {
                        img_rating_emoji.setImageResource(R.mipmap.star_bad);
                        tv_feedback_rating_text.setText(getString(R.string.oh_no_we_are_sorry_to_hear_that_please_provide_further_inputs_on_following));
                    } else if (rating == 3.0F) {
                        img_rating_emoji.setImageResource(R.mipmap.star_okay);
                        tv_feedback_rating_text.setText(getString(R.string.thank_you_we_appreciate_your_feedback_please_provide_further_inputs_on_followings));
                    } else if (rating == 4.0F) {
                        img_rating_emoji.setImageResource(R.mipmap.star_good);
                        tv_feedback_rating_text.setText(getString(R.string.thank_you_we_appreciate_your_feedback_please_provide_further_inputs_on_followings));
                    } else if (rating == 5.0F) {
                        img_rating_emoji.setImageResource(R.mipmap.star_verygood);
                        tv_feedback_rating_text.setText(getString(R.string.awasome_we_are_thankful_for_you_feedback_wish_you_all_the_very_best));
                    }
                }
            });

            // "0" and "00" both mean the default limit of 100. Any other value must parse as an
            // integer; if it does not, the outer catch drops the error and the sheet is never
            // shown.
            if (feedback.getFeedbackData().getFeedbackCharacter().equals("0") || feedback.getFeedbackData().getFeedbackCharacter().equals("00")) {
                verboseTextCount = 100;
            } else {
                verboseTextCount = Integer.parseInt(feedback.getFeedbackData().getFeedbackCharacter());
            }
            InputFilter[] FilterArray = new InputFilter[1];
            // The LengthFilter stops typing or pasting past the limit, so the counter never goes
            // above its denominator.
            FilterArray[0] = new InputFilter.LengthFilter(verboseTextCount);
            et_feedback.setFilters(FilterArray);
            tv_counter.setText("0" + "/" + verboseTextCount);

            et_feedback.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While the text box has focus, the parent is asked not to intercept touches,
                    // so dragging scrolls the text instead of the sheet. Returning false lets the
                    // EditText still handle the event.
                    if (et_feedback.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });

            et_feedback.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Updates the counter after each edit, for example "37/100".
                    tv_counter.setText(s.length() + "/" + verboseTextCount);
                }
            });

            tv_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                }
            });

            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A five-star submit discards any answers and text and deselects every option,
                    // so the request carries an empty answer list and empty feedback.
                    if (userRating == 5) {
                        selectedAnswers.clear();
                        et_feedback.setText("");
                        for (int i = 0; i < feedback.getFeedbackData().getQuestionList().size(); i++) {
                            for (int j = 0; j < feedback.getFeedbackData().getQuestionList().get(i).getAnswer().size(); j++) {
                                feedback.getFeedbackData().getQuestionList().get(i).getAnswer().get(j).setSelected(false);
                            }
                        }
                        parentFeedbackAdapter.notifyDataSetChanged();
                    } else {
                        // Each question must have one answer. Because updateSelectedAnswers keys
                        // entries by question, the list size equals the number of answered
                        // questions.
                        if (selectedAnswers.size() != feedback.getFeedbackData().getQuestionList().size()) {
                            Helper.show_Toast(activity, "Please select one answer for each question.");
                            return;
                        } else if (feedback.getFeedbackData().getVerboseFeedback().equals("1") && TextUtils.isEmpty(Helper.GetText(et_feedback))) {
                            Helper.show_Toast(activity, "Please enter additional feedback message.");
                            return;
                        }
                    }
                    submitFeedback(userRating);
                }
            });

            ll_may_be_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            bottomSheetDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps selectedAnswers at one entry per question, keyed by the text before the first comma.
     * With wasSelected false, an entry "A,x" replaces an earlier "A,y". With wasSelected true, the
     * first exact match is removed and the method returns. An empty list takes the answer whatever
     * wasSelected is. The submit button compares the list size with the question count, so this keying
     * decides whether feedback can be sent.
     */
    public static void updateSelectedAnswers(boolean wasSelected, String answer) {
            // The size is read once. The removal loop returns right after its single removal, so
            // the fixed bound is never passed.
            int length = selectedAnswers.size();
            if (selectedAnswers.size() == 0) {
                selectedAnswers.add(answer);
            } else {
                if (wasSelected) {
                    for (int i = 0; i < length; i++) {
                        if (selectedAnswers.get(i).equals(answer)) {
                            selectedAnswers.remove(i);
                            return;
                        }
                    }
                } else {
                    // backwards, so removing an entry does not skip or overrun the next one
                    for (int i = length - 1; i >= 0; i--) {
                        if (answer.split(",")[0].equals(selectedAnswers.get(i).split(",")[0])) {
                            selectedAnswers.remove(i);
                        }
                    }
                    selectedAnswers.add(answer);
                }
            }
    }

    /**
     * Sends the rating from userRating, the text box contents, the selected answers and the course
     * ID; the other IDs are empty. Any decryptable JSON reply counts as done, whatever its status
     * field: feedback is marked status 2 and the sheet closes. A five-star rating with the store
     * flag "1" then shows the rate dialog.
     */
    private void submitFeedback(int rating) {
        if (Helper.isNetworkConnected(activity)) {
            final ProgressDialog2 progressBar = new ProgressDialog2(activity);
            progressBar.show();
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setRating(String.valueOf(userRating));
            model.setFeedback(Helper.GetText(et_feedback));
            model.setExam_id("");
            model.setStream_id("");
            model.setSubject_id("");
            model.setTeacher_id("");
            model.setLanguage("");
            model.setYear("2021");
            model.setEntity_type("course");
            model.setEntity_id(SharedPreference.getInstance().getString("id"));
            model.setVideo_length("");
            // The static list itself is passed to the model and serialized by Gson just below.
            model.setQuestion_replied(selectedAnswers);
            Gson mMapper = new Gson();
            String petRequest = mMapper.toJson(model);
            Call<ResponseBody> call = api.API_FEEDBACK_REPLIED(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), petRequest)));

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    progressBar.dismiss();
                    if (response.body() != null) {
                        try {
                            String responseStr = response.body().string();
                            try {
                                JSONObject mainObject = new JSONObject(AES.decrypt(responseStr, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                feedback.setStatus(2);
                                bottomSheetDialog.dismiss();
                                if (rating == 5) {
                                    if(feedback.getFeedbackData().getPlaystore().equals("1")){
                                        showRateUsDialog();
                                    }
                                }
                                Helper.show_Toast(activity, mainObject.optString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Helper.showToastSecurity(activity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Helper.showToastSecurity(activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressBar.dismiss();
                    Helper.show_Toast(activity, "" + t.getMessage());
                }
            });

        } else {
            Helper.show_Toast(activity, "No Internet Connection");
        }
    }


    /**
     * Skipped when offline, or within a second of the last call sharing frame1. The sheet's PDF
     * button, image prompt and preview go into fields because onActivityResult and onPdfSelected
     * update them after the pickers return.
     */
    private void buildAdmitCardDialog(String is_admit_required) {
        if (Helper.isNetworkConnected(activity)) {
        if (SystemClock.elapsedRealtime() - mLastClickTime_frame1 < 1000) {
            return;
        }
        mLastClickTime_frame1 = SystemClock.elapsedRealtime();

        try {
                admitCardDialog = new BottomSheetDialog(activity, R.style.videosheetDialogTheme);
                admitCardDialog.setContentView(R.layout.admit_card_bottom);
                pdfButton = admitCardDialog.findViewById(R.id.pdf);
                imageButton = admitCardDialog.findViewById(R.id.image);
                admitImageView = admitCardDialog.findViewById(R.id.imgeview);

                TextView note_desc = admitCardDialog.findViewById(R.id.text_note);
                TextView send_btn = admitCardDialog.findViewById(R.id.btn_submit);
                TextView cancel_btn = admitCardDialog.findViewById(R.id.btn__cancel);
                EditText roll_number = admitCardDialog.findViewById(R.id.roll_number);

                // A required admit card makes the sheet undismissable and hides its cancel button,
                // so the learner can only send.
                if(is_admit_required.equalsIgnoreCase("1")) {
                    admitCardDialog.setCancelable(false);
                    admitCardDialog.setCanceledOnTouchOutside(false);
                    cancel_btn.setVisibility(View.GONE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // A missing admit message is shown as an empty note; compact HTML mode is used
                    // from Android N.
                    note_desc.setText(Html.fromHtml(course.getAdmit_card_message() != null ? course.getAdmit_card_message() : "", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    note_desc.setText(Html.fromHtml(course.getAdmit_card_message() != null ? course.getAdmit_card_message() : ""));
                }

                pdfButton.setOnClickListener(view -> {
                    if (Helper.isNetworkConnected(activity)) {
                        // Below Android 13 storage permission must be granted first; see
                        // checkPdfPermission.
                        checkPdfPermission();
                    } else {
                        Helper.show_Toast(activity, "No Internet Connection");
                    }
                });


                // Tapping the preview restarts image picking, so a shown image can be replaced.
                // photoSource "1" makes the crop result refresh this sheet.
                admitImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Helper.isNetworkConnected(activity) && Helper.isNetworkConnected(activity)) {
                            photoSource = "1";
                            checkPhotoPermissions();
                        } else {
                            Helper.show_Toast(activity, "No Internet Connection");
                        }

                    }
                });

                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Helper.isNetworkConnected(activity) && Helper.isNetworkConnected(activity)) {
                            photoSource = "1";
                            checkPhotoPermissions();
                        } else {
                            Helper.show_Toast(activity, "No Internet Connection");
                        }

                    }
                });

                send_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Helper.isNetworkConnected(activity)) {
                            // At least one attachment is required. The roll number is copied into
                            // roll_no before the sheet closes, because submitAdmitCard reads it
                            // only after the upload finishes.
                            if (mediaFiles.size()>0){
                                dismissSheet(admitCardDialog);
                                roll_no = roll_number.getText().toString();
                                // Sends "1" when image picking started from this sheet;
                                // uploadAdmitCardImage then shows the image placeholder icon.
                                uploadAdmitCardImage(photoSource.equalsIgnoreCase("1")?"1":"0");
                            } else {
                                Helper.show_Toast(activity, "Please upload admit card");
                            }
                        } else {
                            Helper.show_Toast(activity, "No Internet Connection");
                        }

                    }
                });

            if (!admitCardDialog.isShowing()) {
                admitCardDialog.show();
            }
                // A back or outside cancel drops the field reference; dismissSheet accepts the
                // null later.
                admitCardDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                            dialogInterface.cancel();
                            admitCardDialog = null;
                        }
                    }
                });

                // Cancel resets the picking state and re-enables both pickers. If the course has
                // questions, the question sheet opens over this one, and both close after a
                // question is sent; otherwise this sheet closes. The attachments are cleared in
                // either case.
                cancel_btn.setOnClickListener(view -> {
                    pendingRequest = "";
                    photoSource = "";
                    roll_no = "";
                    imageButton.setEnabled(true);
                    imageButton.setClickable(true);
                    pdfButton.setEnabled(true);
                    pdfButton.setClickable(true);
                    if(course.getQuestions()!=null && course.getQuestions().size()>0){
                        showAdmitCardSheet(is_admit_required);
                    } else{
                        dismissSheet(admitCardDialog);
                    }
                    mediaFiles.clear();

                });


        } catch (Exception e) {
            e.printStackTrace();
        }


        }
    }

    /**
     * Posts the admit card as type "0" with user, course and roll number. A single attachment is
     * sent as a JSON object string that Gson encodes again: {"image":"u"} becomes
     * "{\"image\":\"u\"}". The key is "image" even for a PDF. Any other attachment count, or a
     * JSON error, sends an empty detail.
     */
    public void submitAdmitCard(){
        if (Helper.isNetworkConnected(activity)) {

            loadingDialog = new ProgressDialog2(activity);
            loadingDialog.show();
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            model.setCourse_id(SharedPreference.getInstance().getString("id"));
            model.setType("0");
            model.setRoll_no(roll_no);
            try {
                Gson jsonMapper = new Gson();
            if(mediaFiles.size() != 1){
                model.setDetail("");
            }else {
                JSONObject object = new JSONObject();
                object.put("image",mediaFiles.get(0).getFile());
                model.setDetail(jsonMapper.toJson(object.toString()));
            }
            } catch (JSONException e) {
                e.printStackTrace();
                model.setDetail("");
            }


            Gson mMapper = new Gson();
            String petRequest = mMapper.toJson(model);
            Call<ResponseBody> call = api.API_CAMPAIGN_MANAGEMENT(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), petRequest)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // hide() is used rather than dismiss(), and a new dialog is created for each
                    // submit.
                    loadingDialog.hide();
                    if (response.body() != null) {
                        JSONObject mainObject = null;
                        try {
                            String responseStr = response.body().string();
                            try {
                                mainObject = new JSONObject(AES.decrypt(responseStr, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (mainObject == null) { Helper.showToastSecurity(activity); return; }

                        try {
                            // The admit sheet is closed whatever the status. Success clears the
                            // attachments and shows the congratulation dialog; other statuses
                            // toast the message and pass the auth code to RetrofitResponse.
                            dismissSheet(admitCardDialog);
                            if (mainObject.optString("status").equals("true")) {
                                mediaFiles.clear();
                                Helper.show_Toast(activity, ""+mainObject.optString("message"));
                                showCongratulationsDialog();
                            } else {
                                Helper.show_Toast(activity, ""+mainObject.optString("message"));
                                RetrofitResponse.GetApiData(activity, mainObject.optString("auth_code"), mainObject.optString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    loadingDialog.hide();
                    // Only SSL failures are reported, as no connection.
                    if (t.getMessage().contains("SSL")) {
                        Helper.show_Toast(activity, "No Internet Connection");
                    }
                }
            });
        } else {
            Helper.show_Toast(activity, "No Internet Connection");
        }

    }

    // lets the user pick one of the course questions and sends it to the campaign endpoint
    private void showAdmitCardSheet(String is_admit_required) {
        // Cleared on each open so an earlier choice is not sent again.
        selectedPlan = "";
        if (Helper.isNetworkConnected(activity)) {
            if (SystemClock.elapsedRealtime() - mLastClickTime_frame2 < 1000) {
                return;
            }
            mLastClickTime_frame2 = SystemClock.elapsedRealtime();
            try {
                admitQuestionDialog = new BottomSheetDialog(activity, R.style.videosheetDialogTheme);
                admitQuestionDialog.setContentView(R.layout.admit_card_bottom_image);
                questionRecyclerView = admitQuestionDialog.findViewById(R.id.recycler_view_qauestion);
                TextView send_btn = admitQuestionDialog.findViewById(R.id.btn_submit);
                TextView cancel_btn = admitQuestionDialog.findViewById(R.id.btn__cancel);
                ArrayList<Datum> plans = new ArrayList<>();
                // Each course question becomes one selectable row whose plan name holds the
                // question text. PlanAdapter receives the sheet and tracks the selection flags
                // that the send button reads.
                if (course.getQuestions() != null && course.getQuestions().size() > 0) {
                    for (int i = 0; i < course.getQuestions().size(); i++) {
                        Datum datum = new Datum();
                        datum.setPlanName(course.getQuestions().get(i));
                        plans.add(datum);
                    }
                }
                planAdapter = new PlanAdapter(activity, plans, admitQuestionDialog);
                questionRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                questionRecyclerView.setHasFixedSize(true);
                questionRecyclerView.setAdapter(planAdapter);
                // Back and outside taps are ignored; only the cancel button closes this sheet.
                admitQuestionDialog.setCancelable(false);
                if (!admitQuestionDialog.isShowing()) {
                    admitQuestionDialog.show();
                }

                send_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scans every row; if several are flagged, the last one wins.
                        for (Datum datum : plans) {
                            if (datum.isIs_select()) {
                                planNotSelected = false;
                                selectedPlan = datum.getPlanName();
                            }
                        }
                        if (planNotSelected) {
                            Helper.show_Toast(activity, "Please select feedback");
                        } else if (Helper.isNetworkConnected(activity)) {
                            loadingDialog = new ProgressDialog2(activity);
                            loadingDialog.show();
                            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
                            UserEncryptionModel model = new UserEncryptionModel();
                            model.setUser_id(Helper.getUserID());
                            model.setCourse_id(SharedPreference.getInstance().getString("id"));
                            // Type "1" marks this as a question reply, with the chosen text as the
                            // message, in contrast to the admit card's type "0".
                            model.setType("1");
                            model.setMessage(selectedPlan);
                            String petRequest = new Gson().toJson(model);
                            Call<ResponseBody> call = api.API_CAMPAIGN_MANAGEMENT(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), petRequest)));
                            call.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    loadingDialog.hide();
                                    if (response.body() != null) {
                                        JSONObject mainObject = null;
                                        try {
                                            String responseStr = response.body().string();
                                            try {
                                                mainObject = new JSONObject(AES.decrypt(responseStr, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        if (mainObject == null) { Helper.showToastSecurity(activity); return; }

                                        try {
                                            // Both sheets are closed for any decryptable reply
                                            // before the status is checked.
                                            dismissSheet(admitCardDialog);
                                            dismissSheet(admitQuestionDialog);
                                            if (mainObject.optString("status").equals("true")) {
                                                Helper.show_Toast(activity, "" + mainObject.optString("message"));
                                            } else {
                                                Helper.show_Toast(activity, "" + mainObject.optString("message"));
                                                RetrofitResponse.GetApiData(activity, mainObject.optString("auth_code"), mainObject.optString("message"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    loadingDialog.hide();
                                    if (t.getMessage().contains("SSL")) {
                                        Helper.show_Toast(activity, "No Internet Connection");
                                    }
                                }
                            });
                        } else {
                            Helper.show_Toast(activity, "No Internet Connection");
                        }
                    }
                });
                cancel_btn.setOnClickListener(view -> dismissSheet(admitQuestionDialog));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // shows the congratulation dialog after the admit card was sent
    private void showCongratulationsDialog() {

       try{
       
           // A second call within a second of the last one shows nothing.
           if (SystemClock.elapsedRealtime() - mLastClickTime_frame5 < 1000){
               return;
           }
           mLastClickTime_frame5 = SystemClock.elapsedRealtime();
           Dialog dailog = new Dialog(activity);
           dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dailog.setContentView(R.layout.congratulaon_dailog);
           dailog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
           // Keeps the soft keyboard hidden in the host window while the dialog is up.
           activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
           dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

           // The dialog is 90% of the screen width, for example 1080 px gives 972 px, with its
           // height wrapping the content.
           double width = ((activity).getResources().getDisplayMetrics().widthPixels * 0.90);
           dailog.getWindow().setLayout((int) width, WindowManager.LayoutParams.WRAP_CONTENT);
           dailog.getWindow().setGravity(Gravity.CENTER);
           dailog.setCancelable(false);
           dailog.setCanceledOnTouchOutside(false);

           TextView submit = (TextView) dailog.findViewById(R.id.btn_submit);
           RelativeLayout calcpageRl = dailog.findViewById(R.id.calcpagerl);
           // Both the button and a tap on the root layout close the dialog, which cannot be
           // cancelled otherwise.
           submit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                  dismissDialog(dailog);
               }
           });

           calcpageRl.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                   dismissDialog(dailog);
               }
           });

           dailog.show();
           dailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
               @Override
               public void onCancel(DialogInterface dialogInterface) {
                   dailog.dismiss();
                   dailog.cancel();
               }
           });

       } catch (Exception e) {
           e.printStackTrace();
       }

    }

    /**
     * Acts only on a non-null dialog that is showing, so repeated taps or an already closed dialog
     * do nothing.
     */
    private void dismissDialog(Dialog dailog) {
        if(dailog!=null){
            if(dailog.isShowing()){
                dailog.dismiss();
                dailog.cancel();
            }}
    }

    /**
     * Null-safe on purpose: admitCardDialog is nulled by its cancel listener and is still passed
     * here later.
     */
    private void dismissSheet(BottomSheetDialog sheet) {
        if(sheet!=null){
            if(sheet.isShowing()){
                sheet.dismiss();
                sheet.cancel();
            }}
    }


    private void openPdfPicker() {
        try {
            // The system document picker filtered to openable PDFs; the result arrives in
            // onActivityResult with request 101.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }

    /**
     * Replaces mediaFiles with a new list and nulls the image entry before any checks. A rejected
     * file therefore still discards an earlier image, leaving no attachment.
     */
    public void onPdfSelected(String pdfFilePath) {
        mediaFileadmit_pdf = new MediaFile();
        mediaFileadmit_image = null;
        mediaFiles = new ArrayList<MediaFile>();
        File file = new File(pdfFilePath);
        if (isFileSizeValid(file)) {
            // Accepts a path that contains the pdf, doc or xls extension string anywhere. Only
            // PDFs get the PDF icon, but every accepted file is typed "pdf", which onS3UploadData
            // requires.
            if (!TextUtils.isEmpty(pdfFilePath) && !pdfFilePath.contains(getString(R.string.pdf_extension)) && !pdfFilePath.contains(getString(R.string.doc_extension)) && !pdfFilePath.contains(getString(R.string.xls_extension))) {
                Toast.makeText(getActivity(), R.string.file_format_error, Toast.LENGTH_SHORT).show();
            } else {
                if (pdfFilePath.contains(getString(R.string.pdf_extension))) {
                    mediaFileadmit_pdf.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.pdf));
                    mediaFileadmit_pdf.setFile_type("pdf");
                }
                // The last path segment becomes the display name shown on the PDF button, and the
                // image prompt is locked so only one kind of attachment is chosen.
                String[] separated = pdfFilePath.split("/");
                mediaFileadmit_pdf.setFile_name(separated[separated.length - 1]);
                mediaFileadmit_pdf.setFile(pdfFilePath);
                mediaFileadmit_pdf.setFile_type("pdf");
                mediaFiles.add(mediaFileadmit_pdf);

                pdfButton.setText(mediaFileadmit_pdf.getFile_name());
                imageButton.setEnabled(false);
                imageButton.setClickable(false);
            }
        } else {
            // An oversized file leaves mediaFiles empty, so the send button asks for an admit
            // card.
            Helper.show_Toast(activity, "PDF must be less than 2 MB");
        }
    }

    private void buildPhotoDialog(final CharSequence[] options) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancellable; the "Cancel" item is the way out and clears photoSource in
        // handlePhotoOption.
        builder.setCancelable(false);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                handlePhotoOption(options, dialog, item);
            }
        });
        builder.show();
    }

    private boolean isFileSizeValid(File file) {

        // The limit is 2097152 bytes (2 × 1024 × 1024): exactly that size passes, one byte more
        // fails. A missing file has length 0 and passes.
        long fileSizeMb = (file.length() / 1024) / 1024;
        // A length above the int range makes parseInt throw NumberFormatException instead of
        // returning false.
        int file_size = Integer.parseInt(String.valueOf(file.length()));
        if (file_size > 2097152) {
            return false;
        }
        return true;
    }

    private void handlePhotoOption(CharSequence[] options, DialogInterface dialog, int item) {
        // Options are matched by label, so the array in checkPhotoPermissions must use exactly
        // these strings.
        if (options[item].equals("Take Photo")) {
            try {
                Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is told to write to temp_image.jpg, the name onActivityResult
                // searches for. pendingRequest is set before launch so the crop result runs the
                // camera branch.
                File f = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_image.jpg");
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, "com.quarofen.app.provider", f);
                } else {
                    uri = Uri.fromFile(f);
                }
                pendingRequest = "PhotoCameraRequest";
                callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(callCameraApplicationIntent, 10000);
            } catch (Exception e) {
                Log.e(TAG, "Camera launch failed", e);
                Toast.makeText(activity, "Unable to open camera", Toast.LENGTH_SHORT).show();
            }

        } else if (options[item].equals("Choose from Gallery")) {
            // The picked image arrives as the result intent's data; request 20000 routes it to the
            // cropper.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            File f = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_gallery.jpg");
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, "com.quarofen.app.provider", f);
            } else {
                uri = Uri.fromFile(f);
            }
            pendingRequest = "PhotoGalleryRequest";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 20000);


        } else if (options[item].equals("Cancel")) {
            // Cancel also forgets the admit-sheet origin so no later result updates its preview.
            photoSource = "";
            dialog.dismiss();
        }
    }


    private void checkPhotoPermissions() {
        permissions = new ArrayList<>();
        permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
        // The options dialog appears only when the helper reports that all three permissions are
        // granted; otherwise this method does nothing further.
        if (AppPermissionsRunTime.checkPermission(getActivity(), permissions, permissionRequestCode)) {
            final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
            buildPhotoDialog(options);
        }

    }

    private void checkPdfPermission() {
        // From Android 13 the document picker is opened directly without storage permissions.
        // Below that, read and write storage must be granted, or the picker is not opened.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions = new ArrayList<>();
            PERMISSION_TYPE = 2;
            permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
            permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
            if (!AppPermissionsRunTime.checkPermission(activity, permissions, permissionRequestCode))
                return;
        }
        openPdfPicker();
    }

    /**
     * Does nothing when offline, or within a second of the last frame1 call. Otherwise it shows an
     * undismissable progress sheet, starts uploading mediaFiles to the admit-card folder with the
     * sheet's bar and text as progress views, and waits for onS3UploadData.
     */
    private void uploadAdmitCardImage(String is_image) {
        if (!Helper.isNetworkConnected(activity)) {
            return;
        }

        if (SystemClock.elapsedRealtime() - mLastClickTime_frame1 < 1000) {
            return;
        }
        mLastClickTime_frame1 = SystemClock.elapsedRealtime();
        try {
                uploadDialog = new BottomSheetDialog(activity, R.style.videosheetDialogTheme);
                uploadDialog.setContentView(R.layout.admit_card_sendingui);
                uploadDialog.setCancelable(false);
                uploadDialog.setCanceledOnTouchOutside(false);
                ImageView pdf_icon = uploadDialog.findViewById(R.id.pdf_icon);
                TextView uploadingpdf = uploadDialog.findViewById(R.id.cname);
                TextView progrees_value_text = uploadDialog.findViewById(R.id.progrees_value_text);

                ImageView cross_icon = uploadDialog.findViewById(R.id.cross_icon);
                ProgressBar progress_value = uploadDialog.findViewById(R.id.progress_value);
               // An image upload swaps the sheet's PDF icon for the image placeholder.
               if(is_image.equalsIgnoreCase("1")){
                   pdf_icon.setImageResource(R.drawable.placeholder_image);
               }

               s3IU = new s3ImageUploading_WithProgressbar(folder,getActivity(), this,progress_value, progrees_value_text);
               s3IU.execute(mediaFiles);
               uploadingpdf.setText(course.getBasic().getTitle());

               if (!uploadDialog.isShowing()) {
                    uploadDialog.show();
                }

                cross_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cross only hides the progress sheet; the running upload is not
                        // touched here.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissUploadDialog();
                            }

                            private void dismissUploadDialog() {
                                dismissSheet(uploadDialog);
                            }
                        });
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * S3 folder that uploaded admit cards are stored under.
     */
    private final String folder = "study-app-devstudio/admit_card";
    @Override
    public void onS3UploadData(ArrayList<MediaFile> mediaUrls) {
        // An empty result returns before the progress sheet is hidden and before anything is
        // submitted.
        if (mediaUrls == null || mediaUrls.isEmpty()) return;
        if (uploadDialog != null)
        dismissSheet(uploadDialog);
        // The image entry wins whenever it is non-null; the PDF entry is used only when typed
        // "pdf". Either way the URL lands in the object held by mediaFiles, which submitAdmitCard
        // reads.
        if(mediaFileadmit_image!=null){
            mediaFileadmit_image.setFile(mediaUrls.get(0).getFile());
        } else {
            if(!"pdf".equals(mediaFileadmit_pdf.getFile_type())){
                return;
            }
                mediaFileadmit_pdf.setFile(mediaUrls.get(0).getFile());
                 filetype = "pdf";
        }
        submitAdmitCard();
    }
    /**
     * roll_no is set by the admit sheet's send button, read by submitAdmitCard and cleared by its
     * cancel button.
     */
    private String filetype = "", roll_no="";

    /** The fragment whose upload sheet an OwnerRunnable hides. */
    public static final class OwnerTask {
        /**
         * Final reference fixed at construction.
         */
        public final SingleStudyFragment fragment;

        public OwnerTask(SingleStudyFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** Hides the fragment's upload sheet (for OwnerRunnable). */
    public static void hideSheet(SingleStudyFragment fragment, BottomSheetDialog sheet) {
        // Delegates to the private dismissSheet, so a null or hidden sheet is a no-op.
        fragment.dismissSheet(sheet);
    }
}
