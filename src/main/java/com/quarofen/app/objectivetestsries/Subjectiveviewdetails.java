/*
 * Shows one subjective test, loaded from the Quiz_Basic_Info passed as the "data" extra, and lets
 * the student hand in an answer sheet. onCreate fills the header and starts an AES-encrypted
 * Retrofit request whose callback fills the question paper, model answer, question/answer, checked
 * sheet and own answer lists. The test's state string ("", "0", "1", "2") decides which cards and
 * button texts appear. Handing in runs through a dialog: a gallery or PDF pick passes runtime
 * permission checks before a picker opens, and picked images are compressed and merged into one
 * PDF by CreatePdf, whose path reaches onResult and becomes the single entry of selectedFiles.
 * selectedFiles goes to s3Uploader, whose onS3UploadData result is sent to the server by
 * submitAnswers; on success the state becomes "0" and the test data is fetched again.
 */
package com.quarofen.app.objectivetestsries;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Courses.quiz.Quiz_Basic_Info;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.objectivetestsries.imagePicker.ImageModel;
import com.quarofen.app.objectivetestsries.imagePicker.ImagesActivity;
import com.quarofen.app.objectivetestsries.model.ImageToPDFOptions;
import com.quarofen.app.objectivetestsries.pojo.Datum;
import com.quarofen.app.objectivetestsries.pojo.QuestionSet;
import com.quarofen.app.objectivetestsries.pojo.Questions;
import com.quarofen.app.objectivetestsries.utils.CreatePdf;
import com.quarofen.app.objectivetestsries.utils.FileUtils;
import com.quarofen.app.objectivetestsries.utils.ImageUtils;
import com.quarofen.app.objectivetestsries.utils.StringUtils;

import com.google.gson.Gson;
import app.study.common.FileUtils2;
import app.course.curriculum.view.ProgressDialog2;
import app.listener.StatusListener;
import app.testseries.adapters.AnswerPaperAdapter;
import app.testseries.adapters.MediaFileAdapter;
import app.testseries.adapters.QuestionAnsAdapter;
import app.testseries.adapters.QuestionSetAdapter;
import app.testseries.adapters.SolutionAdapter;
import app.ui.reorder.DragStartListener;
import app.ui.reorder.ImageListAdapter;
import app.ui.reorder.ItemClickListener;
import app.ui.reorder.ItemTouchCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ties together the callbacks of the upload task (onS3UploadData), of the PDF result (onResult),
 * of the reorderable image grid (onItemClick, onStartDrag) and of the network helper; the network
 * helper callbacks and onDismiss are empty.
 */
public class Subjectiveviewdetails extends AppCompatActivity implements NetworkCall.MyNetworkCallBack, AmazonCallBack, StatusListener, ItemClickListener, DragStartListener {

    private static final String TAG = "SubTest";


    /**
     * Replaced by a fresh instance on every call of uploadSelectedFiles, which passes it this
     * activity twice and progressBar.
     */
    public s3ImageUploading s3Uploader;
    /**
     * selectedFiles holds what will be uploaded: the one generated PDF in image mode, or every
     * picked PDF in PDF mode. addPdfFile makes pdfFiles refer to the same list object, so both
     * names then share one list.
     */
    public ArrayList<MediaFile> selectedFiles, pdfFiles;
    public QuestionSetAdapter questionPaperAdapter;
    public QuestionAnsAdapter questionAnswerAdapter;
    public SolutionAdapter solutionAdapter;
    public AnswerPaperAdapter myAnswerAdapter;
    public MediaFileAdapter chosenFileAdapter;
    public Button uploadButton;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Read once from the intent; its id tags every MediaFile and request, and its state is
     * rewritten to "0" after a successful submission so the layout and the refetch use the new
     * value.
     */
    public Quiz_Basic_Info testInfo;
    public WebView introductionDesc;
    public CardView mySubmissionCard, solutionCard;
    public TextView subtitleView, titleView, submitDateView, percentageView, testTitle, totalQuestions, totalMarks, startDate, endDate, introductionHead, introductionTitle;
    public SharedPreferences prefs;
    public RecyclerView solutionList, checkedSheetList, questionPaperList, questionAnswerList, modelAnswerList, myAnswerSheetList;
    public ArrayList<ImageModel> selectedImages;
    public ProgressBar progressBar;
    public CardView questionAnswerCard, questionPaperCard, modelAnswerCard;
    public Questions questions;
    public TextView questionCountView;
    public ImageView backIcon;
    public ProgressDialog2 progressDialog;
    public LinearLayout showResultLayout, answerSheetLayout, checkAnswerSheetLayout;
    public AppBarLayout appBar;
    public CircleImageView thumbnailImage;

    /**
     * PDF settings, home folder, page-number style and page colour are all rebuilt by
     * initPdfOptions from shared preferences and read later by generatePdf.
     */
    private ImageToPDFOptions mPdfOptions;
    private String mHomePath, mPath;
    private FileUtils mFileUtils;
    private String mPageNumStyle;
    private int mPageColor;

    private static final int READ_STORAGE_PERMISSION = 4000;
    private int PERMISSION_TYPE = 0;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionList;
    public final int permissionRequestCode = 123;
    /**
     * Static, so every instance of this activity shares it. initPdfOptions and the dialog's close
     * button clear it; the submit button refills it with one compressed JPEG path per picked
     * image, in selection order, just before generatePdf reads it.
     */
    public static ArrayList<String> selectedImagePaths = new ArrayList<>();


    private static final ArrayList<String> mUnarrangedImagesUri = new ArrayList<>();


    /**
     * Request code of the WRITE_EXTERNAL_STORAGE-only request in requestLegacyWritePermission;
     * onRequestPermissionsResult acts on permissionRequestCode alone, so an answer for this code
     * goes on to super.
     */
    private static final int LEGACY_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 456;
    private static final String[] LEGACY_WRITE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Set to 3 by both pick cards of the submit dialog through setStoragePermissionType;
     * proceedWithStorage and the permission result continue towards a picker only when it equals
     * 3.
     */
    private int STORAGE_PERMISSION_TYPE = 0;

    public final ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * fromSubmitDialog and pickPdfMode are set by the dialog's pick cards before the permission
     * check and read afterwards by proceedWithStorage and the submit button, so they carry the
     * user's choice across the asynchronous permission prompt. pickPdfMode reflects the last pick
     * card tapped.
     */
    public boolean fromSubmitDialog = false;
    public boolean pickPdfMode = false;


    /**
     * submitDialog is dismissed after a successful submission; chosenDataList lives inside that
     * dialog and is filled by onActivityResult and addPdfFile, so those rely on openSubmitDialog
     * having run first.
     */
    public AlertDialog submitDialog;
    public  RecyclerView chosenDataList;

