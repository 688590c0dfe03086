/*
 * Shows one of three kinds of course content, videos, quizzes or PDFs, in a RecyclerView, and
 * picks the kind from the hosting CourseActivity's contentType field on every count, create and
 * bind call. Each kind has its own holder, and each holder installs click handlers that gate the
 * tap, for example by proxy check, lock state, dates or live status, before opening another
 * screen. PDF and streamed-video taps send an AES-encrypted request carrying device and location
 * details, decrypt the reply, and then decrypt the returned link before opening a viewer or
 * player. The video holder also drives offline downloads through eMedicozDownloadManager and
 * receives progress through its callback interface. Click timestamps, the last bound video, the
 * pending video URL and the chosen quiz language live on the adapter, so every holder shares them.
 */
package app.course.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.Practice.Model.PdfData;
import com.quarofen.app.Practice.Model.ZoomModel;
import com.quarofen.app.Practice.Model.ZoomZoinApiModel;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Const;
import com.quarofen.app.Utils.DateConverter;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.OfflineData.eMedicozDownloadManager;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.courses.activity.JwPlayerActivity;
import com.quarofen.app.customviews.QuizWebView;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.Courses.quiz.Quiz_Basic_Info;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.quarofen.app.model.offlineData;
import com.quarofen.app.objectivetestsries.Subjectiveviewdetails;
import com.quarofen.app.video.Activity.LiveStreamingYoutube;
import com.tonyodev.fetch.request.RequestInfo;

import app.ui.live.CloudFrontCookies;
import app.practice.ExamPrepLayer2Fragment;
import app.ui.base.AppConstants;
import app.course.curriculum.view.ProgressDialog2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity;

/**
 * Uses the generic RecyclerView.ViewHolder because three unrelated holder types are created. The
 * casts in onBindViewHolder only hold if the activity's contentType has the same value when a
 * holder is created and when it is bound.
 */
