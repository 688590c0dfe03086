/*
 * Binds one file row of a course curriculum list (video, pdf, test and other types) and handles
 * its taps. A holder is built with the activity, course data and curriculum list; bindViews must
 * run before bindFileMeta, which fills the row and, when the file is free or the course is bought,
 * calls bindClickListeners. Non-test rows read the stored offline record and its download request
 * status to pick icons and messages, then take progress and completion through the
 * SavedOfflineVideoCallBack methods, filtered by downloadId. Test rows fetch the test series
 * through NetworkCall: getAPIB builds the encrypted request and SuccessCallBack opens an info
 * dialog that launches QuizActivity. Opening a downloaded video or starting a test that is last in
 * its group unlocks the next curriculum entry.
 */
package app.course.curriculum.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.OfflineData.eMedicozDownloadManager;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.QuizActivity;
import com.quarofen.app.model.Courses.CourseLockedManager;
import com.quarofen.app.model.Courses.Curriculam;
import com.quarofen.app.model.Courses.SingleCourseData;
import com.quarofen.app.model.Courses.quiz.QuizModel;
import com.quarofen.app.model.Courses.quiz.Quiz_Basic_Info;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.offlineData;

import app.ui.adapter.CourseUnlockListener;
import com.tonyodev.fetch.request.RequestInfo;

import java.net.URLDecoder;
import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The holder is its own download callback and its own network callback, so both kinds of event
 * land on the row that started them.
 */
public class CurriculumItemHolder implements eMedicozDownloadManager.SavedOfflineVideoCallBack, NetworkCall.MyNetworkCallBack {
    public TextView titleText;
    public ImageView typeIcon;
    public ImageView deleteIcon;
    public LinearLayout subParentLayout;
    public LinearLayout submainLayout;
    public LinearLayout parentLayout;
    public ProgressBar progressBar;
    public View dividerView;
    public TextView messageText;
    public ImageView downloadIcon;
    public ImageView lockIcon;
    public ImageView seeResultIcon;
    public LinearLayout lockedLayout;
    public LinearLayout shownLayout;
    private TextView freeText;
    public View itemView;
    public Activity activity;
    /**
     * The file this row is bound to, set by bindFileMeta; getAPIB, the see-result listener and the
     * download completion handler read it instead of the listener's captured itemMeta.
     */
    public Curriculam.File_meta fileMeta;
    public LinearLayout rootLayout;
    /**
     * Id of the download this row follows; the progress and completion callbacks ignore any event
     * whose id differs from it.
     */
    public long downloadId;
    /**
     * Set to this in the constructor and passed to the download manager when asking for progress
     * updates.
     */
    public eMedicozDownloadManager.SavedOfflineVideoCallBack downloadCallback;
    /**
     * Index of this row's entry in curriculumList; unlockNext uses itemPosition + 1 as the next
     * entry.
     */
    public int itemPosition;
    /**
     * Index of the bound file inside its entry's file_meta list.
     */
    public int fileIndex;
    /**
     * True for the last file of an entry: the divider is hidden and opening or starting it unlocks
     * the next entry.
     */
    public boolean isLastInGroup = false;
    public TextView itemCountText;
    public boolean isGroupStart;
    public SingleCourseData courseData;
    public View.OnClickListener clickListener;
    /**
     * The full curriculum list shared with the adapter; only read here, to check that a next entry
     * exists.
     */
    public ArrayList<Curriculam> curriculumList;
    /**
     * Told which entry index was unlocked so the list can redraw it.
     */
    public CourseUnlockListener courseListener;
    public Curriculam.File_meta pendingFileMeta;
    public String pendingTag = "";
    /**
     * Built with this holder as callback, so the API name passed to NetworkAPICall comes back
     * through getAPIB and SuccessCallBack.
     */
    public NetworkCall networkCall;
    /**
     * The view fields stay null until bindViews is called with the row's layout.
     */
    public CurriculumItemHolder(final Activity activity, final CourseUnlockListener courseListener,
                                SingleCourseData singleCourseData, ArrayList<Curriculam> curriculumList) {
        this.courseData = singleCourseData;
        this.activity = activity;
        downloadCallback = this;
        this.curriculumList = curriculumList;
        this.courseListener = courseListener;
        // NetworkCall receives the activity as context and this holder as the callback for
        // building requests and handling results.
        networkCall = new NetworkCall(this, activity);
    }