    public String selectedFilePath = null;

    /**
     * Counts permission rounds that had at least one denial. It is never reset while the activity
     * lives, so the second denied round and every later one show the denied-permission dialog
     * instead of asking again.
     */
    private int multiplePermissionCounter = 0;

    /**
     * Order matters here: testInfo is read before any header view is filled, and initPdfOptions
     * needs prefs, which is assigned just above its call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);

        setContentView(R.layout.activity_subjectiveviewdetails);

        pdfFiles = new ArrayList<>();
        selectedImages = new ArrayList<>();
        selectedFiles = new ArrayList<>();


        if (getIntent() != null) {
            testInfo = (Quiz_Basic_Info) getIntent().getSerializableExtra("data");
        }

        showResultLayout = findViewById(R.id.showresultpec);
        submitDateView = findViewById(R.id.submitdate);
        titleView = findViewById(R.id.title);
        checkAnswerSheetLayout = findViewById(R.id.checkanswersheet);
        percentageView = findViewById(R.id.percentage);
        answerSheetLayout = findViewById(R.id.answersheet);
        solutionList = findViewById(R.id.solutionrec);
        checkedSheetList = findViewById(R.id.checkedsheetrec);
        myAnswerSheetList = findViewById(R.id.myanssersheetrec);
        solutionCard = findViewById(R.id.solutioncard);
        thumbnailImage = findViewById(R.id.cirle_imageview);
        backIcon = findViewById(R.id.ibt_toolbar_back);
        uploadButton = findViewById(R.id.uploadanswer);
        mySubmissionCard = findViewById(R.id.mysubmittion);
        progressBar = findViewById(R.id.newpostprogress);
        appBar = findViewById(R.id.appbar);
        questionAnswerCard = findViewById(R.id.queAnsCrd);
        // The three content cards start hidden; the fetch callback shows each one only when the
        // response has items for it.
        questionAnswerCard.setVisibility(View.GONE);
        questionPaperCard = findViewById(R.id.quePprCrd);
        questionPaperCard.setVisibility(View.GONE);
        modelAnswerCard = findViewById(R.id.modAnsCrd);
        modelAnswerCard.setVisibility(View.GONE);
        questionCountView = findViewById(R.id.question_count);

        testTitle = findViewById(R.id.testtitle);
        totalQuestions = findViewById(R.id.totalquestion);
        totalMarks = findViewById(R.id.totalmarks);
        startDate = findViewById(R.id.startdate);
        endDate = findViewById(R.id.enddate);
        introductionHead = findViewById(R.id.introductionhead);
        introductionTitle = findViewById(R.id.introductiontitle);
        introductionHead.setVisibility(View.GONE);
        introductionTitle.setVisibility(View.GONE);
        introductionDesc = findViewById(R.id.introductiondesc);
        introductionDesc.setBackgroundColor(getResources().getColor(R.color.white));
        questionAnswerList = findViewById(R.id.questionansrec);
        questionPaperList = findViewById(R.id.questionpaperrec);
        modelAnswerList = findViewById(R.id.modelanswerrec);
        // Not cancelable, so while a request runs the user waits for the dismissProgress call in
        // that request's callback.
        progressDialog = new ProgressDialog2(this);
        progressDialog.setCancelable(false);
        progressBar.setScaleY(1);
        progressBar.setVisibility(View.GONE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        initPdfOptions();


        titleView.setText(testInfo.getTest_series_name());







        // Any exception while loading the test image falls back to the placeholder drawable.
        try {
            Helper.setThumbnailImage(Subjectiveviewdetails.this, testInfo.getImage(), getResources().getDrawable(R.mipmap.thumbnail_placeholder), thumbnailImage);
        } catch (Exception e) {
            thumbnailImage.setImageDrawable(getResources().getDrawable(R.mipmap.thumbnail_placeholder));
        }




        // start_date and end_date are parsed as epoch milliseconds. If either is missing or not a
        // number, the exception is swallowed before any setText, so both date views keep their
        // layout text.
        try {
            long startDateValue = Long.parseLong(testInfo.getStart_date());
            long endDateValue = Long.parseLong(testInfo.getEnd_date());

            Calendar calendarStart = Calendar.getInstance(Locale.ENGLISH);
            Calendar calendarEnd = Calendar.getInstance(Locale.ENGLISH);
            calendarStart.setTimeInMillis(startDateValue);
            calendarEnd.setTimeInMillis(endDateValue);

            Date timeStart = calendarStart.getTime();
            Date timeEnd = calendarEnd.getTime();

            // The Calendar is built with Locale.ENGLISH, but the text comes from the
            // device-default DateFormat, so wording and order follow the device locale.
            String startDateText = DateFormat.getDateTimeInstance().format(timeStart);
            String endDateText = DateFormat.getDateTimeInstance().format(timeEnd);

            startDate.setText(startDateText);
            endDate.setText(endDateText);
        } catch (Exception ignored) {

        }

        backIcon.setOnClickListener(v -> finish());

        // The request is only enqueued here; Retrofit delivers its callback on the main thread
        // later, so the state switch below is applied before any fetched content appears.
        fetchQuestionsFromServer(testInfo.getId(), testInfo.getState());

        // Maps the server state to the screen. For "" the upload button reads "Upload Answer
        // Sheet" and the submission card is hidden; for "0" and "1" the submission card shows and
        // the button carries a status text; for "2" the button is hidden and the app bar and
        // checked-sheet layout show. Any other value leaves the layout defaults.
        switch (testInfo.getState()) {
            case "":
                appBar.setVisibility(View.GONE);
                uploadButton.setVisibility(View.VISIBLE);
                mySubmissionCard.setVisibility(View.GONE);
                uploadButton.setClickable(true);
                uploadButton.setText("Upload Answer Sheet");
                backIcon.setVisibility(View.VISIBLE);
                solutionCard.setVisibility(View.GONE);
                break;
            case "0":
                appBar.setVisibility(View.GONE);
                mySubmissionCard.setVisibility(View.VISIBLE);
                uploadButton.setClickable(false);
                uploadButton.setText("Copy Submitted");
                uploadButton.setVisibility(View.VISIBLE);
                backIcon.setVisibility(View.VISIBLE);
                solutionCard.setVisibility(View.GONE);
                checkAnswerSheetLayout.setVisibility(View.GONE);
                break;
            case "1":
                appBar.setVisibility(View.GONE);
                mySubmissionCard.setVisibility(View.VISIBLE);
                uploadButton.setClickable(false);
                uploadButton.setText("Copy Forwarded To Teacher for Cheaking");
                backIcon.setVisibility(View.VISIBLE);
                uploadButton.setVisibility(View.VISIBLE);
                solutionCard.setVisibility(View.GONE);
                checkAnswerSheetLayout.setVisibility(View.GONE);
                break;
            case "2":
                appBar.setVisibility(View.VISIBLE);
                mySubmissionCard.setVisibility(View.VISIBLE);
                uploadButton.setClickable(true);
                uploadButton.setVisibility(View.GONE);
                uploadButton.setText("See Result");
                backIcon.setVisibility(View.VISIBLE);
                solutionCard.setVisibility(View.GONE);
                checkAnswerSheetLayout.setVisibility(View.VISIBLE);
                break;
        }

        // A no-op listener still makes the app bar clickable, so taps on it are taken there.
        appBar.setOnClickListener(v -> {});
        testTitle.setText(testInfo.getTest_series_name());
        // Produces labels such as "Question: 20" and "Marks : 50" from the raw values.
        totalQuestions.setText(new StringBuilder().append("Question: ").append(testInfo.getTotal_questions()).toString());
        totalMarks.setText(new StringBuilder().append("Marks : ").append(testInfo.getTotal_marks()).toString());
        Helper.showWebData(Subjectiveviewdetails.this, Helper.getHtmlUpdatedData(testInfo.getDescription().trim()), introductionDesc);


        // Only state "" has an effect here, because hideAppBarForStatus acts solely on 3; the
        // calls for "0", "1" and "2" leave the app bar as the switch set it.
        if (testInfo != null) {
            if (testInfo.getState().equalsIgnoreCase("")) {
                hideAppBarForStatus(3);
            } else if (testInfo.getState().equalsIgnoreCase("0")) {
                hideAppBarForStatus(0);
            } else if (testInfo.getState().equalsIgnoreCase("1")) {
                hideAppBarForStatus(1);
            } else if (testInfo.getState().equalsIgnoreCase("2")) {
                hideAppBarForStatus(2);
            }
        }

        // For state "" every tap starts from empty image and file lists and fresh PDF options
        // before the dialog opens. State "2" shows an error toast, and "0" or "1" do nothing in
        // this listener.
        uploadButton.setOnClickListener(v -> {

            if (testInfo.getState().equalsIgnoreCase("")) {
                selectedImages = new ArrayList<>();
                selectedFiles = new ArrayList<>();
                initPdfOptions();
                openSubmitDialog();

            } else if (testInfo.getState().equalsIgnoreCase("2")) {
                Toast.makeText(Subjectiveviewdetails.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

            }
        });


    }


    /**
     * Rebuilds the PDF options from preferences with fixed fallbacks (border 0, compression
     * quality "30", page size "A4", zero margins, no password, no watermark) and clears the shared
     * image path list. Because of that clearing it has to run before the submit button fills
     * selectedImagePaths, never between filling and generatePdf.
     */
    private void initPdfOptions() {
        mPdfOptions = new ImageToPDFOptions();
        mPdfOptions.setBorderWidth(prefs.getInt("Image_border_text", 0));
        mPdfOptions.setQualityString(Integer.toString(prefs.getInt("DefaultCompression", 30)));
        mPdfOptions.setPageSize(prefs.getString("DefaultPageSize", "A4"));
        mPdfOptions.setPasswordProtected(false);
        mPdfOptions.setWatermarkAdded(false);
        selectedImagePaths.clear();

        // The scale type goes into the ImageUtils singleton; generatePdf copies it back from there
        // into the options.
        ImageUtils.getInstance().mImageScaleType = prefs.getString("image_scale_type", "maintain_aspect_ratio");
        mPdfOptions.setMargins(0, 0, 0, 0);
        mPageNumStyle = prefs.getString("pref_page_number_style", null);
        mPageColor = prefs.getInt("DefaultPageColorITP", -1);
        mFileUtils = new FileUtils(this);
        // Output folder handed to CreatePdf; StringUtils supplies the default when the preference
        // is unset.
        mHomePath = prefs.getString("storage_location", StringUtils.getInstance().getDefaultStorageLocation());
    }