public class ExamPrepLayer3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ExamPrepLayer3Adapter";
    /**
     * These five runtime permissions are requested together, with permissionRequestCode, when a
     * video row is tapped without all of them granted. ActivityCompat.requestPermissions delivers
     * the user's answer to the activity's onRequestPermissionsResult, not to this adapter.
     */
    public final String[] requiredPermissions = {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
            "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Course record passed to the payment screen when a locked item is tapped. Its getBasic()
     * supplies the course id for video requests and course_sp, which decides lock display in video
     * rows that are not single_study.
     */
    private SinglestudyModel singlestudyModel;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;
    public Activity activity;
    public String extraValue;
    /**
     * Each constructor fills only one of these three lists and leaves the other two null. The
     * activity's contentType must therefore match the constructor that was used, because
     * getItemCount and the bind and create methods pick the list from contentType alone.
     */
    public ArrayList<Quiz_Basic_Info> quizList;
    public ArrayList<Video> videoList;
    public ArrayList<PdfData.PdfList> pdfList;
    /**
     * upcomingDate is the stored "upcoming_date" preference multiplied by 1000, so a stored
     * 1,700,000,000 becomes 1,700,000,000,000. A video tap goes ahead only when upcomingDate is
     * less than currentDate. The PDF constructor sets neither field, so both stay 0 there.
     */
    public long currentDate, upcomingDate;
    /**
     * Debounce timestamps from SystemClock.elapsedRealtime, one per kind of tap. mLastClickTime
     * guards the language menu, 1 guards the quiz start button, 2 the subjective card, 3 the
     * attempt button, 4 download, 5 delete, 6 the video row, 7 the PDF icon and 8 the PDF row.
     * They sit on the adapter, so a tap on one row also blocks the same action on every other row
     * until its window passes, which is 1 or 10 seconds.
     */
    private long mLastClickTime = 0;
    private long mLastClickTime1 = 0;
    private long mLastClickTime2 = 0;
    private long mLastClickTime4 = 0;
    private long mLastClickTime5 = 0;
    private long mLastClickTime6 = 0;
    private long mLastClickTime7 = 0;
    /**
     * onBindViewHolder overwrites this with every video it binds, so it holds whichever item was
     * bound last. Both the type "7" player intent and updateUIforDownloadedVideo read this field,
     * not the tapped row's item.
     */
    private Video video;

    private long mLastClickTime3 = 0;
    private long mLastClickTime8 = 0;
    /**
     * A new ProgressDialog2 is created for each PDF request and hidden in both callbacks of that
     * request.
     */
    public ProgressDialog2 progressDialog;
    /**
     * Starts at 0 and becomes 1 or 2 only when onLanguageSelected matches a menu title. It is sent
     * as the "id" extra to QuizWebView.
     */
    public int languageId;
    public static final int RESULT_REQUEST_CODE = 1011;
    private String quiz_id;
    public LocationManager locationManager;
    /**
     * Written by setVideoUrl and read by openVideoLink as the request's name. Every caller
     * therefore sets it just before calling openVideoLink; skipping that step would send the
     * previous video's URL.
     */
    private String video_url = "";
    /**
     * Stays null until checkStoragePermission runs, then records whether WRITE_EXTERNAL_STORAGE
     * was granted at that moment.
     */
    public Boolean permissionGranted;

    /**
     * Static, so it is shared by every adapter instance. It is filled from the "mobile" preference
     * only when a meeting join succeeds.
     */
    public static String mobileNumber = "";
    public int permissionRequestCode = 101;

    // Loads the app's native library.
    static {
        System.loadLibrary("native");
    }


    /**
     * PDF constructor. The contentType and itemState arguments are not stored, because the adapter
     * reads the content type from the activity. The activity must be a CourseActivity, since every
     * count, create and bind call casts it.
     */
    public ExamPrepLayer3Adapter(Activity activity, ArrayList<PdfData.PdfList> pdf, SinglestudyModel singlestudyModel, String contentType, String itemState, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView) {
        this.activity = activity;
        this.pdfList = pdf;
        this.singlestudyModel = singlestudyModel;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }


    /**
     * Video constructor. It converts the stored upcoming date from seconds to milliseconds and
     * samples the current date once. Because of that, a row tap compares against the moment the
     * adapter was built, not against the moment of the tap.
     */
    public ExamPrepLayer3Adapter(Activity activity, ArrayList<Video> videoList, String contentType, SinglestudyModel singlestudyModel, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView) {
        this.activity = activity;
        this.videoList = videoList;
        this.singlestudyModel = singlestudyModel;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        upcomingDate = SharedPreference.getInstance().getLong("upcoming_date") * 1000;

        currentDate = DateConverter.convertCurrentDate();
    }

    /**
     * Same as the six-argument video constructor, and also keeps stringExtra in extraValue.
     */
    public ExamPrepLayer3Adapter(Activity activity, ArrayList<Video> videoList, String contentType, SinglestudyModel singlestudyModel, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView, String stringExtra) {
        this.activity = activity;
        this.videoList = videoList;
        this.singlestudyModel = singlestudyModel;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        upcomingDate = SharedPreference.getInstance().getLong("upcoming_date") * 1000;

        currentDate = DateConverter.convertCurrentDate();
        this.extraValue = stringExtra;
    }

    /**
     * Quiz constructor. It also reads the upcoming and current dates, although only video row taps
     * compare them.
     */
    public ExamPrepLayer3Adapter(Activity activity,
                                 ArrayList<Quiz_Basic_Info> quiz_basic_info,
                                 SinglestudyModel singlestudyModel, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView) {
        this.activity = activity;
        this.quizList = quiz_basic_info;
        this.singlestudyModel = singlestudyModel;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        upcomingDate = SharedPreference.getInstance().getLong("upcoming_date") * 1000;

        currentDate = DateConverter.convertCurrentDate();
    }

    /**
     * "video" and "test" choose their lists, and any other contentType counts pdfList. So a value
     * such as "notes" would count PDFs, and would throw if pdfList is null.
     */
    @Override
    public int getItemCount() {
        if (((CourseActivity) activity).contentType.equals("video")) {
            return videoList.size();
        } else if (((CourseActivity) activity).contentType.equals("test")) {
            return quizList.size();
        } else {
            return pdfList.size();
        }
    }



    /**
     * Unlike getItemCount and onCreateViewHolder, which treat every other value as PDF, this
     * method binds a PDF row only when contentType is exactly "pdf". Any other value leaves the
     * holder unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (((CourseActivity) activity).contentType.equals("video")) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.bind(videoList.get(position), position);
            // Runs after bind, so the shared video field always ends up as the item for this
            // position.
            video = videoList.get(position);
        } else if (((CourseActivity) activity).contentType.equals("test")) {
            TestViewHolder testViewHolder = (TestViewHolder) holder;
            testViewHolder.bind(quizList.get(position), position);

        } else if (((CourseActivity) activity).contentType.equals("pdf")) {
            PdfViewHolder testViewHolder = (PdfViewHolder) holder;
            testViewHolder.bind(pdfList.get(position), position);
        }
    }


    /**
     * viewType is ignored because all rows in one adapter are the same kind. Layouts are inflated
     * with a null root, so the layout_ attributes on each layout's root view are not applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (((CourseActivity) activity).contentType.equals("video")) {
            View view = LayoutInflater.from(activity).inflate(R.layout.single_item_videos_examprep, null);
            return new VideoViewHolder(view);
        } else if (((CourseActivity) activity).contentType.equals("test")) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layerthird_single_item, null);
            return new TestViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.pdflayout, null);
            return new PdfViewHolder(view);
        }

    }

    /**
     * Holder for one PDF row. A small icon downloads the file and the whole row opens it in a
     * viewer, and both go through openPdfFile.
     */
    public class PdfViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailIV, lockIcon, documentIcon;
        public TextView dayText, titleText;
        public RelativeLayout imageLayout;
        public LinearLayout fileLayout;

        public PdfViewHolder(View v) {
            super(v);
            this.thumbnailIV = v.findViewById(R.id.ibt_single_sub_vd_iv);
            this.dayText = v.findViewById(R.id.ibt_single_sub_vd_tv_day);
            this.titleText = v.findViewById(R.id.pdfname);
            this.imageLayout = v.findViewById(R.id.ImageRL);
            this.lockIcon = v.findViewById(R.id.locIV);
            this.documentIcon = v.findViewById(R.id.doc_imageIV);
            this.fileLayout = v.findViewById(R.id.pdfFilelayout);
        }

        /**
         * The title falls back to a fixed label when it is empty. The row number is position plus
         * one with a trailing dot, so position 2 shows "3.".
         */
        public void bind(PdfData.PdfList pdf, int position) {
            if (pdf.getTitle().isEmpty()) {
                titleText.setText("StudyHub Pdf");
            } else {
                titleText.setText(pdf.getTitle());
            }
            dayText.setText(String.format("%s.", String.valueOf(position + 1)));
            thumbnailIV.setVisibility(View.VISIBLE);
            imageLayout.setBackground(null);
            // The thumbnail URL goes through Uri.parse and toString before
            // Helper.setThumbnailImage, which receives the placeholder drawable as well.
            Helper.setThumbnailImage(activity, Uri.parse(pdf.getThumbnail_url()).toString(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), thumbnailIV);

            // purchaseStatus "0" unlocks every PDF. Otherwise is_locked "1" shows the lock, and
            // the document icon is always visible.
            if (AppConstants.purchaseStatus.equals("0")) {
                lockIcon.setVisibility(View.GONE);
                documentIcon.setVisibility(View.VISIBLE);
            } else if (pdf.getIs_locked().equals("1")) {
                documentIcon.setVisibility(View.VISIBLE);
                lockIcon.setVisibility(View.VISIBLE);
                thumbnailIV.setVisibility(View.VISIBLE);
            } else {
                documentIcon.setVisibility(View.VISIBLE);
                lockIcon.setVisibility(View.GONE);
                thumbnailIV.setVisibility(View.VISIBLE);
            }
            // The download icon uses a 1-second debounce and calls openPdfFile with isDownload
            // true. It repeats the same unlock rule as the icons: purchaseStatus "0" or an
            // is_locked other than "1" opens the file, and anything else goes to payment.
            documentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime7 < 1000) {
                        return;
                    }
                    mLastClickTime7 = SystemClock.elapsedRealtime();
                    if (Helper.check_proxy(activity)) {
                        Toast.makeText(activity, "Please remove proxy", Toast.LENGTH_SHORT).show();
                    } else {
                        if (AppConstants.purchaseStatus.equals("0") || !pdf.getIs_locked().equals("1")) {
                            openPdfFile(pdf, true, position);
                        } else {
                            Helper.GoToPaymentActivity(activity, singlestudyModel);
                        }
                    }
                }
            });
            // Tapping the row opens the PDF in the in-app viewer (isDownload false). A 10-second
            // window on mLastClickTime8 keeps repeated taps from sending several link requests.
            fileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime8 < 10000) {
                        return;
                    }
                    mLastClickTime8 = SystemClock.elapsedRealtime();
                    if (Helper.check_proxy(activity)) {
                        Toast.makeText(activity, "Please remove proxy", Toast.LENGTH_SHORT).show();
                    } else {
                        if (AppConstants.purchaseStatus.equals("0") || !pdf.getIs_locked().equals("1")) {
                            openPdfFile(pdf, false, position);
                        } else {
                            Helper.GoToPaymentActivity(activity, singlestudyModel);
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for one video row. Implementing SavedOfflineVideoCallBack lets
     * eMedicozDownloadManager push download progress and completion straight into this row's views
     * through updateprogressUI and updateUIforDownloadedVideo.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements eMedicozDownloadManager.SavedOfflineVideoCallBack {
        private static final String TAG = "SubjectVideosHolder";
        public TextView titleText, dayText, statusText, liveOnText, liveDateText;
        public View container;
        public ImageView thumbnailIV, lockIcon, playIcon, downloadIcon, deleteIcon;
        public Video currentVideo;
        public RelativeLayout imageLayout, itemLayout;
        public ProgressBar downloadProgress;
        public TextView messageText, showText;
        public LinearLayout downloadLayout;
        private eMedicozDownloadManager.SavedOfflineVideoCallBack savedofflineListener;
        /**
         * This holder's own mLastClickTime1 hides the adapter field of the same name inside this
         * class. Only the location dialog buttons use it.
         */
        private long mLastClickTime1 = 0;
        public androidx.appcompat.app.AlertDialog alertDialog;
        public GifImageView liveIcon;
        public TextView subtitleText;

        public VideoViewHolder(View v) {
            super(v);
            this.liveIcon = v.findViewById(R.id.liveIV);
            this.titleText = v.findViewById(R.id.ibt_single_sub_vd_tv_title);
            this.dayText = v.findViewById(R.id.ibt_single_sub_vd_tv_day);
            this.thumbnailIV = v.findViewById(R.id.ibt_single_sub_vd_iv);
            this.lockIcon = v.findViewById(R.id.locIV);
            this.imageLayout = v.findViewById(R.id.ImageRL);
            this.itemLayout = v.findViewById(R.id.ibt_single_sub_vd_RL);
            this.liveOnText = v.findViewById(R.id.tv_liveon);
            this.liveDateText = v.findViewById(R.id.tv_liveon_date);
            // The holder registers itself as the listener that downloadProgressUpdate subscribes
            // in updateDownloadState and startDownload.
            this.savedofflineListener = this;
            this.downloadProgress = v.findViewById(R.id.downloadprogessPB);
            this.deleteIcon = v.findViewById(R.id.deleteIV);
            this.downloadIcon = v.findViewById(R.id.downloadIV);
            this.messageText = v.findViewById(R.id.messageTV);
            this.showText = v.findViewById(R.id.iv_show);
            this.downloadLayout = v.findViewById(R.id.ll_download_view);
        }

        /**
         * Fills the row in order: number, title, schedule or remaining-time labels, click
         * listeners, live icon, lock and download state, thumbnail, and finally the row click
         * handler. The title becomes "" when it is empty or null.
         */
        public void bind(Video video, int position) {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            dayText.setText(String.format("%s.", String.valueOf(position + 1)));
            titleText.setText(TextUtils.isEmpty(video.getTitle()) ? "" : video.getTitle());

            // The scheduled date is shown for type "5" items whose live_on is not "0", and for
            // type "4" items that are not live. live_on is parsed as a long, so a non-numeric
            // value throws out of bind.
            if ((!video.getLive_on().equalsIgnoreCase("0") && video.getVideo_type().equalsIgnoreCase("5")) || (video.getVideo_type().equalsIgnoreCase("4") && !video.getIs_live().equalsIgnoreCase("1"))) {
                liveOnText.setVisibility(View.VISIBLE);
                liveDateText.setVisibility(View.VISIBLE);
                String date = Helper.gaetFormatedDate(Long.parseLong(video.getLive_on()));
                liveDateText.setText(date);
            } else if (video.getVideo_type().equalsIgnoreCase("0") && video.getIs_vod().equalsIgnoreCase("1")) {
                liveOnText.setVisibility(View.GONE);
                liveDateText.setVisibility(View.VISIBLE);
                liveOnText.setText("Time Remaining : ");
                BigInteger timeDate = new BigInteger(video.getRemaining_time());
                liveDateText.setText(Html.fromHtml("<font color='red'>" + Helper.formatSeconds(timeDate.intValue()) + "</font>"));
            } else if (video.getVideo_type().equalsIgnoreCase("7")) {
                liveOnText.setVisibility(View.VISIBLE);
                liveDateText.setVisibility(View.VISIBLE);
                liveOnText.setText("Time Remaining : ");
                BigInteger timeDate = new BigInteger(video.getRemaining_time());
                liveDateText.setText(Html.fromHtml("<font color='red'>" + Helper.formatSeconds(timeDate.intValue()) + "</font>"));
            }

            // Download and delete listeners are reinstalled on each bind. They read
            // getAdapterPosition when tapped, so they follow the row's current position.
            setClickListeners();
            Glide.with(activity).load(R.mipmap.live).into(liveIcon);

            // Only is_live values "1" or "2" show the animated live icon, and a null is_live hides
            // it.
            if (video.getIs_live() != null && (video.getIs_live().equalsIgnoreCase("1") || video.getIs_live().equalsIgnoreCase("2"))) {
                liveIcon.setVisibility(View.VISIBLE);
            } else {
                liveIcon.setVisibility(View.GONE);
            }

            // In single_study mode nothing is locked. The download icon is hidden unless the item
            // is type "0" with is_vod "0", and updateDownloadState then sets the download controls
            // from the stored download record.
            if (SharedPreference.getInstance().getBoolean("single_study")) {
                if (!video.getVideo_type().equalsIgnoreCase("0") || !video.getIs_vod().equalsIgnoreCase("0")) {
                    downloadIcon.setVisibility(View.GONE);
                }
                lockIcon.setVisibility(View.GONE);
                thumbnailIV.setVisibility(View.VISIBLE);
                imageLayout.setBackground(null);
                updateDownloadState(video);
            } else {
                // Rows show as unlocked when course_sp is "0" or purchaseStatus is not "1".
                // Otherwise an item with is_locked "1" shows the lock and hides the download
                // controls.
                if (singlestudyModel.getBasic().getCourse_sp().equalsIgnoreCase("0") || !AppConstants.purchaseStatus.equalsIgnoreCase("1")) {
                    lockIcon.setVisibility(View.GONE);
                    thumbnailIV.setVisibility(View.VISIBLE);
                    imageLayout.setBackground(null);
                } else if (video.getIs_locked().equalsIgnoreCase("1")) {
                    lockIcon.setVisibility(View.VISIBLE);
                    downloadLayout.setVisibility(View.GONE);
                    downloadIcon.setVisibility(View.GONE);
                } else {
                    // An unlocked row hides the download icon for anything other than a type "0",
                    // is_vod "0" item. Unlike the single_study path, it does not call
                    // updateDownloadState.
                    if (!video.getVideo_type().equalsIgnoreCase("0") || !video.getIs_vod().equalsIgnoreCase("0")) {
                        downloadIcon.setVisibility(View.GONE);
                    }
                    lockIcon.setVisibility(View.GONE);
                    thumbnailIV.setVisibility(View.VISIBLE);
                    imageLayout.setBackground(null);
                }
            }
            Helper.setThumbnailImage(activity, Uri.parse(video.getThumbnail_url()).toString(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), thumbnailIV);
            // Row tap. A 10-second debounce applies first, then the proxy check, then all five
            // runtime permissions. Only after those does the code check the course start and
            // dispatch on video_type.
            itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime6 < 10000) {
                        return;
                    }
                    mLastClickTime6 = SystemClock.elapsedRealtime();
                    if (Helper.check_proxy(activity)) {
                        Toast.makeText(activity, "Please remove proxy", Toast.LENGTH_SHORT).show();
                    } else if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        try {
                            // The static locationCheckState on ExamPrepLayer2Fragment is set to
                            // "1" before any branch runs, even if the tap ends in a dialog or a
                            // toast.
                            ExamPrepLayer2Fragment.locationCheckState = "1";
                            if (upcomingDate < currentDate) {
                                // currentVideo comes from the position captured when this row was
                                // bound, not from getAdapterPosition.
                                currentVideo = videoList.get(position);
                                Intent intent;
                                // Single-study items skip the payment check entirely and dispatch
                                // straight on video_type.
                                if (SharedPreference.getInstance().getBoolean("single_study")) {

                                    // Type "4": a null live_status ends the tap silently. For
                                    // status "1", the file URL is decrypted with a key and IV
                                    // derived from the item's token, and Helper.youtubevalidation
                                    // must return an id before LiveStreamingYoutube opens with the
                                    // full list and this item.
                                    if (currentVideo.getVideo_type().equals("4")) {
                                        if (currentVideo.getLive_status() == null)
                                            return;

                                        if (currentVideo.getLive_status().equals("1")) {
                                            String studyGridVideoLink = AES.decrypt(currentVideo.getFile_url(), AES.generatekey(currentVideo.getToken()), AES.generateVector(currentVideo.getToken()));
                                            String youtubeVideoId = Helper.youtubevalidation(studyGridVideoLink);
                                            if (youtubeVideoId == null) {
                                                Helper.showDialog(activity, "Video url invalid");
                                            } else {
                                                intent = new Intent(activity, LiveStreamingYoutube.class);
                                                intent.putExtra("video_list", videoList);
                                                intent.putExtra("data", currentVideo);
                                                intent.putExtra("type", "video");
                                                intent.putExtra("total_time", currentVideo.getPlaytime());
                                                intent.putExtra("video_id", currentVideo.getId());
                                                activity.startActivity(intent);
                                            }
                                        } else if (currentVideo.getLive_status().equalsIgnoreCase("0"))
                                            Helper.showDialog(activity, "Live Class is not yet started.");
                                        else if (currentVideo.getLive_status().equalsIgnoreCase("2"))
                                            Helper.showDialog(activity, "Live Class is ended.");
                                    } else if (currentVideo.getVideo_type().equals("5")) {

                                        // Type "5" live: the ids are written to SharedPreference
                                        // so the player screen can read them. setVideoUrl has to
                                        // come before openVideoLink, which sends video_url as the
                                        // request name and labels the call "Live".
                                        if (currentVideo.getLive_status().equals("1")) {
                                            setVideoUrl(currentVideo.getFile_url());
                                            String courseid = singlestudyModel.getBasic().getId();
                                            String videoid = currentVideo.getId();
                                            String userid = SharedPreference.getInstance().getLoggedInUser().getId();
                                            String topicid = SharedPreference.getInstance().getString("topic_id");
                                            String subjectid = SharedPreference.getInstance().getString("subject_id");
                                            SharedPreference.getInstance().putString("video_id", videoid);
                                            SharedPreference.getInstance().putString("course_id", courseid);
                                            SharedPreference.getInstance().putString("video_type", currentVideo.getVideo_type());
                                            SharedPreference.getInstance().putString("chatnode", currentVideo.getChat_node());

                                            openVideoLink(currentVideo, position, courseid, userid, topicid, subjectid, "Live");

                                        } else if (currentVideo.getLive_status().equals("0"))
                                            Helper.showDialog(activity, "Live Class is not yet started.");
                                        else if (currentVideo.getLive_status().equals("2")) {
                                            String message = activity.getResources().getString(R.string.live_class_ended);
                                            Helper.showDialog(activity, message);
                                        }

                                    } else if (currentVideo.getVideo_type().equals("7")) {
                                        // Type "7" opens JwPlayerActivity only when live_status is
                                        // "0", and other statuses do nothing. The "video" extra is
                                        // the adapter's last-bound video, while every other extra
                                        // comes from currentVideo.
                                        String MediaID = currentVideo.getMedia_id();
                                        if (currentVideo.getLive_status().equals("0")) {
                                            Intent playerIntent = new Intent(activity, JwPlayerActivity.class);
                                            playerIntent.putExtra("MediaId", MediaID);
                                            playerIntent.putExtra("titel", currentVideo.getTitle());
                                            playerIntent.putExtra("remaining_time", currentVideo.getRemaining_time());
                                            playerIntent.putExtra("is_vod", currentVideo.getIs_vod());
                                            playerIntent.putExtra("videoid", currentVideo.getId());
                                            playerIntent.putExtra("course_id", singlestudyModel.getBasic().getId());
                                            playerIntent.putExtra("video", ExamPrepLayer3Adapter.this.video);
                                            playerIntent.putExtra("Bookmark", (Serializable) currentVideo.getBookmark());
                                            activity.startActivity(playerIntent);
                                        }
                                    } else if (currentVideo.getVideo_type().equals("1")) {

                                        // Type "1" stores the same preference keys as live videos,
                                        // then decrypts the link with the token-derived key and
                                        // IV. If youtubevalidation returns null, nothing opens and
                                        // no message is shown.
                                        String courseid = singlestudyModel.getBasic().getId();
                                        String vidoeid = currentVideo.getId();
                                        String userid = SharedPreference.getInstance().getLoggedInUser().getId();
                                        String topicid = SharedPreference.getInstance().getString("topic_id");
                                        String subjectid = SharedPreference.getInstance().getString("subject_id");
                                        SharedPreference.getInstance().putString("video_id", vidoeid);
                                        SharedPreference.getInstance().putString("course_id", courseid);
                                        SharedPreference.getInstance().putString("video_type", currentVideo.getVideo_type());
                                        SharedPreference.getInstance().putString("chatnode", currentVideo.getChat_node());

                                        String studyGridVideoLink = AES.decrypt(currentVideo.getFile_url(), AES.generatekey(currentVideo.getToken()), AES.generateVector(currentVideo.getToken()));
                                        String youtubeVideoId = Helper.youtubevalidation(studyGridVideoLink);
                                        if (youtubeVideoId != null) {
                                            intent = new Intent(activity, LiveStreamingYoutube.class);
                                            intent.putExtra("video_list", videoList);
                                            intent.putExtra("data", currentVideo);
                                            intent.putExtra("type", "video");
                                            intent.putExtra("total_time", currentVideo.getPlaytime());
                                            intent.putExtra("video_id", currentVideo.getId());
                                            activity.startActivity(intent);
                                        }
                                    } else if (currentVideo.getVideo_type().equals("0") && currentVideo.getFile_type().equals("3")) {

                                        String courseid = singlestudyModel.getBasic().getId();
                                        String videoid = currentVideo.getId();
                                        String userid = SharedPreference.getInstance().getLoggedInUser().getId();
                                        String topicid = SharedPreference.getInstance().getString("topic_id");
                                        String subjectid = SharedPreference.getInstance().getString("subject_id");
                                        SharedPreference.getInstance().putString("video_id", videoid);
                                        SharedPreference.getInstance().putString("course_id", courseid);
                                        SharedPreference.getInstance().putString("video_type", currentVideo.getVideo_type());
                                        SharedPreference.getInstance().putString("chatnode", currentVideo.getChat_node());
                                        if (currentVideo.getIs_vod().equals("0")) {
                                            openOfflineVideo(currentVideo);
                                        } else {
                                            setVideoUrl(currentVideo.getFile_url());
                                            openVideoLink(currentVideo, position, courseid, userid, topicid, subjectid, "Vod");
                                        }
                                    } else if (currentVideo.getVideo_type().equals("6") && currentVideo.getFile_type().equals("3")) {

                                        SharedPreference.getInstance().putString("video_type", currentVideo.getVideo_type());
                                        ZoomModel zoom = currentVideo.getZoom();
                                        String userid = SharedPreference.getInstance().getLoggedInUser().getId();
                                        String FullName = SharedPreference.getInstance().getLoggedInUser().getName();
                                        String fname = SharedPreference.getInstance().getLoggedInUser().getName();
                                        String Email = SharedPreference.getInstance().getLoggedInUser().getEmail();
                                        String courseid = singlestudyModel.getBasic().getId();
                                        String topicid = SharedPreference.getInstance().getString("topic_id");
                                        String subjectid = SharedPreference.getInstance().getString("subject_id");
                                        String videoid = currentVideo.getId();
                                        String videoType = currentVideo.getVideo_type();

                                        // Only the first two space-separated pieces are used, so
                                        // "A B C" gives first name "A" and last name "B". A name
                                        // with no whitespace becomes the whole name plus ".".
                                        String firstName = null, lastName = null;
                                        if (containsWhitespace(FullName)) {
                                            String[] parts = FullName.split(" ");
                                            firstName = parts[0];
                                            lastName = parts[1];
                                        } else {
                                            firstName = SharedPreference.getInstance().getLoggedInUser().getName();
                                            lastName = ".";
                                        }

                                        if (zoom != null) {
                                            String zoomid = zoom.getZoom_id();
                                            String zoompass = zoom.getZoom_pass();
                                            String zoommeetingtype = zoom.getMeeting_type();

                                            // The stream id is passed as "", and the meeting
                                            // password goes only into the launched intent, not
                                            // into the join request.
                                            joinZoomMeeting(videoType, userid, firstName, lastName, Email, courseid, "", topicid, subjectid, videoid, zoomid, zoompass, zoommeetingtype);
                                        } else {
                                            Helper.showDialog(activity, "Live Class is not yet started.");
                                        }
                                    }

                                } else {

                                    // Only items with is_locked "1" and a course_sp other than "0"
                                    // go to payment. purchaseStatus, which the bind uses for the
                                    // lock icon, is not consulted here.
                                    if (currentVideo.getIs_locked().equals("1") && !singlestudyModel.getBasic().getCourse_sp().equalsIgnoreCase("0")) {
                                        Helper.GoToPaymentActivity(activity, singlestudyModel);
                                    } else {

                                        // This non-single-study path handles only types "4", "5"
                                        // and "1". Other types, such as "0", "6" or "7", reach no
                                        // branch and the tap does nothing.
                                        if (currentVideo.getVideo_type().equals("4")) {

                                            if (currentVideo.getLive_status() == null)
                                                return;
                                            if (currentVideo.getLive_status().equals("1")) {
                                                String studyGridVideoLink = AES.decrypt(currentVideo.getFile_url(), AES.generatekey(currentVideo.getToken()), AES.generateVector(currentVideo.getToken()));
                                                String youtubeVideoId = Helper.youtubevalidation(studyGridVideoLink);
                                                if (youtubeVideoId == null) {
                                                    Helper.showDialog(activity, "Video url invalid");
                                                } else {
                                                    intent = new Intent(activity, LiveStreamingYoutube.class);
                                                    intent.putExtra("video_list", videoList);
                                                    intent.putExtra("data", currentVideo);
                                                    intent.putExtra("type", "video");
                                                    intent.putExtra("total_time", currentVideo.getPlaytime());
                                                    intent.putExtra("video_id", currentVideo.getId());
                                                    activity.startActivity(intent);
                                                }
                                            } else if (currentVideo.getLive_status().equals("0"))
                                                Helper.showDialog(activity, "Live Class is not yet started.");
                                            else if (currentVideo.getLive_status().equals("2"))
                                                Helper.showDialog(activity, "Live Class is ended.");
                                        } else if (currentVideo.getVideo_type().equals("5")) {

                                            if (currentVideo.getLive_status().equals("1")) {
                                                setVideoUrl(currentVideo.getFile_url());
                                                String courseid = singlestudyModel.getBasic().getId();
                                                String videoid = currentVideo.getId();
                                                String userid = SharedPreference.getInstance().getLoggedInUser().getId();
                                                String topicid = SharedPreference.getInstance().getString("topic_id");
                                                String subjectid = SharedPreference.getInstance().getString("subject_id");
                                                SharedPreference.getInstance().putString("video_id", videoid);
                                                SharedPreference.getInstance().putString("course_id", courseid);
                                                SharedPreference.getInstance().putString("video_type", currentVideo.getVideo_type());
                                                SharedPreference.getInstance().putString("chatnode", currentVideo.getChat_node());


                                                openVideoLink(currentVideo, position, courseid, userid, topicid, subjectid, "Live");

                                            } else if (currentVideo.getLive_status().equals("0"))
                                                Helper.showDialog(activity, "Live Class is not yet started.");
                                            else if (currentVideo.getLive_status().equals("2")) {
                                                // Unlike the single-study path, which uses the
                                                // live_class_ended string resource, this message is
                                                // a literal.
                                                String message = "Live Class is ended.VOD will be available soon.";
                                                Helper.showDialog(activity, message);
                                            }
                                        } else if (currentVideo.getVideo_type().equals("1")) {
                                            String studyGridVideoLink = AES.decrypt(currentVideo.getFile_url(), AES.generatekey(currentVideo.getToken()), AES.generateVector(currentVideo.getToken()));
                                            String youtubeVideoId = Helper.youtubevalidation(studyGridVideoLink);
                                            if (youtubeVideoId != null) {
                                                intent = new Intent(activity, LiveStreamingYoutube.class);
                                                intent.putExtra("video_list", videoList);
                                                intent.putExtra("data", currentVideo);
                                                intent.putExtra("type", "video");
                                                intent.putExtra("total_time", currentVideo.getPlaytime());
                                                intent.putExtra("video_id", currentVideo.getId());
                                                activity.startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Shown when upcomingDate is not earlier than currentDate, meaning
                                // the course start stored in preferences has not passed.
                                Toast.makeText(activity, activity.getResources().getString(R.string.course_not_yet_live), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.getMessage();
                        }

                    } else {
                        // Reached when any of the five permissions is missing. The row tap has to
                        // be repeated after the user answers the permission request.
                        ActivityCompat.requestPermissions(activity, requiredPermissions, permissionRequestCode);
                    }
                }
            });
        }

        /**
         * Sends a meeting-join request and, if the server accepts it, launches
         * ZoomLiveAuthSDKActivity. The request JSON is AES-encrypted with a key and IV derived
         * from Constent.tokenFromJNI, and the reply is decrypted with the same pair. Without a
         * network connection it only shows a retry toast.
         */
        private void joinZoomMeeting(String videoType, String userid, String fname, String lname, String Email, String courseid, String s, String topicid, String subjectid, String videoid, String id, String password, String zoommeetingtype) {
            if (Helper.isNetworkConnected(activity)) {

                WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
                ZoomZoinApiModel zoomZoinApiModel = new ZoomZoinApiModel();

                zoomZoinApiModel.setUser_id(userid);
                zoomZoinApiModel.setFirst_name(fname);
                zoomZoinApiModel.setLast_name(lname);
                zoomZoinApiModel.setEmail(Email);
                zoomZoinApiModel.setCourse_id(courseid);
                zoomZoinApiModel.setStream_id(s);
                zoomZoinApiModel.setTopic_id(topicid);
                zoomZoinApiModel.setSubject_id(subjectid);
                zoomZoinApiModel.setVideo_id(videoid);

                zoomZoinApiModel.setMeeting_id(id);

                Gson gson = new Gson();

                String json = gson.toJson(zoomZoinApiModel);
                // okhttp3's RequestBody.create(MediaType, String) sends the ciphertext string as
                // the body under a JSON media type.
                Call<ResponseBody> apiCall = webInterface.API_REQUEST_ZOOM_JOIN_URL(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
                {
                    apiCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            // Retrofit leaves body() null for unsuccessful HTTP codes, so those
                            // replies are dropped without any message.
                            if (response.body() != null) {
                                JSONObject requestData = null;
                                try {
                                    // ResponseBody.string() reads and closes the stream, so the
                                    // body can be read only once.
                                    String encryptedResult = response.body().string();
                                    try {
                                        requestData = new JSONObject(AES.decrypt(encryptedResult, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                        System.out.println("data : " + requestData.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                    // A reply that fails to decrypt into JSON leaves requestData
                                    // null. The user then sees the security toast and nothing
                                    // launches.
                                    if (requestData == null) {
                                        Helper.showToastSecurity(activity);
                                        return;
                                    }

                                    String zoom_token = "";

                                    // zoom_token stays "" when data or its "tk" field is missing.
                                    // The launch below checks only status, so the activity can
                                    // start with an empty token.
                                    if (requestData.optString("status").equals("true")) {
                                        try {
                                            JSONObject data = requestData.getJSONObject("data");
                                            zoom_token = data.getString("tk");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    activity.getLocalClassName();
                                    requestData.toString();
                                    if (requestData.optString("status").equals("true")) {
                                        mobileNumber = SharedPreference.getInstance().getString("mobile");
                                        Intent intent = new Intent(activity, ZoomLiveAuthSDKActivity.class);
                                        intent.putExtra("userId", userid);
                                        intent.putExtra("first_name", fname);
                                        intent.putExtra("last_name", lname);
                                        intent.putExtra("email", Email);
                                        intent.putExtra("course_id", courseid);
                                        intent.putExtra("stream_id", s);
                                        intent.putExtra("topic_id", topicid);
                                        intent.putExtra("subject_id", subjectid);
                                        intent.putExtra("video_id", videoid);
                                        intent.putExtra("main_node", "");
                                        intent.putExtra("zoom_token", zoom_token);
                                        intent.putExtra("video_type", videoType);
                                        intent.putExtra("meetingtype", zoommeetingtype);
                                        intent.putExtra("doubtsessionid", id);
                                        intent.putExtra("getDoubtsessionpassword", password);

                                        intent.putExtra("username",SharedPreference.getInstance().getLoggedInUser().getName());
                                        intent.putExtra("userid",SharedPreference.getInstance().getLoggedInUser().getId());
                                        intent.putExtra("mobile",SharedPreference.getInstance().getString("mobile"));
                                        intent.putExtra("profilepic",SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                                        intent.putExtra("videoname","");
                                        intent.putExtra("subname","");
                                        intent.putExtra("cname","");
                                        intent.putExtra("jwt",SharedPreference.getInstance().getString("jwt"));
                                        intent.putExtra("language", ""+SharedPreference.getInstance().getInt("language"));

                                        // The SDK key and secret are read from native methods in
                                        // Constent at launch time rather than kept in this class.
                                        intent.putExtra("appKey", Constent.zoomapikeyfomJNI());
                                        intent.putExtra("appSecret", Constent.zoomsecretkeyFromJNI());
                                        activity.startActivity(intent);

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            System.out.println("data: " + t.getLocalizedMessage());
                        }
                    });
                }
            } else {

                Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Both handlers use a 1-second debounce and a proxy check. They resolve the item through
         * getAdapterPosition when tapped.
         */
        public void setClickListeners() {
            downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime4 < 1000) {
                        return;
                    }
                    mLastClickTime4 = SystemClock.elapsedRealtime();
                    if (Helper.check_proxy(activity)) {
                        Toast.makeText(activity, "Please remove proxy", Toast.LENGTH_SHORT).show();
                    } else {
                        currentVideo = videoList.get(getAdapterPosition());
                        try {
                            // The download source is the item's file URL decrypted with its
                            // token-derived key and IV. Any decrypt or start failure is only
                            // printed.
                            startDownload(AES.decrypt(currentVideo.getFile_url(), AES.generatekey(currentVideo.getToken()), AES.generateVector(currentVideo.getToken())), currentVideo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime5 < 1000) {
                        return;
                    }
                    mLastClickTime5 = SystemClock.elapsedRealtime();
                    if (Helper.check_proxy(activity)) {
                        Toast.makeText(activity, "Please remove proxy", Toast.LENGTH_SHORT).show();
                    } else {

                        // currentVideo is set before the dialog opens because the dialog's "Yes"
                        // handler deletes whatever currentVideo holds at that moment.
                        currentVideo = videoList.get(getAdapterPosition());
                        showDeleteConfirmation(outerAdapter().activity, "Delete Download", "Are you sure you want to delete the download?");
                    }


                }
            });
        }

        /**
         * Looks up the download record under the video id in the "Feeds" group and fills in its
         * Fetch request info if it is missing. Playback starts only for a finished download, from
         * the app's files directory joined with the record's link; a link "v1.mp4" plays from
         * filesDir + "/v1.mp4".
         */
        public void openOfflineVideo(Video video) {
            offlineData offlineRecord = eMedicozDownloadManager.getOfflineDataIds(video.getId(), "Feeds", outerAdapter().activity, video.getId());
            if (offlineRecord != null && offlineRecord.getRequestInfo() == null) {
                offlineRecord.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(offlineRecord.getDownloadid()));
                // 903: download finished
                if (offlineRecord.getRequestInfo() != null && offlineRecord.getRequestInfo().getStatus() == 903) {
                    Helper.GoToVideoActivity(video, outerAdapter().activity, activity.getFilesDir() + "/" + offlineRecord.getLink(), "stream", false);
                    String path = "onClick: " + activity.getFilesDir() + "/" + offlineRecord.getLink();
                }
            }
        }


        /**
         * "Yes" removes the offline record and puts the row back into its not-downloaded state,
         * with the plain download icon, no progress, a hidden message and no delete icon. "No"
         * only closes the dialog.
         */
        public void showDeleteConfirmation(Context context, String title, String message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
            builder.setTitle(title).setMessage(message).setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            eMedicozDownloadManager.removeOfflineData(currentVideo.getId(), "Feeds", outerAdapter().activity, currentVideo.getId());
                            downloadIcon.setImageResource(R.mipmap.downloads_video);
                            showText.setVisibility(View.GONE);
                            downloadProgress.setVisibility(View.GONE);
                            downloadProgress.setProgress(0);
                            messageText.setVisibility(View.INVISIBLE);
                            deleteIcon.setVisibility(View.GONE);
                        }
                    })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
            AlertDialog alert = builder.create();

            // Button colours are set in OnShowListener because AlertDialog creates its buttons
            // only when it is shown, and getButton returns null before then.
            alert.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.ibt_red));
                    alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.ibt_red));
                }
            });
            alert.show();
            // The framework's "alertTitle" view is looked up by identifier after show() so the
            // title can be centred. The view exists only once the dialog is displayed.
            int textViewId = context.getResources().getIdentifier("alertTitle", "id", "android");
            TextView titleView = alert.findViewById(textViewId);
            titleView.setGravity(Gravity.CENTER);
            titleView.setGravity(Gravity.CENTER);
        }

        // Status codes: 900 pending, 901 downloading, 902 paused, 903 downloaded, 904 error, 905 removed
        public void updateDownloadState(Video video) {
            // Fills the download controls from the stored record for this video. The plain
            // download icon is set first, so every state starts from it and only paused or failed
            // type "0" items replace it.
            offlineData offlineDataIds = eMedicozDownloadManager.getOfflineDataIds(video.getId(), "Feeds", outerAdapter().activity, video.getId());
            video.getId();
            downloadIcon.setImageResource(R.mipmap.downloads_video);
            // A record loaded from storage may lack its Fetch request info. It is fetched once by
            // download id and cached on the record.
            if (offlineDataIds != null && offlineDataIds.getRequestInfo() == null) {
                offlineDataIds.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(offlineDataIds.getDownloadid()));
            }
            if (offlineDataIds != null && offlineDataIds.getRequestInfo() != null) {
                // The progress bar stays visible while progress is below 100, in any state.
                downloadProgress.setVisibility(offlineDataIds.getRequestInfo().getProgress() < 100 ? View.VISIBLE : View.GONE);
                // A queued download, or one in progress, subscribes this holder for updates, so
                // updateprogressUI keeps the row current after a rebind.
                if (offlineDataIds.getRequestInfo().getStatus() == 901 || (offlineDataIds.getRequestInfo().getStatus() == 900 && offlineDataIds.getRequestInfo().getProgress() < 100)) {
                    downloadIcon.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    eMedicozDownloadManager.getInstance().downloadProgressUpdate(offlineDataIds.getDownloadid(), savedofflineListener);
                } else if (offlineDataIds.getRequestInfo().getStatus() == 903 && (offlineDataIds.getRequestInfo().getProgress() == 100)) {
                    messageText.setText(R.string.downloaded_offline);
                    downloadIcon.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    showText.setVisibility(View.VISIBLE);
                } else if (offlineDataIds.getRequestInfo().getStatus() == 902 && (offlineDataIds.getRequestInfo().getProgress() < 100)) {
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadProgress.setProgress(offlineDataIds.getRequestInfo().getProgress());
                    deleteIcon.setVisibility(View.VISIBLE);
                    if (video.getVideo_type().equals("0") && video.getIs_vod().equals("0"))
                        downloadIcon.setImageResource(R.mipmap.download_pause);
                    messageText.setText(R.string.download_pasued);
                } else if (offlineDataIds.getRequestInfo().getStatus() == 904 && (offlineDataIds.getRequestInfo().getProgress() < 100)) {
                    messageText.setText(R.string.error_in_downloading);
                    deleteIcon.setVisibility(View.VISIBLE);
                    if (video.getVideo_type().equals("0") && video.getIs_vod().equals("0"))
                        downloadIcon.setImageResource(R.mipmap.download_reload);
                }
                // requestInfo is non-null throughout this branch, so the message is always made
                // visible here.
                messageText.setVisibility(offlineDataIds.getRequestInfo() != null ? View.VISIBLE : View.INVISIBLE);
            } else {
                // With no record or no request info, the row shows only the download icon.
                if (video.getVideo_type().equals("0") && video.getIs_vod().equals("0"))
                    downloadIcon.setImageResource(R.mipmap.downloads_video);

                downloadProgress.setVisibility(View.GONE);
                messageText.setVisibility(View.INVISIBLE);
                deleteIcon.setVisibility(View.GONE);
                showText.setVisibility(View.GONE);
            }
        }

        /**
         * Resolves what a download tap means from the stored record. With no record a new download
         * is queued, a paused one resumes, a failed one retries, and a queued or running one only
         * gets a toast.
         */
        private void startDownload(String downloadUrl, Video video) {
            video.getId();
            offlineData id = eMedicozDownloadManager.getOfflineDataIds(video.getId(), "Feeds", outerAdapter().activity, video.getId());

            if (id != null && id.getRequestInfo() == null) {
                id.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(id.getDownloadid()));
            }

            if (id != null && id.getRequestInfo() != null) {
                // Queued or downloading requests return early, so no second download starts for
                // the same video.
                if (id.getRequestInfo().getStatus() == 901 || id.getRequestInfo().getStatus() == 900) {
                    Toast.makeText(activity, R.string.video_download_in_progress, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Resume uses the request info's id, while retry uses the record's download id.
                // Both then subscribe the holder for progress below.
                if (id.getRequestInfo().getStatus() == 902) {
                    messageText.setVisibility(View.VISIBLE);
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadIcon.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    messageText.setText(R.string.download_pending);
                    eMedicozDownloadManager.getFetchInstance().resume(id.getRequestInfo().getId());
                } else if (id.getRequestInfo().getStatus() == 904) {
                    messageText.setVisibility(View.VISIBLE);
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadIcon.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    messageText.setText(R.string.download_pending);
                    eMedicozDownloadManager.getFetchInstance().retry(id.getDownloadid());
                } else {
                    // Other statuses, such as finished or removed, return here without any change
                    // or subscription.
                    return;
                }
                eMedicozDownloadManager.getInstance().downloadProgressUpdate(id.getDownloadid(), savedofflineListener);
            } else if (id == null) {
                messageText.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.VISIBLE);
                downloadIcon.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.VISIBLE);
                messageText.setText(R.string.download_pending);
                long queuedDownloadId = 0;
                try {
                    queuedDownloadId = eMedicozDownloadManager.getInstance().createNewDownloadRequest(activity, video.getId(), downloadUrl, URLDecoder.decode(downloadUrl, "UTF-8").split("/")[downloadUrl.split("/").length - 1], "Feeds", video.getId());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A returned id of 0 means no request was created, whether from an encoding error
                // or from the manager. The pending UI is then rolled back.
                if (queuedDownloadId != 0) {
                    eMedicozDownloadManager.getInstance().downloadProgressUpdate(queuedDownloadId, savedofflineListener);
                } else {
                    messageText.setVisibility(View.INVISIBLE);
                    downloadProgress.setVisibility(View.GONE);
                    if (video.getVideo_type().equals("0") && video.getIs_vod().equals("0"))
                        deleteIcon.setVisibility(View.GONE);
                }
            } else {
                id.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(id.getDownloadid()));
                if (id.getRequestInfo() != null) {
                    this.downloadIcon.performClick();
                } else
                    Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Completion callback from the download manager. It switches the row to its downloaded
         * state and stores the offline record with the decrypted URL and the Fetch request id,
         * using the adapter's last-bound video for the id, URL and token.
         */
        @Override
        public void updateUIforDownloadedVideo(RequestInfo downloadRequest, long lastUpdated) {
            downloadIcon.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(R.string.downloaded_offline);
            showText.setVisibility(View.VISIBLE);
            try {
                eMedicozDownloadManager.addOfflineDataIds(video.getId(), AES.decrypt(video.getFile_url(), AES.generatekey(video.getToken()), AES.generateVector(video.getToken())), activity, false, true, "Feeds", downloadRequest.getId(), video.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (downloadProgress.getVisibility() != View.GONE)
                downloadProgress.setVisibility(View.GONE);
        }

        @Override
        public void updateprogressUI(Integer progress, int status, long lastUpdated) {
            messageText.setVisibility(View.VISIBLE);
            downloadProgress.setVisibility(View.VISIBLE);
            if (status == 900) {
                downloadIcon.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.VISIBLE);
                messageText.setText(R.string.download_pending);
            } else if (status == 905) {
                downloadProgress.setProgress(0);
                downloadProgress.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.VISIBLE);
                downloadIcon.setImageResource(R.mipmap.downloads_video);
                deleteIcon.setVisibility(View.GONE);
                messageText.setVisibility(View.INVISIBLE);
            } else if (status == 904) {
                downloadIcon.setImageResource(R.mipmap.download_reload);
                downloadIcon.setVisibility(View.VISIBLE);
                deleteIcon.setVisibility(View.VISIBLE);
                messageText.setText(R.string.error_in_downloading);
            } else if (status == 901) {
                downloadIcon.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.VISIBLE);
                if (progress > 0) {
                    messageText.setText("Downloading..." + progress + "%");
                } else {
                    messageText.setText(R.string.download_pending);
                }
            }
            downloadProgress.setProgress(progress);
        }

        /**
         * Returns true at the first character that Character.isWhitespace accepts, so tabs and
         * newlines count as well as spaces. Both null and "" return false.
         */
        public boolean containsWhitespace(String s) {
            if (s != null) {
                for (int i = 0; i < s.length(); i++) {
                    if (Character.isWhitespace(s.charAt(i))) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * A dialog that cannot be cancelled. "Allow" opens the system location settings, and
         * "Don't Allow" chains to showPermissionRequiredDialog. The debounce check runs after the
         * dialog is dismissed, so a blocked second tap still closes the dialog.
         */
        private void showLocationRequiredDialog() {
            try {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.CustomAlertDialog);
                builder.setMessage("Location access is mandatory to continue using StudyHub App Owning to security concerns, sharing your location information, while using PrepWise app is mandatory. The app uses your location information to enhance its security checks and never shares it with any 3rd party.").setCancelable(false).setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (SystemClock.elapsedRealtime() - mLastClickTime1 < 1000) {
                            return;
                        }
                        mLastClickTime1 = SystemClock.elapsedRealtime();
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).setNegativeButton("Don’t Allow", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (SystemClock.elapsedRealtime() - mLastClickTime1 < 1000) {
                            return;
                        }
                        mLastClickTime1 = SystemClock.elapsedRealtime();
                        showPermissionRequiredDialog();
                    }
                });
                Dialog dialog = builder.create();
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        /**
         * Last prompt in the location chain. "Allow" opens location settings and "Cancel" only
         * dismisses.
         */
        private void showPermissionRequiredDialog() {
            try {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.CustomAlertDialog);
                builder.setMessage("Unable to proceed further without location permission.").setCancelable(false).setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Dialog dialog = builder.create();
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        /**
         * Asks for all five requiredPermissions whenever any of the four checked here is not
         * granted.
         */
        public void requestPermissions() {
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, requiredPermissions, permissionRequestCode);
            }
        }

        /**
         * Gives the holder's code an explicit reference to the enclosing adapter, so its activity
         * field can be reached by name.
         */
        final ExamPrepLayer3Adapter outerAdapter() {
            return ExamPrepLayer3Adapter.this;
        }
    }

    /**
     * Holder for one quiz row, which has two alternative cards. A subjective card opens
     * Subjectiveviewdetails, and the objective card's attempt button leads to a result view,
     * payment or the quiz info dialog.
     */
    public class TestViewHolder extends RecyclerView.ViewHolder {
        public CardView objectiveCard;
        public TextView titleText,
                subTitleText,
                countText,
                itemTimeTV,
                remainingTV,
                totalQuestionText,
                totalMarksText,
                subjectiveStartDateText,
                subjectiveEndTimeText,
                startDateText,
                endTimeText,
                subjectiveTitleText;
        public LinearLayout attemptLayout;
        public ImageView logoIcon, forwardIcon, lockIcon, circleImage;
        public LinearLayout itemLayout, startEndLayout, dateLayout;
        public CardView subjectiveCard;
        public RelativeLayout expiredLayout;
        public TextView viewAllText, unattemptedText, attemptedText;

        public TestViewHolder(View v) {
            super(v);
            this.objectiveCard = v.findViewById(R.id.objectivecard);
            this.circleImage = v.findViewById(R.id.cirle_imageview);
            this.attemptedText = v.findViewById(R.id.attempted);
            this.unattemptedText = v.findViewById(R.id.unattempted);
            this.dateLayout = v.findViewById(R.id.datelayout);
            this.totalMarksText = v.findViewById(R.id.totalmarks);
            this.subjectiveEndTimeText = v.findViewById(R.id.subjectiveendtime);
            this.totalQuestionText = v.findViewById(R.id.totalquestion);
            this.subjectiveStartDateText = v.findViewById(R.id.subjectivestartdate);
            this.subjectiveCard = v.findViewById(R.id.subjectivecard);
            this.subjectiveTitleText = v.findViewById(R.id.subjectivetitle);
            this.logoIcon = v.findViewById(R.id.study_item_logoIV);
            this.forwardIcon = v.findViewById(R.id.forwardIV);
            this.lockIcon = v.findViewById(R.id.locIV);
            this.titleText = v.findViewById(R.id.study_item_titleTV);
            this.subTitleText = v.findViewById(R.id.studySubTitleTV);
            this.countText = v.findViewById(R.id.countTextTV);
            this.itemLayout = v.findViewById(R.id.study_single_itemLL);
            this.attemptLayout = v.findViewById(R.id.attemptLL);
            this.viewAllText = v.findViewById(R.id.viewAll);
            this.expiredLayout = v.findViewById(R.id.rl_expired);
            startEndLayout = v.findViewById(R.id.objstartendll);
            startDateText = v.findViewById(R.id.objstartdate);
            endTimeText = v.findViewById(R.id.objendtime);

        }

        public void bind(Quiz_Basic_Info quizBasicInfo, int position) {

            // Set type "3" shows only the subjective card, and every other set type shows only the
            // objective card.
            if (quizBasicInfo.getSet_type().equalsIgnoreCase("3")) {
                objectiveCard.setVisibility(View.GONE);
                subjectiveCard.setVisibility(View.VISIBLE);
            } else {
                objectiveCard.setVisibility(View.VISIBLE);
                subjectiveCard.setVisibility(View.GONE);
            }
            // An empty state means the quiz has not been attempted. Any non-empty state hides the
            // date row and shows the attempted label.
            if (quizBasicInfo.getState().equalsIgnoreCase("")) {
                dateLayout.setVisibility(View.VISIBLE);
                unattemptedText.setVisibility(View.VISIBLE);
                attemptedText.setVisibility(View.GONE);
            } else {
                dateLayout.setVisibility(View.GONE);
                unattemptedText.setVisibility(View.GONE);
                attemptedText.setVisibility(View.VISIBLE);
            }
            viewAllText.setVisibility(View.VISIBLE);

            // Image load failures are ignored, so a bad image URL leaves the previous picture in
            // place.
            try {
                Glide.with(activity).load(quizBasicInfo.getImage()).into(circleImage);
            } catch (Exception e) {
            }
            // Start and end dates are epoch milliseconds formatted with the default locale and
            // time zone. If either is empty or not numeric, the exception is swallowed and all
            // four date texts are left as they were.
            try {
                long startdate = Long.parseLong(quizBasicInfo.getStart_date());
                long enddate = Long.parseLong(quizBasicInfo.getEnd_date());
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                Calendar endCalendar = Calendar.getInstance(Locale.ENGLISH);
                calendar.setTimeInMillis(startdate);
                endCalendar.setTimeInMillis(enddate);

                java.util.Date startdat = calendar.getTime();
                java.util.Date enddat = endCalendar.getTime();

                String startDateString = java.text.DateFormat.getDateTimeInstance().format(startdat);
                String endDateString = java.text.DateFormat.getDateTimeInstance().format(enddat);
                subjectiveStartDateText.setText(startDateString);
                subjectiveEndTimeText.setText(endDateString);
                startDateText.setText(startDateString);
                endTimeText.setText(endDateString);
           } catch (Exception e) {
            }

            // The start/end row is hidden only when both dates are empty.
            if (TextUtils.isEmpty(quizBasicInfo.getStart_date()) && TextUtils.isEmpty(quizBasicInfo.getEnd_date())) {
                startEndLayout.setVisibility(View.GONE);
            } else {
                startEndLayout.setVisibility(View.VISIBLE);
            }
            subjectiveTitleText.setText(quizBasicInfo.getTest_series_name());
            totalQuestionText.setText("Question: " + quizBasicInfo.getTotal_questions());
            totalMarksText.setText("Marks: " + quizBasicInfo.getTotal_marks());

            String txv = null;
            // A state "2" quiz with marks shows the view_result text with a score; marks 45 of
            // total 100 append " (45/100)". Every other case uses view_details.
            if (quizBasicInfo.getState().equalsIgnoreCase("2") && quizBasicInfo.getMarks() != null && quizBasicInfo.getTotal_marks() != null) {
                txv = activity.getResources().getString(R.string.view_result) + " (" + quizBasicInfo.getMarks() + "/" + quizBasicInfo.getTotal_marks() + ")";
            } else {
                txv = activity.getResources().getString(R.string.view_details);
            }
            viewAllText.setText(txv);

            // Subjective card tap. It has a 10-second debounce, and only unattempted quizzes are
            // gated by start and end dates. Attempted ones always open Subjectiveviewdetails, and
            // this path does not check the lock.
            subjectiveCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime2 < 10000) {
                        return;
                    }
                    mLastClickTime2 = SystemClock.elapsedRealtime();
                    if (Helper.check_proxy(activity)) {
                        Toast.makeText(activity, "Please remove proxy", Toast.LENGTH_SHORT).show();
                    } else {


                        if (quizBasicInfo.getState().equalsIgnoreCase("")) {

                            if (!TextUtils.isEmpty(quizBasicInfo.getStart_date())) {

                                long startdate = Long.parseLong(quizBasicInfo.getStart_date());
                                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                calendar.setTimeInMillis(startdate);

                                java.util.Date startdat = calendar.getTime();

                                String startDateString = java.text.DateFormat.getDateTimeInstance().format(startdat);
                                // A start date later than now stops the tap with a toast that
                                // shows the formatted start time.
                                if (Long.parseLong(quizBasicInfo.getStart_date()) > Long.valueOf(System.currentTimeMillis())) {
                                    Toast.makeText(activity, "Your test will be start on " + startDateString, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            if (!TextUtils.isEmpty(quizBasicInfo.getEnd_date())) {

                                long enddate = Long.parseLong(quizBasicInfo.getEnd_date());
                                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                calendar.setTimeInMillis(enddate);

                                java.util.Date enddat = calendar.getTime();

                                String endDateString = java.text.DateFormat.getDateTimeInstance().format(enddat);
                                if (Long.parseLong(quizBasicInfo.getEnd_date()) < Long.valueOf(System.currentTimeMillis())) {
                                    Toast.makeText(activity, "Your test date was expired on " + endDateString, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }


                        Intent intent = new Intent(activity, Subjectiveviewdetails.class);
                        intent.putExtra("data", quizBasicInfo);
                        activity.startActivity(intent);
                    }


                }
            });


            titleText.setText(quizBasicInfo.getTest_series_name());

            // The round badge shows the row number. Its colour index is nextInt(6) + 1, which is 1
            // to 6, so Const.color index 0 is never used, and the colour changes on each rebind.
            TextDrawable numberDrawable = TextDrawable.builder().beginConfig().textColor(activity.getResources().getColor(R.color.white)).endConfig().buildRound(String.valueOf(position + 1), Const.color[new Random().nextInt(6) + 1]);
            logoIcon.setImageDrawable(numberDrawable);
            // Builds a subtitle such as "20 Questions | 40 Marks | 30 Mins" from the quiz fields.
            subTitleText.setText(String.format("%s Questions | %s Marks | %s Mins", quizBasicInfo.getTotal_questions(), quizBasicInfo.getTotal_marks(), quizBasicInfo.getTime_in_mins()));

            // State "1" shows view_results, state "0" shows resume, and anything else shows
            // attempt_now. For states other than "1", a past end date blanks the label and shows
            // the expired overlay.
            if (quizBasicInfo.getState().equals("1")) {
                ((TextView) attemptLayout.getChildAt(0)).setText(activity.getResources().getString(R.string.view_results));
                if (expiredLayout != null)
                    expiredLayout.setVisibility(View.GONE);
            } else if (quizBasicInfo.getState().equals("0")) {
                ((TextView) attemptLayout.getChildAt(0)).setText(activity.getResources().getString(R.string.resume));
                if (!TextUtils.isEmpty(quizBasicInfo.getEnd_date()) && Long.parseLong(quizBasicInfo.getEnd_date()) < Long.valueOf(System.currentTimeMillis())) {
                    ((TextView) attemptLayout.getChildAt(0)).setText("");
                    expiredLayout.setVisibility(View.VISIBLE);
                } else {
                    expiredLayout.setVisibility(View.GONE);
                }

            } else {
                ((TextView) attemptLayout.getChildAt(0)).setText(activity.getResources().getString(R.string.attempt_now));
                if (!TextUtils.isEmpty(quizBasicInfo.getEnd_date()) && Long.parseLong(quizBasicInfo.getEnd_date()) < Long.valueOf(System.currentTimeMillis())) {
                    ((TextView) attemptLayout.getChildAt(0)).setText("");
                    expiredLayout.setVisibility(View.VISIBLE);
                } else {
                    expiredLayout.setVisibility(View.GONE);
                }

            }
            // Only purchaseStatus "1" with is_locked "1" shows the lock and hides the count and
            // arrow. Elsewhere the forward arrow appears only when the attempt label is non-empty,
            // so expired rows lose it.
            if (AppConstants.purchaseStatus.equals("1")) {
                if (quizBasicInfo.getIs_locked().equals("1")) {
                    lockIcon.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(((TextView) attemptLayout.getChildAt(0)).getText())) {
                        forwardIcon.setVisibility(View.GONE);
                    } else {
                        forwardIcon.setVisibility(View.GONE);
                    }
                } else {
                    lockIcon.setVisibility(View.GONE);
                    countText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(((TextView) attemptLayout.getChildAt(0)).getText())) {
                        forwardIcon.setVisibility(View.VISIBLE);
                    } else {
                        forwardIcon.setVisibility(View.GONE);
                    }
                }
            } else {

                lockIcon.setVisibility(View.GONE);
                countText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(((TextView) attemptLayout.getChildAt(0)).getText())) {
                    forwardIcon.setVisibility(View.VISIBLE);
                } else {
                    forwardIcon.setVisibility(View.GONE);
                }

            }


            // Attempt tap. Unlike the subjective card, both date gates apply in every state here.
            // After them, devices below API 33 request storage permission; that request is
            // asynchronous, so the flow continues without waiting for the answer.
            attemptLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime3 < 10000) {
                        return;
                    }
                    mLastClickTime3 = SystemClock.elapsedRealtime();
                    if (Helper.check_proxy(activity)) {
                        Toast.makeText(activity, "Please remove proxy", Toast.LENGTH_SHORT).show();
                    } else {

                        if (!TextUtils.isEmpty(quizBasicInfo.getStart_date())) {

                            long startdate = Long.parseLong(quizBasicInfo.getStart_date());
                            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                            calendar.setTimeInMillis(startdate);

                            java.util.Date startdat = calendar.getTime();

                            String startDateString = java.text.DateFormat.getDateTimeInstance().format(startdat);
                            if (Long.parseLong(quizBasicInfo.getStart_date()) > Long.valueOf(System.currentTimeMillis())) {
                                Toast.makeText(activity, "Your test will be start on " + startDateString, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        if (!TextUtils.isEmpty(quizBasicInfo.getEnd_date())) {

                            long enddate = Long.parseLong(quizBasicInfo.getEnd_date());
                            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                            calendar.setTimeInMillis(enddate);

                            java.util.Date enddat = calendar.getTime();

                            String endDateString = java.text.DateFormat.getDateTimeInstance().format(enddat);
                            if (Long.parseLong(quizBasicInfo.getEnd_date()) < Long.valueOf(System.currentTimeMillis())) {
                                Toast.makeText(activity, "Your test date was expired on " + endDateString, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        if (Build.VERSION.SDK_INT < 33) {
                            checkStoragePermission();
                        }
                        // With purchaseStatus "1", a locked quiz goes to payment. In both purchase
                        // branches, attempted states "1" and "0" open results once result_date has
                        // passed, and other states open the quiz info dialog.
                        if (AppConstants.purchaseStatus.equals("1")) {
                            if (quizBasicInfo.getIs_locked().equals("1")) {
                                Helper.GoToPaymentActivity(activity, singlestudyModel);
                            } else {
                                if (((CourseActivity) activity).contentType.equals("test")) {
                                    if (quizBasicInfo.getState().equals("1") || quizBasicInfo.getState().equals("0")) {
                                        long timeStamp = System.currentTimeMillis();
                                        // result_date is parsed as epoch milliseconds. Until that
                                        // time a toast gives the release date through
                                        // formatTimestamp.
                                        if (quizBasicInfo.getResult_date() != "" && Long.parseLong(quizBasicInfo.getResult_date()) <= timeStamp) {
                                            AppConstants.selectedPosition = position;
                                            Intent intent = new Intent(activity, QuizWebView.class);
                                            intent.putExtra("quiz_status", quizBasicInfo.getId());
                                            intent.putExtra("status", false);
                                            // String.valueOf of an int is never empty, so the
                                            // extra is always languageId as an Integer, 0 if no
                                            // language was picked.
                                            intent.putExtra("id", TextUtils.isEmpty(String.valueOf(languageId)) ? "" : languageId);
                                            activity.startActivity(intent);
                                        } else {
                                            Toast.makeText(activity, "you can see result on "
                                                    + formatTimestamp(Long.valueOf(quizBasicInfo.getResult_date())), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        setQuizId(quizBasicInfo.getId());
                                        openQuizInfo(quizBasicInfo, position);
                                    }
                                }
                            }
                        } else {
                            if (((CourseActivity) activity).contentType.equals("test")) {

                                if (quizBasicInfo.getState().equals("1") || quizBasicInfo.getState().equals("0")) {
                                    long timeStamp = System.currentTimeMillis();
                                    if (quizBasicInfo.getResult_date() != "" && Long.parseLong(quizBasicInfo.getResult_date()) <= timeStamp) {
                                        AppConstants.selectedPosition = position;
                                        Intent intent = new Intent(activity, QuizWebView.class);
                                        intent.putExtra("quiz_status", quizBasicInfo.getId());
                                        intent.putExtra("status", false);
                                        intent.putExtra("id", TextUtils.isEmpty(String.valueOf(languageId)) ? "" : languageId);
                                        activity.startActivity(intent);
                                    } else {
                                        Toast.makeText(activity, "you can see result on "
                                                + formatTimestamp(Long.valueOf(quizBasicInfo.getResult_date())), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    setQuizId(quizBasicInfo.getId());
                                    openQuizInfo(quizBasicInfo, position);
                                }
                            }
                        }
                    }
                }
            });
        }
    }


    private void openQuizInfo(Quiz_Basic_Info quizBasicInfo, int position) {
        showQuizInfoDialog(quizBasicInfo, position);
    }

    /**
     * Uses request code 1, separate from permissionRequestCode. It also records the result in
     * permissionGranted before the user has answered any request.
     */
    public boolean checkStoragePermission() {
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        permissionGranted = false;
        return false;
    }

    /**
     * Formats epoch milliseconds as two-digit day, two-digit month and four-digit year, joined by
     * dashes, in the default time zone.
     */
    private String formatTimestamp(long milliSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

    /**
     * Puts the chosen title on the label and maps it to language 2 or 1 by comparing it with the
     * hindi and english strings. Any other title leaves languageId unchanged. Returning false
     * tells PopupMenu the click was not consumed.
     */
    private boolean onLanguageSelected(View v, MenuItem item) {
        ((TextView) v).setText(item.getTitle().toString());
        if (item.getTitle().toString().equals(activity.getString(R.string.hindi))) {
            languageId = 2;
        } else if (item.getTitle().toString().equals(activity.getString(R.string.english))) {
            languageId = 1;
        }
        String.valueOf(languageId);
        return false;
    }

    /**
     * Debounced for 1 second on the adapter's mLastClickTime1. It records the row position for the
     * quiz screen, launches QuizWebView with the chosen language, sets quizStartedFlag to "true"
     * and closes the info dialog.
     */
    private void startQuizWebView(int position, Quiz_Basic_Info quizBasicInfo, Dialog dialogFilter, View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime1 < 1000) {
            return;
        }
        mLastClickTime1 = SystemClock.elapsedRealtime();
        if (Helper.check_proxy(activity)) {
            Toast.makeText(activity, "Please remove proxy", Toast.LENGTH_SHORT).show();
        } else {

            AppConstants.selectedPosition = position;
            Intent intent = new Intent(activity, QuizWebView.class);
            intent.putExtra("quiz_status", quizBasicInfo.getId());
            intent.putExtra("status", false);
            intent.putExtra("id", !TextUtils.isEmpty(String.valueOf(languageId)) ? (Serializable) Integer.valueOf(languageId) : "1");
            activity.startActivity(intent);
            AppConstants.quizStartedFlag = "true";
            dialogFilter.dismiss();
        }
    }

    /**
     * Builds the menu from the quiz's comma-separated lang_id. "1" adds the first entry of the
     * language array and "2" adds the second, so "1,2" gives two items, "2" gives one, and other
     * ids add nothing.
     */
    public void showLanguageMenu(View v, Quiz_Basic_Info quizBasicInfo) {
        PopupMenu popup = new PopupMenu(activity, v);
        popup.setOnMenuItemClickListener(item -> onLanguageSelected(v, item));

        for (int i = 0; i < quizBasicInfo.getLang_id().split(",").length; i++) {

            if (quizBasicInfo.getLang_id().split(",")[i].equals("1")) {
                popup.getMenu().add(activity.getResources().getStringArray(R.array.dialog_choose_language_array)[0]);
            } else if (quizBasicInfo.getLang_id().split(",")[i].equals("2")) {
                popup.getMenu().add(activity.getResources().getStringArray(R.array.dialog_choose_language_array)[1]);
            }

        }
        popup.show();
    }

    public void ErrorCallBack(String errordata, String apiName, String serviceName) {

    }

    /**
     * Shows a full-screen, title-less dialog with the quiz's marks, question count, time and
     * sections. The dialog is shown before its fields are filled. The Start button carries the
     * quiz as its tag and calls startQuizWebView.
     */
    private void showQuizInfoDialog(Quiz_Basic_Info quizBasicInfo, int position) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popup_basicinfo_quiz, null,
                false);
        Dialog bottomSheetDialod = new Dialog(activity, R.style.CustomAlertDialog);

        bottomSheetDialod.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialod.setCanceledOnTouchOutside(true);
        bottomSheetDialod.setContentView(v);
        bottomSheetDialod.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        bottomSheetDialod.show();
        TextView quizTitle = (TextView) v.findViewById(R.id.quizTitleTV);
        TextView marksCorrect = (TextView) v.findViewById(R.id.marksCorrectValueTV);
        TextView marksWrong = (TextView) v.findViewById(R.id.marksWrongValueTV);
        TextView marksText = (TextView) v.findViewById(R.id.marksTextValueTV);
        TextView numQues = (TextView) v.findViewById(R.id.numQuesValueTV);
        TextView sessionTV = (TextView) v.findViewById(R.id.sectionValueTV);
        TextView languageSpinner = (TextView) v.findViewById(R.id.languageSpinnerTV);
        TextView quizTime = (TextView) v.findViewById(R.id.quizTimeValueTV);
        TextView reminerkTV = (TextView) v.findViewById(R.id.remarksTV);
        Button startQuiz = (Button) v.findViewById(R.id.startQuizBtn);


        // The remarks text appears only when the "re_attempt" preference is true. Otherwise it
        // keeps whatever visibility the layout gives it.
        if (SharedPreference.getInstance().getBoolean("re_attempt")) {
            reminerkTV.setVisibility(View.VISIBLE);
        }

        languageSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (Helper.check_proxy(activity)) {
                    Toast.makeText(activity, "Please remove proxy", Toast.LENGTH_SHORT).show();
                } else {

                    showLanguageMenu(languageSpinner, quizBasicInfo);
                }
            }
        });

        // The language label starts from the first lang_id entry. Setting it does not change
        // languageId, which keeps any earlier selection, or 0.
        if (quizBasicInfo.getLang_id().split(",")[0].equals("1")) {
            languageSpinner.setText(activity.getResources().getStringArray(R.array.dialog_choose_language_array)[0]);
        } else if (quizBasicInfo.getLang_id().split(",")[0].equals("2")) {
            languageSpinner.setText(activity.getResources().getStringArray(R.array.dialog_choose_language_array)[1]);
        }

        quizTitle.setText(quizBasicInfo.getTest_series_name());
        marksCorrect.setText(quizBasicInfo.getMarks_per_question());
        marksWrong.setText(quizBasicInfo.getNegative_marking());
        numQues.setText(quizBasicInfo.getTotal_questions());
        marksText.setText(quizBasicInfo.getTotal_marks());
        quizTime.setText(quizBasicInfo.getTime_in_mins());
        sessionTV.setText(quizBasicInfo.getNo_of_subjects());
        startQuiz.setTag(quizBasicInfo);
        startQuiz.setOnClickListener(view -> startQuizWebView(position, quizBasicInfo, bottomSheetDialod, view));

    }


    /**
     * Requests a PDF link and then downloads or displays it. The request sends the PDF's file_url
     * as its name along with course, tile and device details, and is encrypted with the JNI-token
     * key and IV. The returned link is decrypted with a key and IV derived from that same
     * file_url. An empty file_url or no network only shows a toast.
     */
    private void openPdfFile(PdfData.PdfList pdf, boolean isDownload, int position) {
        if (pdf != null && !TextUtils.isEmpty(pdf.getFile_url())) {
            if (Helper.isNetworkConnected(activity)) {
                progressDialog = new ProgressDialog2(activity);
                progressDialog.show();

                WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
                UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
                LocationInfo location = new LocationInfo();
                // When no location is stored, fixed literal coordinates are sent instead of an
                // empty value.
                location.setLat(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lat")) ? "12.3456789" : SharedPreference.getInstance().getString("location_lat"));
                location.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "98.765432" : SharedPreference.getInstance().getString("location_lng"));
                location.setIp(Helper.getLocalIpAddress());
                String manufacturer = Build.MANUFACTURER;
                location.setManufacturer(TextUtils.isEmpty(manufacturer) ? "N/A" : manufacturer);
                String model = Build.MODEL;
                location.setDevice_model(TextUtils.isEmpty(model) ? "N/A" : model);
                String release = Build.VERSION.RELEASE;
                location.setOs_version(TextUtils.isEmpty(release) ? "N/A" : release);
                // Helper.getDRMinfo is called twice, once for the emptiness test and once for the
                // value.
                location.setDrm_info(!TextUtils.isEmpty(Helper.getDRMinfo(activity)) ? Helper.getDRMinfo(activity) : "N/A");
                userEncryptionModel.setLocation(location);
                userEncryptionModel.setName(pdf.getFile_url());
                userEncryptionModel.setCourse_id(SharedPreference.getInstance().getString("id"));
                userEncryptionModel.setTile_id(SharedPreference.getInstance().getString("tile_id"));
                userEncryptionModel.setType("pdf");

                Gson gson = new Gson();
                String json = gson.toJson(userEncryptionModel);
                String aesKey = AES.generatekey(Constent.tokenFromJNI());
                String aesIV = AES.generateVector(Constent.tokenFromJNI());
                String encryptPayload = AES.encrypt(aesKey, aesIV, json);

                Call<ResponseBody> apiCall = webInterface.API_REQUEST_VIDEO_LINK(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encryptPayload));
                {
                    apiCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            progressDialog.hide();
                            if (response.body() != null) {
                                JSONObject requestData = null;
                                try {
                                    try {
                                        String encryptedResult = response.body().string();

                                        try {
                                            requestData = new JSONObject(AES.decrypt(encryptedResult, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // A reply that cannot be decrypted into JSON leaves
                                    // requestData null, which shows the security toast and stops.
                                    if (requestData == null) {
                                        Helper.showToastSecurity(activity);
                                        return;
                                    }

                                    String className = activity.getLocalClassName();
                                    String jsonObject = requestData.toString();

                                    if (requestData.optString("status").equals("true")) {

                                        String url = "";

                                        // The link may come under "link" or "url". If neither is
                                        // present, url stays "" and is still passed on. A missing
                                        // "data" object makes has() throw, and the outer catch
                                        // prints it.
                                        JSONObject dataObject = requestData.optJSONObject("data");
                                        if (dataObject.has("link")) {
                                            String encryptedLink = requestData.optJSONObject("data").optString("link");
                                            url = AES.decrypt(encryptedLink, AES.generatekey(pdf.getFile_url()), AES.generateVector(pdf.getFile_url()));
                                        } else if (dataObject.has("url")) {
                                            String encryptedLink = requestData.optJSONObject("data").optString("url");
                                            url = AES.decrypt(encryptedLink, AES.generatekey(pdf.getFile_url()), AES.generateVector(pdf.getFile_url()));
                                        }

                                        if (isDownload) {
                                            Helper.DownloadfilefromURL(activity, pdf.getTitle(), pdf.getDescription(), url);
                                        } else {
                                            Helper.GoToWebViewPDFActivity(activity, pdf.getTitle(), url, false);
                                        }

                                    } else {
                                        // A status other than "true" hands auth_code and message
                                        // to RetrofitResponse.GetApiData.
                                        RetrofitResponse.GetApiData(activity, requestData.optString("auth_code"), requestData.optString("message"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            progressDialog.hide();
                            Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, R.string.file_not_found, Toast.LENGTH_LONG).show();
        }
    }

    private void setVideoUrl(String fileUrl) {
        video_url = fileUrl;
    }

    private void setQuizId(String quizId) {
        quiz_id = quizId;
    }

    /**
     * Same request flow as openPdfFile, but with type "video" and the name taken from video_url,
     * which setVideoUrl must set first. The returned link is decrypted with the video's
     * token-derived key and IV, not the file URL. "Live" opens GoToLiveVideoActivity2, and any
     * other label opens GoToLiveVideoActivity.
     */
    private void openVideoLink(Video video, int position, String courseid, String userid, String topicid, String subjectid, String Live_recording) {
        if (Helper.isNetworkConnected(activity)) {

            // Uses the platform ProgressDialog, which is cancelled in both callbacks.
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Wait while loading...");
            progressDialog.show();

            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            LocationInfo location = new LocationInfo();

            location.setLat(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lat")) ? "12.3456789" : SharedPreference.getInstance().getString("location_lat"));
            location.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "98.765432" : SharedPreference.getInstance().getString("location_lng"));
            location.setIp(Helper.getLocalIpAddress());
            String manufacturer = Build.MANUFACTURER;
            location.setManufacturer(TextUtils.isEmpty(manufacturer) ? "N/A" : manufacturer);
            String model = Build.MODEL;
            location.setDevice_model(TextUtils.isEmpty(model) ? "N/A" : model);
            String release = Build.VERSION.RELEASE;
            location.setOs_version(TextUtils.isEmpty(release) ? "N/A" : release);
            location.setDrm_info(!TextUtils.isEmpty(Helper.getDRMinfo(activity)) ? Helper.getDRMinfo(activity) : "N/A");
            userEncryptionModel.setLocation(location);
            userEncryptionModel.setName(video_url);
            userEncryptionModel.setCourse_id(SharedPreference.getInstance().getString("id"));
            userEncryptionModel.setTile_id(SharedPreference.getInstance().getString("tile_id"));
            userEncryptionModel.setType("video");

            Gson gson = new Gson();
            String json = gson.toJson(userEncryptionModel);
            try {
                String aesKey = AES.generatekey(Constent.tokenFromJNI());
                String aesIV = AES.generateVector(Constent.tokenFromJNI());
                String encryptPayload = AES.encrypt(aesKey, aesIV, json);

                Call<ResponseBody> apiCall = webInterface.API_REQUEST_VIDEO_LINK(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encryptPayload));
                {
                    apiCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            progressDialog.cancel();
                            if (response.body() != null) {
                                JSONObject requestData = null;
                                try {
                                    try {
                                        String encryptedResult = response.body().string();

                                        try {
                                            requestData = new JSONObject(AES.decrypt(encryptedResult, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                            String asdf = requestData + "";

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (requestData == null) {
                                        Helper.showToastSecurity(activity);
                                        return;
                                    }

                                    if (requestData.optString("status").equals("true")) {

                                        String url = "";

                                        JSONObject dataObject = requestData.optJSONObject("data");
                                        if (dataObject.has("link")) {
                                            String encryptedLink = requestData.optJSONObject("data").optString("link");
                                            url = AES.decrypt(encryptedLink, AES.generatekey(video.getToken()), AES.generateVector(video.getToken()));
                                            String name = activity.getLocalClassName();
                                        } else if (dataObject.has("url")) {
                                            String encryptedLink = requestData.optJSONObject("data").optString("url");
                                            url = AES.decrypt(encryptedLink, AES.generatekey(video.getToken()), AES.generateVector(video.getToken()));
                                            String name = activity.getLocalClassName();
                                            requestData.toString();
                                        }

                                        CloudFrontCookies cloudFrontCookies = new CloudFrontCookies();
                                        // When the reply has no cookie object, the code builds a
                                        // CloudFrontCookies with empty strings, so the player
                                        // always receives an object.
                                        if (dataObject.has("cookie")) {
                                            String cloudFrontKeyPairId = requestData.optJSONObject("data").optJSONObject("cookie").optString("CloudFront-Key-Pair-Id");
                                            String cloudFrontSignature = requestData.optJSONObject("data").optJSONObject("cookie").optString("CloudFront-Signature");
                                            String cloudFrontPolicy = requestData.optJSONObject("data").optJSONObject("cookie").optString("CloudFront-Policy");

                                            cloudFrontCookies.setKeyPairId(cloudFrontKeyPairId);
                                            cloudFrontCookies.setSignature(cloudFrontSignature);
                                            cloudFrontCookies.setPolicy(cloudFrontPolicy);
                                        } else {
                                            cloudFrontCookies.setKeyPairId("");
                                            cloudFrontCookies.setSignature("");
                                            cloudFrontCookies.setPolicy("");
                                        }

                                        // org.json's optString returns "" for a missing key, so a
                                        // reply without a token or content type passes empty
                                        // strings.
                                        String doubtsessiontoken = requestData.optJSONObject("data").optString("token");
                                        String content_type = requestData.optJSONObject("data").optString("content_type");
                                        AppConstants.selectedPosition = position;

                                        if (Live_recording.equals("Live")) {
                                            Helper.GoToLiveVideoActivity2(activity, url, video, content_type, doubtsessiontoken, "stream", cloudFrontCookies);
                                        } else {
                                            Helper.GoToLiveVideoActivity(activity, url, video, content_type, doubtsessiontoken, "stream", cloudFrontCookies);
                                        }

                                    } else {
                                        RetrofitResponse.GetApiData(activity, requestData.optString("auth_code"), requestData.optString("message"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            progressDialog.cancel();
                            Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                String val = "" + e;
            }
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }
}