    /**
     * Records the next curriculum entry as unlocked for this course and tells the listener. Every
     * caller in this class passes true.
     */
    private void unlockNext(boolean isLastOfLast) {
        try {
            // Example: itemPosition 2 records "3" for the course id and calls onItemUnlocked(3).
            if (isLastOfLast) {
                // On the last entry, get(itemPosition + 1) throws IndexOutOfBoundsException; the
                // catch below swallows it, so nothing is unlocked.
                if (curriculumList.get(itemPosition + 1) != null) {
                    CourseLockedManager.addCourseLockStatus(courseData.getId(), "" + (itemPosition + 1), activity);
                    courseListener.onItemUnlocked(itemPosition + 1);
                }
            } else {
                if (curriculumList.get(itemPosition).getFile_meta().get(fileIndex + 1) != null) {

                    String fileid = "" + curriculumList.get(itemPosition).getFile_meta().get(fileIndex + 1).getId() + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the pre-test dialog from the fetched quiz model; its start button launches
     * the quiz.
     */
    private void showTestInfoDialog(final QuizModel quizModel) {

        // The layout is inflated with no parent because the Dialog becomes its container through
        // setContentView.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_basicinfo_quiz, null, false);

        // A tap outside closes the dialog without starting the test.
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(customView);
        // The dialog is shown before its views are filled; the views exist already, since
        // customView was inflated above.
        dialog.show();


        // Basic info holds the name, marking scheme, question count and time shown below.
        Quiz_Basic_Info basic_info = quizModel.getBasic_info();

        LinearLayout basicinfoquizdialogLL = (LinearLayout) customView.findViewById(R.id.basicInfoDialogLL);
        TextView quizTitleTV = (TextView) customView.findViewById(R.id.quizTitleTV);
        ImageView quizImageIV = (ImageView) customView.findViewById(R.id.quizImageIV);
        TextView marksCorrectValueTV = (TextView) customView.findViewById(R.id.marksCorrectValueTV);
        TextView marksWrongValueTV = (TextView) customView.findViewById(R.id.marksWrongValueTV);
        TextView marksTextValueTV = (TextView) customView.findViewById(R.id.marksTextValueTV);
        TextView numQuesValueTV = (TextView) customView.findViewById(R.id.numQuesValueTV);
        TextView quizTimeValueTV = (TextView) customView.findViewById(R.id.quizTimeValueTV);
        TextView remarksTV = (TextView) customView.findViewById(R.id.remarksTV);

        Button startQuizBtn = (Button) customView.findViewById(R.id.startQuizBtn);


        // The re_attempt flag is written by bindFileMeta when it binds a test row, true when the
        // user has an attempt recorded, and is read here to show the remarks text.
        if (SharedPreference.getInstance().getBoolean("re_attempt")) {
            remarksTV.setVisibility(View.VISIBLE);
        }

        quizTitleTV.setText(basic_info.getTest_series_name());

        marksCorrectValueTV.setText(basic_info.getMarks_per_question());
        marksWrongValueTV.setText(basic_info.getNegative_marking());
        numQuesValueTV.setText(basic_info.getTotal_questions());
        marksTextValueTV.setText(basic_info.getTotal_marks());

        quizTimeValueTV.setText(basic_info.getTime_in_mins());


        // The model is also stored as the button tag, although the listener below uses the
        // captured quizModel.
        startQuizBtn.setTag(quizModel);


        // Starting the test launches QuizActivity with the full model, unlocks the next entry if
        // this is the last file of its group, then closes the dialog.
        startQuizBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, QuizActivity.class);
                intent.putExtra("frag_type", "test_series");
                // The whole QuizModel goes into the intent, so QuizActivity can run without
                // fetching the test again.
                intent.putExtra("test_series", quizModel);
                intent.putExtra("Practice", "");
                activity.startActivity(intent);

                // Only the last file of an entry unlocks the next entry; starting an earlier test
                // in the group unlocks nothing.
                if (isLastInGroup) {
                    triggerUnlockNext(CurriculumItemHolder.this, true);
                }
                dialog.dismiss();
            }
        });


    }

    // ================ Network Call Back ========================