    /**
     * Shows picked images in a three-column grid whose items can be dragged to reorder through an
     * ItemTouchHelper; a null or empty list hides the grid instead. Each call attaches a new
     * adapter and a new ItemTouchHelper, and the field keeps only the latest one, which
     * onStartDrag uses.
     */
    private void setupChosenList(ArrayList<ImageModel> imageList, RecyclerView mRecyclerView) {
        if (imageList != null && imageList.size() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);


            ImageListAdapter imageListAdapter = new ImageListAdapter(this, imageList, mRecyclerView, this);


            ItemTouchCallback callback = new ItemTouchCallback(imageListAdapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mRecyclerView);

            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            mRecyclerView.setAdapter(imageListAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the non-cancelable upload dialog. The two pick cards differ only in pickPdfMode and
     * both go through requestFilePermissions before a picker opens. Submit branches on
     * pickPdfMode: picked PDFs in selectedFiles are uploaded directly, while picked images are
     * compressed one by one and merged into a PDF, whose result then starts the upload.
     */
    private void openSubmitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_submit_answer_sheet, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        ImageView iv_cross = dialogView.findViewById(R.id.iv_cross);
        CardView ct_choose_file_gal = dialogView.findViewById(R.id.cv_choose_file_gal);
        CardView ct_choose_file_pdf = dialogView.findViewById(R.id.cv_choose_file_pdf);
        Button submit = dialogView.findViewById(R.id.submit);
        // Kept in a field so onActivityResult and addPdfFile can fill it; hidden until something
        // has been picked.
        chosenDataList = dialogView.findViewById(R.id.chooseddata);
        chosenDataList.setNestedScrollingEnabled(false);

        chosenDataList.setVisibility(View.GONE);

        submitDialog = builder.create();


        // Clears all four selection lists so the next dialog starts empty; the dismiss call is
        // wrapped so a failing dismiss does not crash the tap.
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View hideDialog) {
                selectedFiles.clear();
                selectedImagePaths.clear();
                selectedUris.clear();
                selectedImages.clear();
                try {
                    submitDialog.dismiss();
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        });

        ct_choose_file_gal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 is the only value proceedWithStorage acts on; initPdfOptionsStatic also
                // clears selectedImagePaths before the picker result arrives.
                setStoragePermissionType(Subjectiveviewdetails.this, 3);
                fromSubmitDialog = true;
                pickPdfMode = false;
                initPdfOptionsStatic(Subjectiveviewdetails.this);
                checkStoragePermissionsStatic(Subjectiveviewdetails.this);
            }
        });

        ct_choose_file_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStoragePermissionType(Subjectiveviewdetails.this, 3);
                fromSubmitDialog = true;
                pickPdfMode = true;
                initPdfOptionsStatic(Subjectiveviewdetails.this);
                checkStoragePermissionsStatic(Subjectiveviewdetails.this);

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked for the current mode a toast asks for a file and nothing is
                // sent.
                if (pickPdfMode){
                    if (selectedFiles.size() != 0){
                        startUploadStatic(Subjectiveviewdetails.this);

                    }else{
                        Toast.makeText(Subjectiveviewdetails.this, "Please select the file for upload first", Toast.LENGTH_SHORT).show();

                    }

                }else {
                    if (selectedImages.size() != 0){
                        // Each image is compressed to a new JPEG under PDFfiles/Images, and the
                        // list keeps the selection order when it is handed to generatePdf.
                        selectedImagePaths.clear();
                        for (ImageModel model : selectedImages) {
                            String path = model.getImage();
                            String compressedPath = compressImage(path);
                            selectedImagePaths.add(compressedPath);
                        }
                        triggerPdfGeneration(Subjectiveviewdetails.this);

                    }else {
                        Toast.makeText(Subjectiveviewdetails.this, "Please select the file for upload first", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        // A transparent window background lets the inflated layout's own shape show around the
        // dialog content.
        submitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            submitDialog.show();
        } catch (Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * Hands the whole selectedFiles list to a new upload task with a fixed destination string; the
     * uploaded files come back in onS3UploadData, which submits them.
     */
    private void uploadSelectedFiles() {
        s3Uploader = new s3ImageUploading("sample-app-bucket/Sample_doc_folder", this, this, progressBar);
        s3Uploader.execute(selectedFiles);
    }

    /**
     * Pairs each uploaded file with the selected file at the same index: the title comes from
     * selectedFiles and the URL from files. Both lists therefore need the same order, and files
     * may not be longer than selectedFiles. The Datum list travels as a JSON string inside the
     * encrypted parameters.
     */
    private void submitAnswers(String id, ArrayList<MediaFile> files) {
        ArrayList<Datum> albumfiles = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            Datum de = new Datum();
            de.setTitle(selectedFiles.get(i).getFile_name());
            de.setUrl(files.get(i).getFile());
            albumfiles.add(de);


        }


        // Without a connection only a toast is shown; selectedFiles keeps its content, so the
        // dialog's submit can be tapped again.
        if (Helper.isNetworkConnected(this)) {
            showProgress();

            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel param = new UserEncryptionModel();

            param.setTest_id(id);
            param.setUser_id(Helper.getUserID());
            param.setAnswers(new Gson().toJson(albumfiles));



            // Key and vector are both derived from the native token; the JSON of the parameters is
            // encrypted and sent as the raw body with a JSON content type, and the reply is
            // decrypted with the same pair.
            String vector = AES.generateVector(Constent.tokenFromJNI());
            String key = AES.generatekey(Constent.tokenFromJNI());
            String value = new Gson().toJson(param);
            String Eparm = AES.encrypt(key, vector, value);
            Call<ResponseBody> call = service.Submitanswer(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Eparm));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissProgress();
                    // A null body, which Retrofit gives for a non-success HTTP status, ends
                    // silently after the progress dialog closes.
                    if (response.body() != null) {
                        String responseData = null;
                        JSONObject jsonObject = null;
                        try {
                            responseData = response.body().string();
                            // jsonObject stays null if reading the body, decrypting or parsing
                            // fails; that case is reported with Helper.showToastSecurity rather
                            // than with a parse error.
                            try {
                                jsonObject = new JSONObject(AES.decrypt(responseData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception ex) {
                            try {
                                ex.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        try {

                            if (jsonObject == null) {
                                Helper.showToastSecurity(Subjectiveviewdetails.this);
                            } else {
                                String stat = jsonObject.optString("status");
                                // optString turns a JSON boolean true into "true" as well, so both
                                // a string and a boolean status pass this check.
                                if (stat.equals("true")) {
                                    try {
                                        submitDialog.dismiss();
                                    } catch (Exception ex) {
                                        ex.getMessage();
                                    }
                                    selectedFiles.clear();
                                    // The state is set to "0" locally and the test data fetched
                                    // again; the switch below uses the same mapping as onCreate,
                                    // and since the state is now "0" only that case runs, showing
                                    // the submission card and "Copy Submitted".
                                    testInfo.setState("0");
                                    fetchSubjectiveQuestions(Subjectiveviewdetails.this, testInfo.getId(), testInfo.getState());


                                    switch (testInfo.getState()) {
                                        case "":
                                            appBar.setVisibility(View.GONE);
                                            uploadButton.setVisibility(View.VISIBLE);
                                            mySubmissionCard.setVisibility(View.GONE);
                                            uploadButton.setClickable(true);
                                            uploadButton.setText("Upload Answer Sheet");
                                            backIcon.setVisibility(View.VISIBLE);
                                            solutionCard.setVisibility(View.GONE);
                                            break;
                                        case "0":
                                            appBar.setVisibility(View.GONE);
                                            mySubmissionCard.setVisibility(View.VISIBLE);
                                            uploadButton.setClickable(false);
                                            uploadButton.setText("Copy Submitted");
                                            uploadButton.setVisibility(View.VISIBLE);
                                            backIcon.setVisibility(View.VISIBLE);
                                            solutionCard.setVisibility(View.GONE);
                                            checkAnswerSheetLayout.setVisibility(View.GONE);
                                            break;
                                        case "1":
                                            appBar.setVisibility(View.GONE);
                                            mySubmissionCard.setVisibility(View.VISIBLE);
                                            uploadButton.setClickable(false);
                                            uploadButton.setText("Copy Forwarded To Teacher for Cheaking");
                                            backIcon.setVisibility(View.VISIBLE);
                                            uploadButton.setVisibility(View.VISIBLE);
                                            solutionCard.setVisibility(View.GONE);
                                            checkAnswerSheetLayout.setVisibility(View.GONE);
                                            break;
                                        case "2":
                                            appBar.setVisibility(View.VISIBLE);
                                            mySubmissionCard.setVisibility(View.VISIBLE);
                                            uploadButton.setClickable(true);
                                            uploadButton.setVisibility(View.GONE);
                                            uploadButton.setText("See Result");
                                            backIcon.setVisibility(View.VISIBLE);
                                            solutionCard.setVisibility(View.GONE);
                                            checkAnswerSheetLayout.setVisibility(View.VISIBLE);
                                            break;
                                    }

                                    Toast.makeText(Subjectiveviewdetails.this, "Answer Submited Sucessfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Any other status hands message and auth_code to
                                    // RetrofitResponse.GetApiData.
                                    String message = jsonObject.optString("message");
                                    String auth_code = jsonObject.optString("auth_code");
                                    RetrofitResponse.GetApiData(Subjectiveviewdetails.this, auth_code, message);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network or conversion failures show the throwable's message in a toast.
                    dismissProgress();
                    Toast.makeText(Subjectiveviewdetails.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Loads the test content with the same encrypted request and reply scheme as submitAnswers and
     * fills each section from the Gson-parsed Questions object. state is the value passed in, not
     * testInfo's current state, and only decides whether marks and checked sheets are shown.
     */
    private void fetchQuestionsFromServer(String id, final String state) {


        if (Helper.isNetworkConnected(this)) {
            showProgress();

            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel param = new UserEncryptionModel();

            param.setTest_id(id);
            param.setUser_id(Helper.getUserID());


            String vector = AES.generateVector(Constent.tokenFromJNI());
            String key = AES.generatekey(Constent.tokenFromJNI());
            String value = new Gson().toJson(param);
            String Eparm = AES.encrypt(key, vector, value);
            Call<ResponseBody> call = service.API_GET_SUBJECTIVE_QUESTIONS(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Eparm));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissProgress();
                    if (response.body() != null) {
                        String responseData = null;
                        JSONObject jsonObject = null;
                        try {
                            responseData = response.body().string();
                            try {
                                jsonObject = new JSONObject(AES.decrypt(responseData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception ex) {
                            try {
                                ex.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        try {

                            if (jsonObject == null) {
                                Helper.showToastSecurity(Subjectiveviewdetails.this);
                            } else {
                                String stat = jsonObject.optString("status");
                                if (stat.equals("true")) {
                                    questions = new Gson().fromJson(jsonObject.toString(), Questions.class);
                                    if (questions != null && questions.getData().getQuestionSet().size() > 0) {
                                        ArrayList<QuestionSet> listSet = new ArrayList<>();
                                        ArrayList<QuestionSet> modelAnswerSet = new ArrayList<>();

                                        // Question sets are split by file_type: "1" goes to the
                                        // question paper card, "2" to the model answer card, and
                                        // an empty or other type is dropped. For example types 1,
                                        // 2, 1, 3 give two question papers and one model answer.
                                        for (QuestionSet b : questions.getData().getQuestionSet()) {
                                            if (!TextUtils.isEmpty(b.getFile_type())) {
                                                if (b.getFile_type().equalsIgnoreCase("1")) {
                                                    listSet.add(b);
                                                }
                                            }

                                            if (!TextUtils.isEmpty(b.getFile_type())) {
                                                if (b.getFile_type().equalsIgnoreCase("2")) {
                                                    modelAnswerSet.add(b);
                                                }
                                            }
                                        }
                                        if (listSet.size() > 0) {
                                            questionPaperCard.setVisibility(View.VISIBLE);
                                            questionPaperAdapter = new QuestionSetAdapter(Subjectiveviewdetails.this, listSet);
                                            questionPaperList.setNestedScrollingEnabled(false);
                                            questionPaperList.setLayoutManager(new LinearLayoutManager(Subjectiveviewdetails.this));
                                            questionPaperList.setAdapter(questionPaperAdapter);
                                        } else {
                                            questionPaperCard.setVisibility(View.GONE);
                                        }

                                        if (modelAnswerSet.size() > 0) {
                                            modelAnswerCard.setVisibility(View.VISIBLE);
                                            // questionPaperAdapter is reused for the model answer
                                            // list, so after this branch the field refers to the
                                            // model answer adapter.
                                            questionPaperAdapter = new QuestionSetAdapter(Subjectiveviewdetails.this, modelAnswerSet);
                                            modelAnswerList.setNestedScrollingEnabled(false);
                                            modelAnswerList.setLayoutManager(new LinearLayoutManager(Subjectiveviewdetails.this));
                                            modelAnswerList.setAdapter(questionPaperAdapter);
                                        } else {
                                            modelAnswerCard.setVisibility(View.GONE);
                                        }

                                    }


                                    if (questions != null && questions.getData() != null && questions.getData().getQuestionsAns() != null && questions.getData().getQuestionsAns().size() > 0) {
                                        questionAnswerCard.setVisibility(View.VISIBLE);
                                        // The adapter receives the test id, the current state and
                                        // questionCountView alongside the list.
                                        questionAnswerAdapter = new QuestionAnsAdapter(Subjectiveviewdetails.this, questions.getData().getQuestionsAns(), testInfo.getId(), testInfo.getState(), questionCountView);
                                        questionAnswerList.setNestedScrollingEnabled(false);
                                        questionAnswerList.setLayoutManager(new LinearLayoutManager(Subjectiveviewdetails.this, LinearLayoutManager.VERTICAL, false));
                                        questionAnswerList.setAdapter(questionAnswerAdapter);

                                    } else {
                                        questionAnswerCard.setVisibility(View.GONE);

                                    }


                                    try {
                                        // created is read as seconds, since toDate multiplies by
                                        // 1000. Date.toString() is split at "GMT" and only the
                                        // part before it is shown; when the time zone prints
                                        // without "GMT" the whole string stays. Any failure leaves
                                        // the view unchanged.
                                        if (questions.getData().getTestResult().getCreated() != null && !questions.getData().getTestResult().getCreated().equalsIgnoreCase("")) {
                                            String[] dateList = toDateStatic(Subjectiveviewdetails.this, Long.valueOf(questions.getData().getTestResult().getCreated())).toString().split("GMT");
                                            submitDateView.setText(Html.fromHtml(dateList[0]));
                                        }
                                    } catch (Exception ignored) {
                                    }


                                    if (state.equalsIgnoreCase("2")) {
                                        // Shows raw marks over the test's total, for example marks
                                        // "35" and total "50" give "35/50", with the checked
                                        // sheets from the result's solutions beneath.
                                        String marks = questions.getData().getTestResult().getMarks();
                                        String total = testInfo.getTotal_marks();
                                        percentageView.setText(marks + "/" + total);

                                        checkedSheetList.setVisibility(View.VISIBLE);
                                        solutionAdapter = new SolutionAdapter(Subjectiveviewdetails.this, questions.getData().getTestResult().getSolutions());
                                        checkedSheetList.setHasFixedSize(true);
                                        checkedSheetList.setLayoutManager(new LinearLayoutManager(Subjectiveviewdetails.this));
                                        checkedSheetList.setAdapter(solutionAdapter);
                                    }


                                    // The student's own answer files are listed whenever the
                                    // result has them, in any state.
                                    if (questions.getData().getTestResult().getAnswers() != null) {

                                        myAnswerSheetList.setVisibility(View.VISIBLE);
                                        myAnswerAdapter = new AnswerPaperAdapter(Subjectiveviewdetails.this, questions.getData().getTestResult().getAnswers());
                                        myAnswerSheetList.setHasFixedSize(true);
                                        myAnswerSheetList.setLayoutManager(new LinearLayoutManager(Subjectiveviewdetails.this));
                                        myAnswerSheetList.setAdapter(myAnswerAdapter);
                                    }


                                } else {
                                    String message = jsonObject.optString("message");
                                    String auth_code = jsonObject.optString("auth_code");
                                    RetrofitResponse.GetApiData(Subjectiveviewdetails.this, auth_code, message);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissProgress();
                    Toast.makeText(Subjectiveviewdetails.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

        }

    }

    /**
     * No request in this class goes through NetworkCall, and both of its callbacks are left empty.
     */
    @Override
    public void SuccessCallBack(JSONObject o, String from, String message, boolean status) throws JSONException {

    }

    @Override
    public void ErrorCallBack(String message, String status, String from) {

    }

    /**
     * The upload results go straight into submitAnswers for the current test; submitAnswers
     * expects them in the same order as selectedFiles.
     */
    @Override
    public void onS3UploadData(ArrayList<MediaFile> file) {
        submitAnswers(testInfo.getId(), file);
    }

    /**
     * Returns null; nothing in this class builds its calls through this hook.
     */
    @Override
    public Call<ResponseBody> getAPIB(String status, String question_id, WebInterface service) {
        return null;
    }

    /**
     * Relies on itemTouchHelper, which exists only after setupChosenList has shown a non-empty
     * image list.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Dismisses only a showing dialog, so callbacks arriving after the dialog closed do nothing.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showProgress() {
        if (progressDialog != null)
            progressDialog.show();
    }

    /**
     * Turns an image URI string into a JPEG that fits within 612 wide by 816 high, keeping the
     * aspect ratio and applying EXIF rotation, written at quality 70 to a new file from
     * createImageOutputPath whose path is returned. Two decodes are used: one for the size only,
     * then a sampled one to keep memory down.
     */
    public String compressImage(String imageUri) {

        String filePath = getPathFromUri(imageUri);
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        // This decode only fills outWidth and outHeight, which the sizing below starts from.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        float imgRatio = (float) actualWidth / actualHeight;
        // maxRatio is 612 / 816 = 0.75.
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // For a 4000x3000 (width x height) photo imgRatio is 1.33 > 0.75, so the width is
            // capped: imgRatio becomes 612 / 4000 = 0.153, height 0.153 * 3000 = 459, width 612. A
            // 3000x4000 photo has exactly 0.75 and becomes 612x816. Images already within both
            // limits keep their size.
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        // inTempStorage gives the decoder a 16 KB scratch buffer for the second decode.
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the second decode options.outWidth and outHeight hold the sampled bitmap's size,
        // so these ratios stretch it to exactly actualWidth by actualHeight. The matrix scales
        // about the centre, which is why the bitmap is drawn centred on middleX and middleY.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        // A failed EXIF read only skips the rotation; the scaled bitmap is still written.
        try {
            exif = new ExifInterface(filePath);

            // EXIF orientations 6, 3 and 8 are turned 90, 180 and 270 degrees; 0, the fallback
            // when the tag is missing, and other values keep the drawing as is. For 90 and 270 the
            // output's width and height swap, so a 612x459 result becomes 459x612.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        // The output name comes from the current time in milliseconds.
        String filename = createImageOutputPath();


        try {
            out = new FileOutputStream(filename);

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return filename;

    }

    /**
     * Creates PDFfiles/Images under external storage when missing and returns a path named after
     * the current time in milliseconds with a .jpg suffix; the file itself is written by the
     * caller. clearImageFolder empties the same folder.
     */
    public String createImageOutputPath() {
        File path = new File(Environment.getExternalStorageDirectory().getPath(), "PDFfiles/Images");

        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(path.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        return file.getAbsolutePath();
    }

    /**
     * Returns the DATA column of the first row the content resolver gives for the URI, or the
     * URI's own path when the query returns no cursor.
     */
    private String getPathFromUri(final String uri) {
        Uri uris = Uri.parse(uri);
        Cursor cursor = getContentResolver().query(uris, null, null, null, null);

        if (cursor == null) {
            return uris.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }

    }

    private String getFilePath(String path) {
        return path;
    }

    /**
     * Picks the decode sample size for a target size. The smaller of the rounded height and width
     * ratios is used, so neither decoded side drops far below the target; then the size grows
     * until the decoded pixel count is at most twice the target's. For 4000x3000 to 612x459 both
     * ratios round to 7, and 12,000,000 / 49 = 244,898 pixels is under the cap of 561,816, so 7 is
     * returned.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize;
        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // Keep increasing the sample size until the decoded image has at most twice the requested pixels
        final float totalPixels = width * height;
        // Both factors are ints, so the cap is computed in int arithmetic before it becomes a
        // float.
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Takes a timestamp in seconds and converts it to the milliseconds Date expects.
     */
    private Date toDate(long timeStamp) {
        return new Date(timeStamp * 1000);
    }

    /**
     * Both this and chooseFileSourceAfterCheck open the PDF picker when the flag is true and the
     * image picker otherwise; proceedWithStorage chooses between them by fromSubmitDialog, which
     * the dialog's pick cards set to true.
     */
    public void chooseFileSource(boolean isdulWhatNext) {
        if (isdulWhatNext) {
            openPdfPicker();
        } else {
            openImagePicker();
        }
    }
    public void chooseFileSourceAfterCheck(boolean isdulWhatNext) {
        if (isdulWhatNext) {
            openPdfPicker();
        } else {
            openImagePicker();
        }
    }


    /**
     * Configures the options with the compressed image paths, an A4 page size that overrides the
     * preference read earlier, the scale type, page-number style, master password preference and
     * page colour. The name is getLastFileName of the paths plus "_" and a yyyyMMdd_HHmmss
     * timestamp; if a PDF with that name already exists a toast ends the run, otherwise CreatePdf
     * writes into mHomePath. Clearing selectedFiles first means the upload then carries only the
     * new PDF.
     */
    private void generatePdf() {
        selectedFiles.clear();
        mPdfOptions.setImagesUri(selectedImagePaths);
        mPdfOptions.setPageSize("A4");
        mPdfOptions.setImageScaleType(ImageUtils.getInstance().mImageScaleType);

        mPdfOptions.setPageNumStyle(mPageNumStyle);
        mPdfOptions.setMasterPwd(prefs.getString("master_password", "PDF Converter"));
        mPdfOptions.setPageColor(mPageColor);

        Date date = new Date();
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String strDate = dateFormat.format(date);

        String path = mFileUtils.getLastFileName(selectedImagePaths) + "_" + strDate;

        if (TextUtils.isEmpty(path)) {
            Toast.makeText(Subjectiveviewdetails.this, R.string.snackbar_name_not_blank, Toast.LENGTH_SHORT).show();
        } else if (new FileUtils(Subjectiveviewdetails.this).isFileExist(new StringBuilder(path).append(getString(R.string.pdf_ext)).toString())) {
            Toast.makeText(Subjectiveviewdetails.this, "File already exist", Toast.LENGTH_SHORT).show();
        } else {
            mPdfOptions.setOutFileName(path);
            new CreatePdf(mPdfOptions, mHomePath, Subjectiveviewdetails.this).execute();

        }
    }


    /**
     * On success the PDF path becomes the only upload entry and the upload starts at once; on
     * failure a folder-creation toast appears and nothing is uploaded.
     */
    @Override
    public void onResult(boolean result, String outPath) {

        if (result) {
            mPath = outPath;
            setSingleSelectedFile(mPath);
        } else {
            Toast.makeText(Subjectiveviewdetails.this, R.string.snackbar_folder_not_created, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request code 101 is the PDF picker and 256 the image picker. Any exception inside, such as a
     * missing result list, is caught and printed so the activity stays open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        try {
            if (requestCode == 101 && resultCode == RESULT_OK && resultIntent != null) {
                String pdf_file_path = "";
                // From Android 11 (API 30) the picked document is copied into files/SampleApp_pdf
                // and that copy's path is used; below that FileUtils2 resolves a path for the URI.
                // A null path ends in a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11 and above: copy the picked file into app storage
                    pdf_file_path = copyUriToCache(resultIntent.getData(), "SampleApp_pdf");
                } else {
                    pdf_file_path  = FileUtils2.getPath(Subjectiveviewdetails.this, resultIntent.getData());
                }
                if (pdf_file_path == null) {
                    Toast.makeText(Subjectiveviewdetails.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } else {
                    addPdfFile(pdf_file_path);
                }
            } else if (requestCode == 256 && resultCode == RESULT_OK && resultIntent != null) {
                mUnarrangedImagesUri.clear();
                selectedFiles.clear();
                // New picks are appended to earlier ones, and the grid is rebuilt only while the
                // dialog's list view exists.
                selectedImages.addAll(resultIntent.getParcelableArrayListExtra("ResultPickImage"));
                if (chosenDataList != null) {
                    onImagesPicked(resultIntent, selectedImages, chosenDataList, 256);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the tapped image through the grid's own adapter; a grid without an adapter is
     * ignored.
     */
    @Override
    public void onItemClick(int position, RecyclerView mRecyclerView) {
        if (mRecyclerView.getAdapter() != null) {
            ImageListAdapter mImageListAdapter = (ImageListAdapter) mRecyclerView.getAdapter();
            mImageListAdapter.removeItem(position);

        }
    }

    /**
     * Only rebuilds the reorderable grid from imagesUri.
     */
    public void onImagesPicked(Intent resultIntent, final ArrayList<ImageModel> imagesUri, RecyclerView recyclerView, int rc) {
        setupChosenList(imagesUri, recyclerView);


    }

    /**
     * Replaces selectedFiles with one MediaFile for outPath and starts the upload. A non-empty
     * path containing none of the pdf, doc or xls extension strings is rejected with a toast, and
     * because the list was cleared first the upload then receives an empty list. Only paths with
     * the pdf extension get the PDF icon and type "pdf"; the file name is the text after the last
     * slash.
     */
    public void setSingleSelectedFile(String outPath) {
        selectedFiles.clear();
        MediaFile file = new MediaFile();
        if (!TextUtils.isEmpty(outPath) && !outPath.contains(getString(R.string.pdf_extension))
                && !outPath.contains(getString(R.string.doc_extension)) && !outPath.contains(getString(R.string.xls_extension))) {
            Toast.makeText(this, R.string.file_format_error, Toast.LENGTH_SHORT).show();
        } else {
            if (outPath.contains(getString(R.string.pdf_extension))) {
                file.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.pdf));
                file.setFile_type("pdf");
            }
            String[] docName = outPath.split("/");
            file.setFile_name(docName[docName.length - 1]);
            file.setFile(outPath);
            file.setId(testInfo.getId());
            selectedFiles.add(file);

        }
        uploadSelectedFiles();

    }

    /**
     * Same path check and MediaFile building as setSingleSelectedFile, but appends to
     * selectedFiles instead of replacing it, so several picked PDFs add up until the dialog is
     * closed or a submission succeeds. The list is then shown in the dialog with a fresh
     * MediaFileAdapter, and pdfFiles ends up as the same list object as selectedFiles.
     */
    public void addPdfFile(String outPath) {
        MediaFile file = new MediaFile();
        pdfFiles = new ArrayList<>();

        if (!TextUtils.isEmpty(outPath) && !outPath.contains(getString(R.string.pdf_extension))
                && !outPath.contains(getString(R.string.doc_extension)) && !outPath.contains(getString(R.string.xls_extension))) {
            Toast.makeText(this, R.string.file_format_error, Toast.LENGTH_SHORT).show();
        } else {
            if (outPath.contains(getString(R.string.pdf_extension))) {
                file.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.pdf));
                file.setFile_type("pdf");
            }
            String[] docName = outPath.split("/");
            file.setFile_name(docName[docName.length - 1]);
            file.setFile(outPath);
            file.setId(testInfo.getId());
            selectedFiles.add(file);



            if (selectedFiles.size() > 0) {
                chosenDataList.setVisibility(View.VISIBLE);
            } else {
                chosenDataList.setVisibility(View.GONE);
            }

            pdfFiles = selectedFiles;

            chosenFileAdapter = new MediaFileAdapter(this, pdfFiles);
            chosenDataList.setHasFixedSize(true);
            chosenDataList.setLayoutManager(new LinearLayoutManager(this));
            chosenDataList.setAdapter(chosenFileAdapter);

        }

    }

    /**
     * Only status 3, which onCreate passes for state "", hides the app bar; every other value does
     * nothing.
     */
    public void hideAppBarForStatus(int status) {
        if (status == 3) {
            appBar.setVisibility(View.GONE);
        }
    }

    /**
     * Handles permissionRequestCode only. A round with any denial counts once: the first such
     * round asks again with the same list, the second and later show
     * Helper.aDialogOnPermissionDenied. For example denied, then denied again, brings the counter
     * to 2 and shows the dialog. When everything is granted and the type is 3, the flow continues
     * in proceedWithStorage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            boolean isAllPermissionGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllPermissionGranted = false;
                    multiplePermissionCounter++;
                    break;
                }
            }
            if (!isAllPermissionGranted) {
                if (multiplePermissionCounter >= 2) {
                    Helper.aDialogOnPermissionDenied(Subjectiveviewdetails.this);
                } else {
                    AppPermissionsRunTime.checkPermission(Subjectiveviewdetails.this, permissionList, permissionRequestCode);
                }
            } else if (STORAGE_PERMISSION_TYPE == 3) {
                proceedWithStorage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * These static helpers only forward to the instance methods of the activity they are given.
     */
    public static void initPdfOptionsStatic(Subjectiveviewdetails activity) {
        activity.initPdfOptions();
    }

    public static void openSubmitDialogStatic(Subjectiveviewdetails activity) {
        activity.openSubmitDialog();
    }

    /**
     * Returns the type it stored, so a caller can use it inline.
     */
    public static int setStoragePermissionType(Subjectiveviewdetails activity, int type) {
        activity.STORAGE_PERMISSION_TYPE = type;
        return type;
    }

    public static void checkStoragePermissionsStatic(Subjectiveviewdetails activity) {
        activity.requestFilePermissions();
    }

    public static void triggerPdfGeneration(Subjectiveviewdetails activity) {
        activity.generatePdf();
    }

    public static void startUploadStatic(Subjectiveviewdetails activity) {
        activity.uploadSelectedFiles();
    }

    public static void fetchSubjectiveQuestions(Subjectiveviewdetails activity, String id, String state) {
        activity.fetchQuestionsFromServer(id, state);
    }

    public static Date toDateStatic(Subjectiveviewdetails activity, long timeStamp) {
        return activity.toDate(timeStamp);
    }

    /**
     * Asks for storage read, storage write and camera together. When
     * AppPermissionsRunTime.checkPermission returns true the picker flow continues at once;
     * otherwise it continues only from onRequestPermissionsResult with permissionRequestCode.
     */
    private void requestFilePermissions() {
        permissionList = new ArrayList<>();
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
        if (AppPermissionsRunTime.checkPermission(Subjectiveviewdetails.this, permissionList, permissionRequestCode)) {
            proceedWithStorage();
        }
    }

    /**
     * Below Android 10 without write permission only that permission is requested and the method
     * stops; the answer arrives with code 456, which onRequestPermissionsResult passes to super,
     * so it does not come back here. Otherwise the picker chosen by pickPdfMode opens.
     */
    private void proceedWithStorage() {
        if (STORAGE_PERMISSION_TYPE == 3) {

            if (needsLegacyWritePermission()) {
                requestLegacyWritePermission();
            } else if (!fromSubmitDialog) {
                chooseFileSource(pickPdfMode);
            }else {
                chooseFileSourceAfterCheck(pickPdfMode);
            }
        }
    }

    /**
     * True only below API 29 (Android 10) when WRITE_EXTERNAL_STORAGE is not granted.
     */
    private boolean needsLegacyWritePermission() {
        boolean hasStoragePermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) && !hasStoragePermission;
    }

    /**
     * Opens the system document picker limited to openable PDFs under request code 101; a failure
     * to start it is only printed.
     */
    private void openPdfPicker() {
        try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");// Restrict to PDFs only
                startActivityForResult(intent,101);

        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The image picker screen answers under request code 256 with its list in the
     * "ResultPickImage" extra.
     */
    private void openImagePicker() {
        Intent mPickImageIntent = new Intent(this, ImagesActivity.class);
        startActivityForResult(mPickImageIntent, 256);
    }


    private void requestLegacyWritePermission() {
        ActivityCompat.requestPermissions(this, LEGACY_WRITE_PERMISSIONS, LEGACY_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
    }

    /**
     * Copies the content behind uri to files/<subfolderPath>/<display name>, or files/<display
     * name> for an empty subfolder, and returns the copy's path, or null on any failure. The name
     * is cut to its last path element, and the canonical-path check rejects any target outside the
     * base folder.
     */
    private String copyUriToCache(Uri uri, String subfolderPath) {
        Cursor returnCursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
        // Read the display name and size of the picked file from the first row
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        // Display name and size are taken from the first row of the resolver's answer.
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        if (name != null) {
            name = new File(name).getName();
        }
        String size = Long.toString(returnCursor.getLong(sizeIndex));
        returnCursor.close();

        File file;
        if (!subfolderPath.equals("")) {
            File folder = new File(getFilesDir() + "/" + subfolderPath);

            // Create the folder if it doesn't exist
            if (!folder.exists()) {
                // The mkdir result is not checked; a folder that cannot be made surfaces later as
                // a failed write, which returns null.
                boolean wasSuccessful = folder.mkdir();
            }
            file = new File(getFilesDir() + "/" + subfolderPath + "/" + name);
        } else {
            file = new File(getFilesDir() + "/" + name);
        }

        boolean created = false;
        try {
            File baseFolder = subfolderPath.equals("") ? getFilesDir() : new File(getFilesDir() + "/" + subfolderPath);
            if (!file.getCanonicalPath().startsWith(baseFolder.getCanonicalPath() + File.separator)) {
                throw new IOException("File name outside of target folder: " + name);
            }
            // An existing file whose length equals the reported size is reused without copying,
            // for example 2048 reported bytes against a 2048-byte file; any other length triggers
            // a fresh copy.
            if (!file.exists() || file.length() != Long.parseLong(size)) {
                InputStream inputStream = getContentResolver().openInputStream(uri);
                FileOutputStream outputStream = new FileOutputStream(file);
                created = true;
                int read = 0;
                // Copies in 1 KB chunks until read returns -1.
                int maxBufferSize = 1024;
                byte[] bytesBuffer = new byte[maxBufferSize];
                while ((read = inputStream.read(bytesBuffer)) != -1) {
                    outputStream.write(bytesBuffer, 0, read);
                }
                inputStream.close();
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The partly written file is deleted only if the output stream was opened, so an
            // earlier failure never removes an existing copy.
            if (created) {
                file.delete();
            }
            return null;
        }
        return file.getPath();
    }

    /**
     * Deletes the files written by compressImage under PDFfiles/Images; folder entries that cannot
     * be removed are skipped silently.
     */
    private void clearImageFolder() {

        File path = new File(Environment.getExternalStorageDirectory().getPath(), "PDFfiles/Images");
        if (path.exists() && path.isDirectory()) {
            String[] files = path.list();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = new File(path, files[i]);

                    boolean deletedRows = file.delete();
                }
            }
        }
    }


    /**
     * The image folder is cleared after super finishes the activity; the toolbar back icon calls
     * finish() directly and does not run this.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearImageFolder();
    }

    /**
     * Helper.checkXposed runs on every return to the foreground, not only at creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(Subjectiveviewdetails.this);
    }

    @Override
    public void onDismiss() {

    }

}