    @Override
    public Call<ResponseBody> getAPIB(String apiName, String methodName, WebInterface apiInterface) {
        // Builds the Retrofit call for the API name passed to NetworkAPICall; any other name falls
        // through and null is returned.
        Call<ResponseBody> call = null;
        switch (apiName) {


            // Request for one test series, sent when a test row's start or reload icon is tapped.
            case "courses/test_series/get_test_series_with_id":


                // The request carries the user id, the bound file's id as the test series id, and
                // the course id.
                UserEncryptionModel userModel = new UserEncryptionModel();
                userModel.setUser_id(Helper.getUserID());
                // the test of this row (the bound file), in its course
                userModel.setTest_series_id(fileMeta.getId());
                userModel.setId(courseData.getId());

                // The model is serialized to JSON and then encrypted before it is sent.
                Gson mapper = new Gson();
                String requestData = mapper.toJson(userModel);

                // The body is AES-encrypted JSON text under the JSON media type; the key and the
                // IV are both derived from Constent.tokenFromJNI().
                call = apiInterface.API_GET_COMPLETE_INFO_TEST_SERIES(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestData)));

                break;


        }
        // Null when the API name matched no case.
        return call;
    }

    /**
     * Handles a parsed server reply; the switch is on apiMethod, with the same name used when the
     * call was made.
     */
    @Override
    public void SuccessCallBack(JSONObject result, String apiMethod, String apiName, boolean fromServer) throws JSONException {


        Gson mapper = new Gson();
        // One Gson instance parses the reply's data object into model classes.
        switch (apiMethod) {


            case "courses/test_series/get_test_series_with_id":

                // Success is the string "true" in the status field; a missing field gives an empty
                // string and takes the else path.
                if (result.optString("status").equals("true")) {

                    // getJSONObject throws JSONException when data is missing or not an object,
                    // and this method declares that exception.
                    String jsonObj = result.getJSONObject("data").toString();
                    QuizModel quizModel = mapper.fromJson(jsonObj, QuizModel.class);

                    // The dialog opens only after a successful fetch, so a failed request never
                    // starts a test.
                    showTestInfoDialog(quizModel);
                } else {
                    // On failure, the auth code and message go to RetrofitResponse.GetApiData,
                    // which decides what the user sees.
                    RetrofitResponse.GetApiData(activity, result.optString("auth_code"), result.optString("message"));
                }

                break;


        }

    }

    /**
     * Network errors for this holder get no handling here, so a failed test fetch shows nothing in
     * the row.
     */
    @Override
    public void ErrorCallBack(String apiMethod, String apiName, String message) {


    }

    /**
     * Must run before bindFileMeta and bindClickListeners, which dereference these fields without
     * null checks.
     */
    public void bindViews(View itemView) {
        subParentLayout = itemView.findViewById(R.id.rl1);
        titleText = itemView.findViewById(R.id.fileTypeTV);
        typeIcon = itemView.findViewById(R.id.itemTypeimageIV);
        deleteIcon = itemView.findViewById(R.id.deleteIV);
        submainLayout = itemView.findViewById(R.id.submainLL);
        parentLayout = itemView.findViewById(R.id.parentLL);
        progressBar =  itemView.findViewById(R.id.downloadprogessPB);
        dividerView = itemView.findViewById(R.id.dividerId);
        messageText = itemView.findViewById(R.id.messageTV);
        downloadIcon = itemView.findViewById(R.id.downloadIV);
        seeResultIcon = itemView.findViewById(R.id.seeResultIV);
        itemCountText = itemView.findViewById(R.id.itemCountTV);
        lockedLayout = itemView.findViewById(R.id.lockedLL);
        shownLayout = itemView.findViewById(R.id.shownLL);
        lockIcon = itemView.findViewById(R.id.itemLockStatus);
        freeText = itemView.findViewById(R.id.freeTV);
        rootLayout = itemView.findViewById(R.id.subparentLL);
        // Kept so bindClickListeners can attach the row-wide tap handler.
        this.itemView = itemView;
        // A 5 px left inset for the row content.
        submainLayout.setPadding(5, 0, 0, 0);
        // Makes the download progress bar 1.5 times as tall without changing its layout size.
        progressBar.setScaleY(1.5f);
    }


    /**
     * Attaches every tap handler for a row that is free or in a bought course; bindFileMeta calls
     * it only in those cases. The pos and fileIndex arguments are not used inside.
     */
    public void bindClickListeners(final Curriculam.File_meta itemMeta, final int pos, final int fileIndex) {

        // A tap on the row opens a finished video download; tests are ignored because they are
        // started from deleteIcon.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!itemMeta.getFile().equals("test")) {
                    // Purchase is the string "1"; free files (tag "0") in an unbought course only
                    // get the buy-course toast here.
                    if (courseData.getIs_purchased().equals("1")) {
                        // Passing null makes openDownloadedFile look up the offline record itself.
                        openDownloadedFile(itemMeta, null);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.courseBuy), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        // The download icon acts on the offline record's request status: it starts, resumes,
        // retries, or opens the downloaded file.
        downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!itemMeta.getFile().equals("test")) {
                    // Unlike a row tap, downloading is also allowed for free files (tag "0") in an
                    // unbought course.
                    if (courseData.getIs_purchased().equals("1") || (itemMeta.getTag().equalsIgnoreCase("0"))) {
                        // The offline record is keyed by file id, file type, and course id; null
                        // means this file was never queued.
                        offlineData data = eMedicozDownloadManager.getOfflineDataIds(itemMeta.getId(), itemMeta.getFile(), activity, courseData.getId());
                        // A record without a cached request gets it from the Fetch instance by its
                        // stored download id.
                        if (data != null)
                            if (data.getRequestInfo() == null) {
                                data.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(data.getDownloadid()));

                            }


                        // All four status views are hidden first; each branch shows only what its
                        // state needs. For statuses 900 and 901 they stay hidden after the toast.
                        progressBar.setVisibility(View.GONE);
                        deleteIcon.setVisibility(View.GONE);
                        messageText.setVisibility(View.GONE);
                        downloadIcon.setVisibility(View.GONE);
                        // The branches below run in order: a record with request info, no record
                        // at all, then a record whose request still cannot be found.
                        if (data != null && data.getRequestInfo() != null) {

                            // 900 and 901 are pending and downloading (see the status comment
                            // above updateprogressUI), so a second tap only shows a toast.
                            if ((data.getRequestInfo().getStatus() == 901) || (data.getRequestInfo().getStatus() == 900)) {
                                Toast.makeText(activity, R.string.file_download_in_progress, Toast.LENGTH_SHORT).show();
                            } else if (data.getRequestInfo().getStatus() == 902) {
                                messageText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                downloadIcon.setVisibility(View.GONE);
                                deleteIcon.setVisibility(View.VISIBLE);
                                messageText.setText(R.string.download_pending);
                                // downloadId must be set before registering so the callbacks pass
                                // this row's id check.
                                downloadId = data.getDownloadid();
                                // Resume uses the request info's id, while retry below uses the
                                // stored download id.
                                eMedicozDownloadManager.getFetchInstance().resume(data.getRequestInfo().getId());


                                // From here on, updateprogressUI and updateUIforDownloadedVideo
                                // redraw this row for the download.
                                eMedicozDownloadManager.getInstance().downloadProgressUpdate(data.getDownloadid(), downloadCallback);
                            } else if (data.getRequestInfo().getStatus() == 904) {
                                messageText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                downloadIcon.setVisibility(View.GONE);
                                deleteIcon.setVisibility(View.VISIBLE);
                                messageText.setText(R.string.download_pending);
                                downloadId = data.getDownloadid();
                                // 904 is the error state; the download is retried and its progress
                                // followed like a resume.
                                eMedicozDownloadManager.getFetchInstance().retry(data.getDownloadid());
                                eMedicozDownloadManager.getInstance().downloadProgressUpdate(data.getDownloadid(), downloadCallback);
                            } else if (data.getRequestInfo().getStatus() == 903) {
                                // For 903 the row is drawn as downloaded (eye icon, delete
                                // visible) and the file is opened right away.
                                messageText.setText(R.string.downloaded_offline);
                                progressBar.setVisibility(View.GONE);
                                downloadIcon.setVisibility(View.VISIBLE);
                                downloadIcon.setImageResource(R.mipmap.eye_on);
                                deleteIcon.setVisibility(View.VISIBLE);
                                // The already loaded record is passed in, so openDownloadedFile
                                // does not query it again.
                                openDownloadedFile(itemMeta, data);

                            }
                        } else if (data == null) {
                            // No record exists: the row shows pending while a new download request
                            // is created.
                            messageText.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.VISIBLE);
                            downloadIcon.setVisibility(View.GONE);
                            deleteIcon.setVisibility(View.VISIBLE);
                            messageText.setText(R.string.download_pending);

                            // The file name is the last path segment of the URL-decoded link, e.g.
                            // ".../media/lesson%201.mp4" gives "lesson 1.mp4".
                            String downloadUrl = itemMeta.getLink();
                            // Zero stands for "no request created"; it stays zero if the call
                            // below throws.
                            long id = 0;
                            try {
                                // The request is stored under the file id, type, and course id,
                                // which is how getOfflineDataIds finds it later.
                                id = eMedicozDownloadManager.getInstance().createNewDownloadRequest(activity, itemMeta.getId(), itemMeta.getLink(), URLDecoder.decode(downloadUrl, "UTF-8").split("/")[downloadUrl.split("/").length - 1], itemMeta.getFile(), courseData.getId());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A non-zero id is kept and followed for progress; zero puts the row
                            // back to its plain download icon.
                            if (id != 0) {
                                downloadId = id;
                                eMedicozDownloadManager.getInstance().downloadProgressUpdate(id, downloadCallback);
                            } else {
                                // Undoes the pending state drawn above so the user can tap again.
                                progressBar.setVisibility(View.GONE);
                                downloadIcon.setVisibility(View.VISIBLE);
                                deleteIcon.setVisibility(View.GONE);
                            }
                        } else if (data.getRequestInfo() == null) {
                            // The record exists but its request was not found earlier; one more
                            // lookup is tried.
                            data.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(data.getDownloadid()));
                            if (data.getRequestInfo() != null) {
                                // If found, the same listener runs again and the request is
                                // handled by its status branch above.
                                downloadIcon.performClick();
                            } else {
                                // Without request info the record cannot be resumed, retried, or
                                // opened.
                                Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();

                            }
                        }


                    } else {
                        Toast.makeText(activity, activity.getString(R.string.courseBuy), Toast.LENGTH_SHORT).show();

                    }


                }
            }
        });

        // For tests this icon starts (or restarts) the test series
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception raised while handling this tap is caught and dropped.
                try {
                    // For downloadable files this icon deletes the download after confirmation.
                    if (!itemMeta.getFile().equals("test")) {
                        showDeleteConfirm(itemMeta, activity, "Delete Download", "Are you sure you want to delete the download?");
                    } else {
                        // Tests run when the course is bought or the test is free (tag "0").
                        if(courseData.getIs_purchased().equals("1") || (itemMeta.getTag().equals("0"))) {

                            // Starts the test fetch; getAPIB builds the request from the current
                            // fileMeta and SuccessCallBack opens the info dialog.
                            networkCall.NetworkAPICall("courses/test_series/get_test_series_with_id", "", true);

                        }else {
                            Toast.makeText(activity, "Please buy course before start Test Series", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {

                }
            }
        });


        // Even an empty listener makes the layout clickable, so taps on it are consumed there and
        // do nothing.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The result icon is wired only for test rows; it needs a bought course and a recorded
        // attempt.
        if (itemMeta.getFile().equals("test")){
            seeResultIcon .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The attempt status comes from the bound fileMeta, and an empty string means
                    // no attempt.
                    if(courseData.getIs_purchased().equals("1") && !TextUtils.isEmpty(fileMeta.isIs_user_attemp())){

                        Intent intent = new Intent(activity, QuizActivity.class);
                        intent.putExtra("frag_type", "resultscreen");
                        // The attempt status is passed on as the status extra for the result
                        // screen.
                        intent.putExtra("status", fileMeta.isIs_user_attemp());
                        intent.putExtra("Practice", "");
                        activity.startActivity(intent);
                    }else {
                        Toast.makeText(activity, "Please buy course before start Test Series", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    /**
     * Confirms and then deletes this file's offline download, resetting the row to its
     * not-downloaded look.
     */
    public void showDeleteConfirm(final Curriculam.File_meta itemMeta, final Activity activity, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        // Yes removes the offline record by file id, type, and course id; No only closes the
        // dialog.
        builder.setTitle(title).setMessage(msg).setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The record is removed before the views are reset, so the next download tap finds
                // no record and starts a new request.
                eMedicozDownloadManager.removeOfflineData(itemMeta.getId(), itemMeta.getFile(), activity, courseData.getId());

                // Resets the row to its not-downloaded look: download icon shown, progress cleared
                // and hidden, message and delete hidden.
                downloadIcon.setVisibility(View.VISIBLE);
                downloadIcon.setImageResource(R.mipmap.download_download);
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
                messageText.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.GONE);

            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // The title is centered after show(), once the dialog's views exist.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The framework's alertTitle view is found by resource name to change its gravity.
        int textViewId = activity.getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView tv = (TextView) alertDialog.findViewById(textViewId);
        tv.setGravity(Gravity.CENTER);
        tv = (TextView) alertDialog.findViewById(textViewId);
        tv.setGravity(Gravity.CENTER);
    }

    /**
     * Fills the row for one file and sets its lock state; bindViews must have run. For a
     * downloadable row it also reads any offline record to restore the download state.
     */
    public void bindFileMeta(Curriculam.File_meta itemMeta, int pos, int fileIndex, boolean isLastInGroup, boolean isGroupStart, String courseTag) {
        // These fields are stored first because the listeners, callbacks and unlockNext read them
        // later.
        fileMeta = itemMeta;
        itemPosition = pos;
        this.fileIndex = fileIndex;
        this.isLastInGroup = isLastInGroup;
        this.isGroupStart = isGroupStart;
        titleText.setText(itemMeta.getTitle());
        // The free label is shown only when the course tag is "0"; any other course tag hides it.
        if (courseTag.equals("0")) {
            try {
                // Inside a course tagged "0", only files tagged "0" get the red free text; a
                // missing tag is caught and ignored.
                if (itemMeta.getTag().equals("0")) {
                    freeText.setText(activity.getResources().getString(R.string.free));
                    freeText.setTextColor(activity.getResources().getColor(R.color.notification_red));
                }
            } catch (Exception e) {

            }
        } else {
            freeText.setVisibility(View.GONE);
        }

        // The last file of a group has no divider under it.
        if (isLastInGroup)
            dividerView.setVisibility(View.GONE);
        else
            dividerView.setVisibility(View.VISIBLE);

        // The icon follows the file type string; unknown types get the generic course icon.
        switch (itemMeta.getFile()) {

            case "ppt":
                typeIcon.setImageResource(R.mipmap.ppt);
                break;
            case "doc":
                typeIcon.setImageResource(R.mipmap._doc_quiz);
                break;
            case "test":
                typeIcon.setImageResource(R.mipmap.test);
                break;
            case "video":
                typeIcon.setImageResource(R.mipmap.play_);
                break;
            case "pdf":
                typeIcon.setImageResource(R.mipmap.pdf_);
                break;
            case "epub":
                typeIcon.setImageResource(R.mipmap.epub);
                break;
            default:
                typeIcon.setImageResource(R.mipmap.courses_blue);
                break;


        }


        // Test rows get start or reload controls instead of download controls.
        if (itemMeta.getFile().equalsIgnoreCase("test")){

            // A paid test (tag "1") in an unbought course stays locked, and no listeners are
            // bound.
            if (itemMeta.getTag().equalsIgnoreCase("1") && (courseData.getIs_purchased().equalsIgnoreCase("0"))) {

                submainLayout.setOnClickListener(null);
            } else if (itemMeta.getTag().equalsIgnoreCase("0") || courseData.getIs_purchased().equalsIgnoreCase("1")) {
                // Unlocked: the lock overlay is hidden and the unlock icon set before listeners
                // are attached.
                lockedLayout.setVisibility(View.GONE);
                lockIcon.setImageResource(R.drawable.ibt_unlock);

                // Listeners are attached only for unlocked rows, so a locked row responds to none
                // of these icons.
                bindClickListeners(itemMeta, pos, fileIndex);

                // A recorded attempt shows the result icon and turns the start icon into a reload
                // icon with 13 px padding.
                if (!TextUtils.isEmpty(fileMeta.isIs_user_attemp())) {
                    subParentLayout.setVisibility(View.VISIBLE);
                    seeResultIcon.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    deleteIcon.setImageResource(R.mipmap.reload);
                    // Written to shared preferences for the info dialog; each bind of a test row
                    // overwrites it, so the last test bound sets its value.
                    SharedPreference.getInstance().putBoolean("re_attempt",true);
                    deleteIcon.setPadding(13,13,13,13);
                }else {
                    subParentLayout.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    deleteIcon.setImageResource(R.mipmap.start3);
                    // No attempt: the start icon with no padding, and re_attempt is stored as
                    // false.
                    SharedPreference.getInstance().putBoolean("re_attempt",false);
                    deleteIcon.setPadding(0,0,0,0);
                }
            }


        }else {


            // Same lock rule as for tests: tag "1" in an unbought course leaves the row locked.
            if (itemMeta.getTag().equalsIgnoreCase("1") && (courseData.getIs_purchased().equalsIgnoreCase("0"))) {
                submainLayout.setOnClickListener(null);
            } else if (itemMeta.getTag().equalsIgnoreCase("0") || courseData.getIs_purchased().equalsIgnoreCase("1")) {
                // Unlocked downloadable row: lock hidden, content shown, listeners attached, then
                // download state restored.
                lockedLayout.setVisibility(View.GONE);
                lockIcon.setImageResource(R.drawable.ibt_unlock);
                subParentLayout.setVisibility(View.VISIBLE);
                // Listeners are attached before the status views are set, so a tap always finds
                // its handlers.
                bindClickListeners(itemMeta, pos, fileIndex);
                // The stored record for this file decides which download state is drawn.
                offlineData data = eMedicozDownloadManager.getOfflineDataIds(itemMeta.getId(), itemMeta.getFile(), activity, courseData.getId());

                // All status views are hidden first; the matching branch shows only what its state
                // needs.
                downloadIcon.setImageResource(R.mipmap.download_download);
                progressBar.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
                // With no record, or no request found for it, control falls through to the plain
                // download-icon state at the end.
                if (data != null) {
                    // Fetches the request from the Fetch instance when the record has none cached.
                    if (data.getRequestInfo() == null) {
                        data.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(data.getDownloadid()));
                    }

                    if (data.getRequestInfo() != null) {
                        // The bar is shown only while progress is under 100, e.g. 40 shows it and
                        // 100 hides it.
                        progressBar.setVisibility(data.getRequestInfo().getProgress() < 100 ? View.VISIBLE : View.GONE);
                        // 901, or 900 under 100 percent, is drawn as pending and followed for
                        // progress again.
                        if ((data.getRequestInfo().getStatus() == 901) ||
                                (data.getRequestInfo().getStatus() == 900
                                        && data.getRequestInfo().getProgress() < 100)) {

                            downloadIcon.setVisibility(View.GONE);
                            deleteIcon.setVisibility(View.VISIBLE);
                            messageText.setText(R.string.download_pending);


                            // Re-registering here lets a row bound while a download runs keep
                            // receiving updates.
                            downloadId = data.getDownloadid();
                            eMedicozDownloadManager.getInstance().downloadProgressUpdate(data.getDownloadid(), downloadCallback);
                        } else if (data.getRequestInfo().getStatus() == 903
                                && data.getRequestInfo().getProgress() == 100) {
                            // 903 at 100 percent is the downloaded state: eye icon and delete
                            // shown.
                            messageText.setText(R.string.downloaded_offline);
                            progressBar.setVisibility(View.GONE);
                            downloadIcon.setVisibility(View.VISIBLE);
                            downloadIcon.setImageResource(R.mipmap.eye_on);
                            deleteIcon.setVisibility(View.VISIBLE);
                        } else if (data.getRequestInfo().getStatus() == 902
                                && data.getRequestInfo().getProgress() < 100) {
                            // 902 under 100 percent: the bar holds the saved progress, with a
                            // pause icon and paused text.
                            progressBar.setProgress(data.getRequestInfo().getProgress());
                            deleteIcon.setVisibility(View.VISIBLE);
                            downloadIcon.setVisibility(View.VISIBLE);
                            downloadIcon.setImageResource(R.mipmap.download_pause);
                            messageText.setText(R.string.download_pasued);
                        } else if (data.getRequestInfo().getStatus() == 904
                                && data.getRequestInfo().getProgress() < 100) {
                            // 904 under 100 percent: error text, the saved progress, and a reload
                            // icon.
                            messageText.setText(R.string.error_in_downloading);
                            deleteIcon.setVisibility(View.VISIBLE);
                            progressBar.setProgress(data.getRequestInfo().getProgress());
                            downloadIcon.setVisibility(View.VISIBLE);
                            downloadIcon.setImageResource(R.mipmap.download_reload);
                        }
                        // Inside this block the request info is never null, so the message is
                        // shown for every state, and a state that matched no branch keeps its old
                        // text.
                        messageText.setVisibility(data.getRequestInfo() != null ? View.VISIBLE : View.GONE);
                        // The return skips the fallback below, which would show the plain download
                        // icon.
                        return;
                    }
                }
                // Reached with no record or no request: only the download icon is shown.
                progressBar.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A static entry point that forwards to the private unlockNext; the quiz dialog's start button
     * calls it.
     */
    public static void triggerUnlockNext(CurriculumItemHolder curriculumItemHolder, boolean isLastOfLast) {
        curriculumItemHolder.unlockNext(isLastOfLast);
    }

    /**
     * Opens a finished download; only videos are handled, and other file types do nothing.
     */
    public void openDownloadedFile(Curriculam.File_meta itemMeta,
                                   offlineData data) {
        // With null data the offline record is looked up by file id, type, and course id.
        if (data == null)
            data = eMedicozDownloadManager.getOfflineDataIds(itemMeta.getId(), itemMeta.getFile(), activity, courseData.getId());


        // The request is fetched when the record has none cached, so its status can be checked.
        if (data != null && data.getRequestInfo() == null) {
            data.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(data.getDownloadid()));
        }

        // Only status 903 opens the file; any other status, or a missing record, makes the tap do
        // nothing.
        if (data != null && data.getRequestInfo() != null && data.getRequestInfo().getStatus() == 903) {
            switch (itemMeta.getFile()) {
                case "video":
                    // The video path is the app's files directory plus the record's link, e.g.
                    // files dir + "/" + "lesson.mp4".
                    Helper.GoToVideoActivity(activity, activity.getFilesDir() + "/" + data.getLink(), "stream");
                    // Watching the last video of a group unlocks the next curriculum entry.
                    if (isLastInGroup) {
                        unlockNext(true);
                    }
                    break;
            }
        }
    }

    // On Successfull Download
    @Override
    public void updateUIforDownloadedVideo(RequestInfo downloadRequest, long downloadId) {
        // Only this row's download may change its views; events for other ids are ignored.
        if (this.downloadId == downloadId) {
            // All views are hidden, then the downloaded state is drawn: message, eye icon, and
            // delete.
            progressBar.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(R.string.downloaded_offline);
            downloadIcon.setVisibility(View.VISIBLE);
            downloadIcon.setImageResource(R.mipmap.eye_on);
            deleteIcon.setVisibility(View.VISIBLE);
            try {
                // Saves the offline record with the decoded file name (last path segment), the
                // request id, and the course id, as createNewDownloadRequest did when queuing.
                eMedicozDownloadManager.addOfflineDataIds(fileMeta.getId(), (URLDecoder.decode(fileMeta.getLink(), "UTF-8")).
                        split("/")[fileMeta.getLink().split("/").length - 1], activity, false,
                        true, fileMeta.getFile(), downloadRequest.getId(), courseData.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The progress bar was already hidden above, so this check does not change it.
            if (progressBar.getVisibility() != View.GONE)
                progressBar.setVisibility(View.GONE);
        }
    }

    // Status codes: 900 pending, 901 downloading, 904 error, 905 reset to not downloaded
    @Override
    public void updateprogressUI(Integer progress, int status, long downloadId) {
        // Progress events for other rows' downloads are ignored.
        if (this.downloadId == downloadId) {
            // Everything is hidden first, then the bar and message are shown; each status branch
            // adjusts them from there.
            progressBar.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            // Statuses with no branch here (such as 902 or 903) keep the bar and message visible
            // with the message's existing text.
            if (status == 900) {
                downloadIcon.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.VISIBLE);
                messageText.setText(R.string.download_pending);
            } else if (status == 905) {
                // 905 returns the row to the not-downloaded look: bar and message hidden, download
                // icon restored.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.VISIBLE);
                downloadIcon.setImageResource(R.mipmap.download_download);
                deleteIcon.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
            } else if (status == 904) {
                // On error the reload icon is shown so a tap retries through the download
                // listener.
                downloadIcon.setImageResource(R.mipmap.download_reload);
                downloadIcon.setVisibility(View.VISIBLE);
                deleteIcon.setVisibility(View.VISIBLE);
                messageText.setText(R.string.error_in_downloading);
            } else if (status == 901) {
                downloadIcon.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.VISIBLE);
                // Example: progress 42 shows "Downloading...42%", and progress 0 still shows the
                // pending text.
                if (progress.intValue() > 0) {
                    messageText.setText("Downloading..." + progress + "%");
                } else {
                    messageText.setText(R.string.download_pending);
                }
            }
            // Runs for every status, after the branch above.
            progressBar.setProgress(progress.intValue());
        }
    }
}
