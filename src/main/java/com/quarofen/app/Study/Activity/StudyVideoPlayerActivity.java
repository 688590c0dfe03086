/*
 * Plays one course video and manages its comments, related-video list and offline download state.
 * onCreate reads a Curriculam.File_meta and options from the Intent and binds views through
 * initView. It then either sets up the player at once, or first requests single-video data, whose
 * success handler calls setupVideoView; in "comment_list" mode it also loads comments. Each
 * request is sent by path through a NetworkCall, getAPIB builds one shared body from fields such
 * as videoId, parentId, lastCommentId, commentText and url, and replies arrive in SuccessCallBack
 * or ErrorCallBack keyed by that path. Download controls react to fetch status codes, both from
 * setupVideoView and from the SavedOfflineVideoCallBack methods. On failure an error layout
 * replaces the scroll view, and the retry button resends the path kept in lastApiUrl.
 */
package com.quarofen.app.Study.Activity;

import com.quarofen.app.common.ApiBody;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.OfflineData.eMedicozDownloadManager;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.customviews.vimeo.VimeoPlayer;
import com.quarofen.app.model.Comment;
import com.quarofen.app.model.Courses.Curriculam;
import com.quarofen.app.model.Video;
import com.quarofen.app.model.offlineData;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.playerUtils.FullScreenHelper;

import app.courses.adapter.VideoAdapter;
import app.ui.adapter2.CommentAdapter;
import app.video.list.VideoListFragment;

import com.tonyodev.fetch.request.RequestInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The activity is its own network callback, since it passes itself to NetworkCall, and its own
 * offline-download callback, since initView stores it in savedofflineListener.
 */
public class StudyVideoPlayerActivity extends AppCompatActivity implements NetworkCall.MyNetworkCallBack , eMedicozDownloadManager.SavedOfflineVideoCallBack {
    /**
     * submitComment turns these lists into comma-joined strings; only taggedNamesCsv is sent, as
     * "tagged_people" in getAPIB.
     */
    public ArrayList<String> taggedNames;
    public ArrayList<String> untaggedNames;
    public String taggedNamesCsv, untaggedNamesCsv;
    /**
     * Comment paging state, refreshed on each scroll from commentLayoutManager; previousTotal
     * holds the item count seen when the last load ended.
     */
    public int visibleItemCount;
    public int totalItemCount;
    public int previousTotal;
    /**
     * Starts true, so the first scroll past ten items only ends the loading phase: with
     * previousTotal 0 and 12 items, loading becomes false and previousTotal becomes 12 before the
     * threshold check runs.
     */
    private boolean loading = true;
    public int firstVisibleItem;
    /**
     * Empty or null marks a first-page comment fetch, so SuccessCallBack replaces the list and
     * updateComments builds a new adapter; any other value appends a page to the existing list.
     */
    public String lastCommentId;
    public boolean enabled = false;
    public YouTubePlayerView youTubePlayerView;
    /**
     * Read from the Intent extra "data" in onCreate; most methods dereference it, so it must be
     * set before setupVideoView or any request runs.
     */
    public Curriculam.File_meta fileMeta;
    private TextView title, subTitle, descriptionTV;
    private ImageView videoImage;

    /**
     * openType comes from the Intent extra "type", and onCreate calls equalsIgnoreCase on it, so
     * the caller must supply it; videoId falls back to fileMeta's id in getAPIB when empty.
     */
    public String videoId, openType;
    private RecyclerView commentrecylerView;
    public RecyclerView relatedVideosRecycler;
    public ImageView expandImage;
    private EditText write_comment;
    private ImageButton submit_comment;
    private TextView no_comment, uploaded_date, likeTV, viewTV;
    public LinearLayout writeCommentLayout, likeClickLayout, detailLayout, commentLayout, taggedPeopleLayout;
    public FlowLayout taggedPeopleFlow;
    /**
     * commentText is refreshed by each submitComment; an empty parentId is sent as "0".
     */
    public String commentText, parentId;
    private ClickableSpan readmoreclick, readlessclick;
    /**
     * True while the related-videos list is visible; it is read and written through the static
     * accessors isRelatedVideosShown and setRelatedVideosShown.
     */
    private boolean flag;
    public Activity activity;
    private RelativeLayout videoplayerRL;
    private RelativeLayout videoparentRL;
    private RelativeLayout commentsparentRL;
    public ArrayList<Curriculam.File_meta> videoList;
    /**
     * A non-empty value from the Intent makes onCreate fetch single-video data before the player
     * is set up; onResume overwrites it with fileMeta's id, and getAPIB sends it as "name".
     */
    public String url;

    public FullScreenHelper fullScreenHelper = new FullScreenHelper();
    public LinearLayoutManager commentLayoutManager;
    public List<Comment> comments = new ArrayList<>();
    public CommentAdapter commentAdapter;
    public LinearLayout errorLayout;
    public NestedScrollView videoScrollView;
    private NetworkCall networkCall;
    /**
     * Set by showError and by a failed first-page comment fetch; retryApiButton resends this path.
     */
    public String lastApiUrl;
    /**
     * Set only when a first-page comment fetch fails, and shown by updateComments in no_comment
     * when the list is empty.
     */
    public String errorMessage;
    public VideoAdapter videoListAdapter;
    public SharedPreference sharedPreference = SharedPreference.getInstance();
    public Button tryAgainButton;
    private RelativeLayout actionsRL;
    private ImageView downloadIV, deleteIV;
    private TextView messageTV;
    public ProgressBar downloadProgress;
    /**
     * Points at this activity and is passed to downloadProgressUpdate, so progress for this video
     * comes back to updateprogressUI and updateUIforDownloadedVideo.
     */
    private eMedicozDownloadManager.SavedOfflineVideoCallBack savedofflineListener;
    /**
     * Example with 20 comments, 8 visible and the first visible at position 7: 20 - 8 = 12 and 7 +
     * 5 = 12, so the next page is requested.
     */
    public  int loadThreshold = 5;
    public String pendingText="";
    /**
     * The static accessors take the activity explicitly; the listeners in this class reach
     * loading, flag, networkCall and the download views through them.
     */
    public static boolean isLoading(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity target) {
        return target.loading;
    }

    public static boolean setLoading(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity target, boolean value) {
        return target.loading = value;
    }

    public static NetworkCall getNetworkCall(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity target) {
        return target.networkCall;
    }

    public static boolean isRelatedVideosShown(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity target) {
        return target.flag;
    }

    public static boolean setRelatedVideosShown(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity target, boolean value) {
        return target.flag = value;
    }

    /**
     * Called from the player's onReady callback, so the full-screen listener is added only once a
     * player exists.
     */
    public static void onPlayerReady(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity target) {
        target.addFullScreenListener();
    }

    public static TextView getMessageTV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity target) {
        return target.messageTV;
    }

    public static ImageView getDownloadIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity target) {
        return target.downloadIV;
    }

    public static ImageView getDeleteIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity target) {
        return target.deleteIV;
    }

    public static eMedicozDownloadManager.SavedOfflineVideoCallBack getSavedOfflineListener(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity target) {
        return target.savedofflineListener;
    }


    /**
     * Entering full screen hides the detail section and forces landscape before the helper expands
     * the player. Exiting restores portrait, shrinks the player and then shows the details again.
     */
    private void addFullScreenListener() {
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                detailLayout.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenHelper.enterFullScreen(youTubePlayerView);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenHelper.exitFullScreen(youTubePlayerView);
                detailLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adding the view as a lifecycle observer ties the player to the activity lifecycle, as the
     * player library supports. Once the player is ready, it loads the id taken from fileMeta's
     * link and then registers the full-screen listener.
     */
    private void initYouTubePlayer(final YouTubePlayerView youTubePlayerView) {

        getLifecycle().addObserver(youTubePlayerView);


        youTubePlayerView.initialize(new YouTubePlayerInitListener() {

            public void onInitSuccess(YouTubePlayer youTubePlayer) {

                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    public void onReady() {
                        // A start time of 0.0f plays the video from the beginning.
                        youTubePlayer.loadVideo(extractYoutubeId(fileMeta.getLink()), 0.0f);
                        onPlayerReady(StudyVideoPlayerActivity.this);

                    }
                });
            }
        }, true);
    }

    // Returns the first YouTube video id found in the given text, or null.
    public static String extractYoutubeId(String url) {

        // url must not be null, since trim is called on it; the trimmed text is split on runs of
        // whitespace, so each word is tested separately.
        String id = null;

        String[] values = url.trim().split("\\s+");

        String scapedurl = values[0];

        final String[] videoFormats = {
                "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|watch\\?v%3D|\u200c\u200b%2Fvideos%2F|embed%2\u200c\u200bF|youtu.be%2F|%2Fv%2\u200c\u200bF)[^#\\&\\?\\n]*"
        };
        String ytregex = "";

        for (String format : videoFormats) {
            ytregex = format;

            Pattern pattern = Pattern.compile(ytregex, Pattern.MULTILINE);

            // Words are tried in order and the first word that matches wins, so any later ids in
            // the text are ignored.
            for (int i = 0; i < values.length; i++) {
                scapedurl = values[i];

                Matcher matcher = pattern.matcher(scapedurl);
                if (matcher.find()) {
                    id = matcher.group();
                    return id;
                }
            }

        }
        return null;
    }

    /**
     * Binds every view and sets the click listeners; it must run after setContentView and before
     * any method that uses these fields.
     */
    private void initView() {
        title = findViewById(R.id.ibt_frag_watch_title);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        errorLayout = findViewById(R.id.errorLL);
        videoScrollView = findViewById(R.id.videoSV);
        tryAgainButton = findViewById(R.id.tryAgainBtn);
        detailLayout = findViewById(R.id.detailLL);
        descriptionTV = findViewById(R.id.ibt_frag_watch_desc);
        subTitle = findViewById(R.id.ibt_frag_watch_subtitle);
        videoImage = findViewById(R.id.video_image);
        videoplayerRL = findViewById(R.id.videoplayerRL);
        videoparentRL = findViewById(R.id.videoparentRL);
        commentsparentRL = findViewById(R.id.commentsparentRL);
        likeTV = findViewById(R.id.likeTV);
        viewTV = findViewById(R.id.viewTV);
        likeClickLayout = findViewById(R.id.likeClickRL);
        commentrecylerView = findViewById(R.id.recycler_view);
        write_comment = findViewById(R.id.writecommentET);
        taggedPeopleLayout = findViewById(R.id.taggedpeopleLL);
        taggedPeopleFlow = findViewById(R.id.taggedpeopleFL);
        Helper.CaptializeFirstLetter(write_comment);
        submit_comment = findViewById(R.id.postcommentIBtn);
        // Posting a comment goes through submitComment, which builds the tag strings and sends
        // "add_comment".
        submit_comment.setOnClickListener(v -> submitComment());
        no_comment = findViewById(R.id.no_comment);
        commentLayout = findViewById(R.id.comment_layout);
        uploaded_date = findViewById(R.id.date);
        writeCommentLayout = findViewById(R.id.writecommentLL);
        // Kept in a field because the scroll listener in onCreate reads its child count, item
        // count and first visible position.
        commentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentrecylerView.setLayoutManager(commentLayoutManager);
        actionsRL=findViewById(R.id.actionsRL);
        downloadIV=findViewById(R.id.downloadIV);
        messageTV=findViewById(R.id.messageTV);
        deleteIV=findViewById(R.id.deleteIV);
        downloadProgress=findViewById(R.id.downloadprogessPB);
        expandImage = findViewById(R.id.ibt_frag_watch_video_expand);
        relatedVideosRecycler = findViewById(R.id.ibt_frag_watch_RV);
        // Starts empty here; onCreate then replaces it with the "video_list" extra, which may be
        // null.
        videoList = new ArrayList<>();
        relatedVideosRecycler.setLayoutManager(new LinearLayoutManager(this));
        savedofflineListener=this;
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryApiButton();
            }
        });
        // The toggle flips the list: a shown list is hidden and the arrow turns up, a hidden list
        // is shown and the arrow turns down. flag starts false, so the first tap shows the list.
        expandImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRelatedVideosShown(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this)) {
                    expandImage.setImageResource(R.drawable.ibt_up_grey);
                    relatedVideosRecycler.setVisibility(View.GONE);
                    setRelatedVideosShown(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this, false);
                } else {
                    expandImage.setImageResource(R.drawable.ibt_down_grey);
                    relatedVideosRecycler.setVisibility(View.VISIBLE);
                    setRelatedVideosShown(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this, true);
                }

            }
        });
    }

    /**
     * Setting the shared flag makes the next onResume of this activity refetch single-video data
     * and then clear the flag.
     */
    public void requestVideoRefresh() {
        VideoListFragment.sharedFlagThree = true;
        SharedPreference.getInstance();

    }

    /**
     * One body serves every path, with all fields included whatever the path. video_id uses
     * videoId or else fileMeta's id, parent_id falls back to "0", and lastCommentId drives comment
     * paging.
     */
    @Override
    public Call<ResponseBody> getAPIB(String apiName, String response, WebInterface apiService) {
        return apiService.API_FEED_CALL(apiName, ApiBody.of("user_id", Helper.getUserID(), "video_id", TextUtils.isEmpty(videoId) ? fileMeta.getId() : videoId,
                "parent_id", TextUtils.isEmpty(parentId) ? "0" : parentId, "last_comment_id", lastCommentId, "comment", commentText,
                "tagged_people", taggedNamesCsv, "name", url));
    }

    /**
     * Text over 100 characters shows its first 100 followed by "..." and a "See More" label.
     * Appending the Spanned and calling toString drops its styling, so Helper.makeLinks attaches
     * the click span to the "See More" text again. Both spans are kept in fields so expand and
     * collapse can swap them; shorter text is shown whole.
     */
    public void setTruncatedText(final String givenDesc, final TextView text) {

        if (givenDesc.length() > 100) {
            final String truncated = givenDesc.substring(0, 100) + "...";
            Spanned span_value = Html.fromHtml("<font color='#33A2D9'> <u>See More</u></font>");
            text.setText(new StringBuilder().append(truncated).append((Object) span_value).toString());
            readmoreclick = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    expandDescription(text, givenDesc);
                }
            };
            readlessclick = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    collapseDescription(text, truncated);
                }
            };
            Helper.makeLinks(text, "See More", readmoreclick);
        } else {
            text.setText(givenDesc);
        }
    }
    /**
     * A first page either installs a new CommentAdapter or shows errorMessage in no_comment. A
     * later page only notifies the adapter built by the first page, which has to exist already.
     */
    public void updateComments() {
        if (TextUtils.isEmpty(lastCommentId)) {
            if (comments.size() > 0) {
                // the rows reply and refresh under this video's id
                Video video = new Video();
                video.setId(fileMeta.getId());
                commentAdapter = new CommentAdapter(comments, this, video);
                commentrecylerView.setVisibility(View.VISIBLE);
                commentrecylerView.setAdapter(commentAdapter);
                no_comment.setVisibility(View.GONE);
            } else {
                no_comment.setText(errorMessage);
                no_comment.setVisibility(View.VISIBLE);
                commentrecylerView.setVisibility(View.GONE);
                // Only a generic failure message switches to the full error layout; an empty but
                // valid result just shows the no-comment text.
                if(errorMessage != null && errorMessage.contains("Something went wrong")) {
                    showError(lastApiUrl, 1, 2);
                }
            }
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void ErrorCallBack(String error, String url, String g_tag) {
        switch (url) {
            case "video/video_comment/get_video_comment": {
                if (TextUtils.isEmpty(lastCommentId)) {
                    errorMessage = error;
                    lastApiUrl = url;
                }
                updateComments();
            }
            break;
            case "video/Video_like/like_video":
            case "video/Video_like/dislike_video": {
                likeTV.setEnabled(true);
            }
            break;
        }
        
        // These checks run after the per-path handling for every path: a "Something went wrong"
        // error shows the generic error layout, and the app's internet error string shows the
        // no-internet layout.
        if(error.contains("Something went wrong")) {
            showError(url, 1, 2);
        }
        if(error.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {
            showError(url, 1, 1);
        }
    }

    /**
     * Collapsing puts the truncated text and "See More" back, reattaches readmoreclick and shows
     * the related-videos list again. String.format takes the Spanned's plain text, so makeLinks
     * restores the link.
     */
    public void collapseDescription(TextView text, String truncated) {
        Spanned span_value = Html.fromHtml("<font color='#33A2D9'> <u>See More</u></font>");
        text.setText(String.format("%s %s", truncated, span_value));
        Helper.makeLinks(text, "See More", readmoreclick);
        relatedVideosRecycler.setVisibility(View.VISIBLE);
        expandImage.setImageResource(R.drawable.ibt_down_grey);
        setRelatedVideosShown(this, true);
    }

    /**
     * Expanding the description hides the related-videos list and points the arrow up.
     * Collapsing reverses both.
     */
    public void expandDescription(TextView text, String truncated) {
        Spanned span_value = Html.fromHtml("<font color='#33A2D9'> <u>See Less</u></font>");
        // setTruncatedText's "See More" span passes the full description here, so the text becomes
        // the whole description followed by "See Less", linked to readlessclick.
        text.setText(String.format("%s %s", truncated, span_value));
        Helper.makeLinks(text, "See Less", readlessclick);
        relatedVideosRecycler.setVisibility(View.GONE);
        expandImage.setImageResource(R.drawable.ibt_up_grey);
        setRelatedVideosShown(this, false);
    }

    @Override
    public void SuccessCallBack(JSONObject response, String url, String error_tag, boolean error) throws JSONException {
        // A response whose "status" reads as true first hides the error layout and shows the
        // scroll view again, whatever the path.
        if(response.optBoolean("status"))
            showError(url,0,0);

        switch (url) {
            case "video/video_comment/get_video_comment": {
                // On success a first page starts a fresh list, then each element of "data" is
                // parsed by Gson into a Comment and appended. Otherwise the auth code and message
                // go to RetrofitResponse.GetApiData. updateComments runs in both cases.
                if (response.getString("status").equals("true")) {
                    if (TextUtils.isEmpty(lastCommentId)) {
                        comments = new ArrayList<>();
                    }
                    JSONArray comments_array = response.getJSONArray("data");
                    Comment comment;
                    for (int i = 0; i < comments_array.length(); i++) {
                        comment = new Gson().fromJson(comments_array.getJSONObject(i).toString(), Comment.class);
                        comments.add(comment);
                    }
                } else {
                    RetrofitResponse.GetApiData(this, response.optString("auth_code"), response.optString("message"));
                }
                updateComments();
            }
            break;
            case "video/Video_channel/get_videos_for_tag_list": {
                if (response.optBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    JSONObject data_object;
                    Video video;
                    for (int i = 0; i < data.length(); i++) {
                        data_object = data.getJSONObject(i);
                        video = new Gson().fromJson(data_object.toString(), Video.class);
                    }
                } else {
                    RetrofitResponse.GetApiData(this, response.optString("auth_code"), response.optString("message"));
                }
            }
            break;
            case "video/video_comment/add_comment": {
                // The input is cleared whatever the result.
                write_comment.setText("");
                if (response.getString("status").equals("true")) {
                    // Resetting the paging id makes the refetch a first page, so the list is
                    // replaced by the server's latest comments rather than appended to.
                    lastCommentId = "";
                    networkCall.NetworkAPICall("video/video_comment/get_video_comment", "", true);
                    no_comment.setVisibility(View.GONE);
                    // The refresh flag makes onResume refetch single-video data the next time this
                    // activity resumes.
                    requestVideoRefresh();
                    if (openType.equalsIgnoreCase("comment_list")) {
                        VideoListFragment.sharedFlagThree = true;
                    }
                }
            }
            break;
            case "video/Video_like/like_video": {
                // likeTV is re-enabled before the status is checked, so it becomes tappable again
                // even when the server refuses.
                likeTV.setEnabled(true);
                if (response.optString("status").equals("true")) {
                    onLikeUpdated();
                } else {
                    RetrofitResponse.GetApiData(this, response.optString("auth_code"), response.optString("message"));
                }
            }
            break;
            case "video/Video_like/dislike_video": {
                likeTV.setEnabled(true);
                if (response.optString("status").equals("true")) {
                    onLikeUpdated();
                } else {
                    RetrofitResponse.GetApiData(this, response.optString("auth_code"), response.optString("message"));
                }
            }
            break;
            case "video/Video_channel/add_video_counter": {
                if (response.optString("status").equals("true")) {
                    onViewCounted();

                } else {
                    RetrofitResponse.GetApiData(this, response.optString("auth_code"), response.optString("message"));
                }
            }
            break;
            case "video/Video_channel/get_single_video_data":{
                // Only the status is read; on success the player and download controls are set up
                // from the fileMeta already held.
                if(response.getBoolean("status")) {
                    setupVideoView();
                }
            }
            break;
            case "fanwall/fan_wall/video_link_new": {
                // optJSONObject returns null when "data" is missing, and the catch stops the
                // resulting exception from leaving the callback.
                try {
                if (response.optString("status").equals("true")) {
                    JSONObject dataObject = response.optJSONObject("data");
                    String video_link = dataObject.optString("link");
                    // The returned link opens in the video activity in "stream" mode; the
                    // thumbnail click handler requests it.
                    Helper.GoToVideoActivity(this, video_link, "stream");
                } else {
                    RetrofitResponse.GetApiData(this, response.optString("auth_code"), response.optString("message"));
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }



    public void onViewCounted() {
    }

    public void onLikeUpdated() {

    }

    public void onVideoUpdated() {
    }

    /**
     * "Yes" removes the offline record under "Videos" for the video's id and resets the controls
     * to the initial download state: download icon visible, progress cleared, message hidden,
     * delete hidden. "No" only dismisses.
     */
    public void showDeleteOfflineDialog(final Video video, final Activity activity, String title, String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        alertDialogBuilder.setTitle(title).setMessage(message).setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                eMedicozDownloadManager.removeOfflineData(video.getId(), "Videos", activity, video.getId());
                getDownloadIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.VISIBLE);
                if (downloadProgress.getVisibility() == View.VISIBLE) {
                    downloadProgress.setVisibility(View.GONE);
                    downloadProgress.setProgress(0);
                }
                getMessageTV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.INVISIBLE);
                getDeleteIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.GONE);
                getDownloadIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setImageResource(R.mipmap.download_download);

            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });


        AlertDialog alertDialog = alertDialogBuilder.create();


        alertDialog.show();

        // The platform's "alertTitle" view exists only after show(), so the lookup and centering
        // come after it.
        int dividerId = activity.getResources().getIdentifier("alertTitle", "id", "android");
        TextView alertTitle = (TextView) alertDialog.findViewById(dividerId);
        alertTitle.setGravity(Gravity.CENTER);
        int dividerId1 = activity.getResources().getIdentifier("alertTitle", "id", "android");
        TextView alertTitle1 = (TextView) alertDialog.findViewById(dividerId1);
        alertTitle1.setGravity(Gravity.CENTER);


    }

    /**
     * Video type "1" uses the YouTube view; every other type uses the custom player layout. For
     * type "0", the offline record is then read and the download controls are set from its fetch
     * status and progress.
     */
    public void setupVideoView() {
        if (fileMeta.getVideo_type().equals("1")) {
            youTubePlayerView.setVisibility(View.VISIBLE);
            videoplayerRL.setVisibility(View.GONE);
            initYouTubePlayer(youTubePlayerView);
        } else {
            videoplayerRL.setVisibility(View.VISIBLE);
            youTubePlayerView.setVisibility(View.GONE);
        }
        // The actions row is hidden for every video type.
        actionsRL.setVisibility(View.GONE);
        if (fileMeta.getVideo_type().equalsIgnoreCase("0")) {
            actionsRL.setVisibility(View.GONE);
            offlineData data = eMedicozDownloadManager.getOfflineDataIds(fileMeta.getId(), "Videos", activity, fileMeta.getId());
            downloadIV.setImageResource(R.mipmap.download_download);
            // A record without cached request info gets it from the Fetch instance by download id,
            // so the status checks below see the current state.
            if (data != null && data.getRequestInfo() == null) {
                data.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(data.getDownloadid()));
            }
            if (data != null && data.getRequestInfo() != null) {
                // The bar shows while progress is below 100; for example, status 902 at 40 shows
                // the bar at 40, both icons, the pause image and the paused message.
                downloadProgress.setVisibility(data.getRequestInfo().getProgress() < 100 ? View.VISIBLE : View.GONE);
                // download status: 900 queued, 901 downloading, 902 paused, 903 completed, 904 failed
                if (data.getRequestInfo().getStatus() == 901 || (data.getRequestInfo().getStatus() == 900 && data.getRequestInfo().getProgress() < 100)) {
                    downloadIV.setVisibility(View.GONE);
                    deleteIV.setVisibility(View.VISIBLE);
                    // An active or queued download subscribes to progress updates, which arrive in
                    // updateprogressUI.
                    eMedicozDownloadManager.getInstance().downloadProgressUpdate(data.getDownloadid(), savedofflineListener);

                } else if (data.getRequestInfo().getStatus() == 903 && data.getRequestInfo().getProgress() == 100) {
                    messageTV.setText(R.string.downloaded_offline);
                    downloadIV.setVisibility(View.GONE);
                    deleteIV.setVisibility(View.VISIBLE);
                }
                else if (data.getRequestInfo().getStatus() == 902 && data.getRequestInfo().getProgress() < 100) {
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadProgress.setProgress(data.getRequestInfo().getProgress());
                    deleteIV.setVisibility(View.VISIBLE);
                    downloadIV.setVisibility(View.VISIBLE);
                    downloadIV.setImageResource(R.mipmap.download_pause);
                    messageTV.setText(R.string.download_pasued);
                }
                else if (data.getRequestInfo().getStatus() == 904 && data.getRequestInfo().getProgress() < 100) {
                    messageTV.setText(R.string.error_in_downloading);
                    deleteIV.setVisibility(View.VISIBLE);
                    downloadIV.setVisibility(View.VISIBLE);
                    downloadIV.setImageResource(R.mipmap.download_reload);
                }
                messageTV.setVisibility(data.getRequestInfo() == null ? View.INVISIBLE : View.VISIBLE);
            } else {
                // With no record or request info, the download icon stays hidden.
                downloadIV.setVisibility(View.GONE);
                downloadIV.setImageResource(R.mipmap.download_download);
            }

        }
        deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The record is re-read on each tap so the branch matches the current state. Status 900 or
        // 901 only shows a toast. Status 902 resumes the request by its id, and 904 retries by
        // download id; both then subscribe to progress updates. Any other case shows the pending
        // state.
        downloadIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fileMeta.getVideo_type().equalsIgnoreCase("0")) {
                    offlineData data = eMedicozDownloadManager.getOfflineDataIds(fileMeta.getId(), "Videos", activity, fileMeta.getId());

                    if (data != null && data.getRequestInfo() == null) {
                        data.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(data.getDownloadid()));
                    }
                    if (data != null && data.getRequestInfo() != null && (data.getRequestInfo().getStatus() == 901 || data.getRequestInfo().getStatus() == 900)) {
                        Toast.makeText(activity, R.string.video_download_in_progress, Toast.LENGTH_SHORT).show();
                    } else if ((data != null && data.getRequestInfo() != null && data.getRequestInfo().getStatus() == 902)) {
                        getMessageTV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.VISIBLE);
                        downloadProgress.setVisibility(View.VISIBLE);
                        getDownloadIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.GONE);
                        getDeleteIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.VISIBLE);
                        getMessageTV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setText(R.string.download_pending);
                        eMedicozDownloadManager.getFetchInstance().resume(data.getRequestInfo().getId());
                        eMedicozDownloadManager.getInstance().downloadProgressUpdate(data.getDownloadid(), getSavedOfflineListener(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this));
                     }
                    else if ((data != null && data.getRequestInfo() != null && data.getRequestInfo().getStatus() == 904)) {
                        getMessageTV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.VISIBLE);
                        downloadProgress.setVisibility(View.VISIBLE);
                        getDownloadIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.GONE);
                        getDeleteIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.VISIBLE);
                        getMessageTV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setText(R.string.download_pending);
                        eMedicozDownloadManager.getFetchInstance().retry(data.getDownloadid());
                        eMedicozDownloadManager.getInstance().downloadProgressUpdate(data.getDownloadid(), getSavedOfflineListener(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this));
                    } else
                    {
                        getMessageTV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.VISIBLE);
                        downloadProgress.setVisibility(View.VISIBLE);
                        getDownloadIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.GONE);
                        getDeleteIV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setVisibility(View.VISIBLE);
                        getMessageTV(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).setText(R.string.download_pending);
                    }
                }
            }
        });

        // For type "0", a download with status 903 plays the local file at the files directory
        // plus the record's link. Status 900 or 901, or no record at all, requests a streaming
        // link instead, which SuccessCallBack opens; other statuses do nothing.
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileMeta.getVideo_type().equals("0")) {
                    offlineData offlineRecord = eMedicozDownloadManager.getOfflineDataIds(fileMeta.getId(), "Videos", activity, fileMeta.getId());
                    if (offlineRecord != null && offlineRecord.getRequestInfo() == null) {
                        offlineRecord.setRequestInfo(eMedicozDownloadManager.getFetchInstance().get(offlineRecord.getDownloadid()));
                    }
                    if (offlineRecord != null) {
                        if (offlineRecord.getRequestInfo() != null && offlineRecord.getRequestInfo().getStatus() == 903) {
                            String targetpath = activity.getFilesDir() + "/" + offlineRecord.getLink();
                            Helper.GoToVideoActivity(activity, targetpath, "stream");
                        } else if (offlineRecord.getRequestInfo() != null && (offlineRecord.getRequestInfo().getStatus() == 900 || offlineRecord.getRequestInfo().getStatus() == 901)) {
                            getNetworkCall(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).NetworkAPICall("fanwall/fan_wall/video_link_new", "", true);
                         }

                    } else {
                        getNetworkCall(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).NetworkAPICall("fanwall/fan_wall/video_link_new", "", true);
                         }
                } else if (fileMeta.getVideo_type().equals("3")) {
                    // Type "3" hands the raw link to the video activity in "vimeo_video_stream"
                    // mode.
                    Helper.GoToVideoActivity(activity, fileMeta.getLink(), "vimeo_video_stream");
                } else if (fileMeta.getVideo_type().equals("2")) {
                    Intent intent = new Intent(getApplicationContext(), VimeoPlayer.class);
                    intent.putExtra("vimeo_id", fileMeta.getLink().split("/")[3]);
                    startActivity(intent);
                }
            }
        });
        likeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * The url is always recorded for retry. message_type 1 shows the no-internet image and text, 2
     * shows the generic error, and other values keep the current content. error 1 replaces the
     * scroll view with the error layout, and any other value reverses that.
     */
    public void showError(String url, int error, int message_type) {
        lastApiUrl = url;
        if (message_type == 1) {
            ((ImageView) findViewById(R.id.errorImageIV)).setImageResource(R.mipmap.no_internet);
            ((TextView)  findViewById(R.id.errorMessageTV)).setText(getResources().getString(R.string.internet_error_message));
        } else if (message_type == 2) {
            ((ImageView) findViewById(R.id.errorImageIV)).setImageResource(R.mipmap.something_went_wrong);
            ((TextView)  findViewById(R.id.errorMessageTV)).setText(getResources().getString(R.string.exception_api_error_message));
        }
        videoScrollView.setVisibility( (error == 1) ? View.GONE : View.VISIBLE);
        errorLayout.setVisibility( (error == 1) ? View.VISIBLE : View.GONE);

    }

    /**
     * Mode 1 marks the video liked and adds one, mode 0 unmarks it and subtracts one, and other
     * modes keep the count. likes must parse as an integer. For example, "0" with mode 1 becomes
     * "1" and shows "1 Like", while "1" with mode 1 shows "2 Likes".
     */
    public void updateLikeState(Video video, int mode) {
        String likes = video.getLikes();
        int likes_int;
        if (mode == 1) {
            video.setIs_like("1");
            likes_int = Integer.valueOf(likes);
            likes = String.valueOf(likes_int + 1);
        } else if (mode == 0) {
            video.setIs_like("0");
            likes_int = Integer.valueOf(likes);
            likes = String.valueOf(likes_int - 1);
        }

        if (video.getIs_like().equals("1")) {
            likeTV.setTextColor(getResources().getColor(R.color.blue));
        } else {
            likeTV.setTextColor(getResources().getColor(R.color.black));
        }
        video.setLikes(likes);

        if (video.getLikes().equals("1") || video.getLikes().equals("0")) {
            likeTV.setText(String.valueOf(video.getLikes() + " Like"));
        } else {
            likeTV.setText(String.valueOf(video.getLikes() + " Likes"));
        }
    }

    @Override
    public void onBackPressed() {
        // A screen opened from a notification goes to the video list screen instead of just
        // finishing; every other case, including no type, finishes.
        if (!TextUtils.isEmpty(openType)) {
            if (openType.equalsIgnoreCase("notification")) {
                Helper.GoToVideoFragment(this);
            } else {
                finish();
            }
        } else
            finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screenshot block is applied before the layout is set.
        Helper.disableScreenShot(this);
        setContentView(R.layout.video_description);
        initView();
        // activity is assigned before setupVideoView, which passes it to the download manager and
        // to the click handlers' calls.
        activity = this;
        fileMeta = (Curriculam.File_meta) getIntent().getSerializableExtra("data");
        videoList = (ArrayList) getIntent().getSerializableExtra("video_list");
        descriptionTV.setText( fileMeta.getTitle());
        url = getIntent().getStringExtra("url");
        openType = getIntent().getStringExtra("type");
        videoId = getIntent().getStringExtra("video_id");
        parentId = getIntent().getStringExtra("parent_id");
        // The NetworkCall must exist before any request below is sent.
        networkCall = new NetworkCall(this, this);
        // In normal mode, a supplied url defers setupVideoView until "get_single_video_data"
        // succeeds. In "comment_list" mode, the player is set up at once, the video section is
        // hidden and the first comment page is fetched.
        if (!openType.equalsIgnoreCase("comment_list")) {
            videoparentRL.setVisibility(View.VISIBLE);
            commentsparentRL.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(url)) {
                setupVideoView();
            } else {
                networkCall.NetworkAPICall("video/Video_channel/get_single_video_data", "", true);
            }
        } else {
            setupVideoView();
            commentLayout.setVisibility(View.VISIBLE);
            videoparentRL.setVisibility(View.GONE);
            commentsparentRL.setVisibility(View.VISIBLE);
            networkCall.NetworkAPICall("video/video_comment/get_video_comment", "", true);
        }
        commentrecylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = commentLayoutManager.getChildCount();
                totalItemCount = commentLayoutManager.getItemCount();
                firstVisibleItem = commentLayoutManager.findFirstVisibleItemPosition();
                // this screen's own bar hides while scrolling down (the application context is
                // no activity with bars)
                if (dy > 0 && getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }else if (dy < 0 && getSupportActionBar() != null) {
                    getSupportActionBar().show();
                }
                // Paging starts only once the list holds more than ten items.
                if (totalItemCount > 10) {
                    if (isLoading(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this)) {
                        if (totalItemCount > previousTotal) {
                            setLoading(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this, false);
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this) && totalItemCount - visibleItemCount <= (firstVisibleItem + loadThreshold)) {
                        if (comments.size() > 0) {
                            // Uses the comment behind the last adapter row as the cursor, if the
                            // list has that index; with 12 rows it reads comments.get(11), and
                            // getAPIB sends that id as last_comment_id.
                            if (comments.size() > totalItemCount - 1) {
                                lastCommentId = comments.get(totalItemCount - 1).getId();
                            }
                        }
                        // loading stays true until a later scroll sees the item count grow past
                        // previousTotal, so one page is requested at a time.
                        setLoading(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this, true);
                        getNetworkCall(com.quarofen.app.Study.Activity.StudyVideoPlayerActivity.this).NetworkAPICall("video/video_comment/get_video_comment", "", true);
                    }
                }
            }
        });
        // The related-videos adapter is set only for a non-empty list from the Intent.
        if (videoList != null && videoList.size() > 0) {
            videoListAdapter = new VideoAdapter(this, videoList, 2, null);
            relatedVideosRecycler.setAdapter(videoListAdapter);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag set by requestVideoRefresh triggers one refetch of single-video data using
        // fileMeta's id as url, and clearing it stops the refetch from repeating on later resumes.
        if(VideoListFragment.sharedFlagThree) {
            url=fileMeta.getId();
            networkCall.NetworkAPICall("video/Video_channel/get_single_video_data", "", true);
            VideoListFragment.sharedFlagThree = false;
        }
        Helper.checkXposed(StudyVideoPlayerActivity.this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }

    public void retryApiButton()
    {
        // The request is rebuilt from the current shared fields, so comment paging resumes from
        // the same lastCommentId.
        if(!TextUtils.isEmpty(lastApiUrl)) {
            networkCall.NetworkAPICall(lastApiUrl, "", true);
        }
    }

    @Override
    public void updateUIforDownloadedVideo(RequestInfo requestInfo, long downloadId) {
        // Completed state: download hidden, delete shown, downloaded message, progress bar hidden.
        downloadIV.setVisibility(View.GONE);
        deleteIV.setVisibility(View.VISIBLE);
        messageTV.setVisibility(View.VISIBLE);
        messageTV.setText(R.string.downloaded_offline);
        if(downloadProgress.getVisibility()!=View.GONE) {
            downloadProgress.setVisibility(View.GONE);
        }
    }

    // fetch_status: 900 queued, 901 downloading, 904 failed, 905 removed
    @Override
    public void updateprogressUI(Integer progressbarStatus, int fetch_status, long shaaredid) {
        messageTV.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        // 900 shows the pending state with delete available. 905 resets to the initial download
        // state. 904 offers the reload icon with the error message. 901 shows, for example,
        // "Downloading...42%" for progress 42, or the pending text at 0.
        if(fetch_status== 900) {
            downloadIV.setVisibility(View.GONE);
            deleteIV.setVisibility(View.VISIBLE);
            messageTV.setText(R.string.download_pending);
        }
        else if(fetch_status== 905) {
            downloadProgress.setProgress(0);
            downloadProgress.setVisibility(View.GONE);
            downloadIV.setVisibility(View.VISIBLE);
            downloadIV.setImageResource(R.mipmap.download_download);
            deleteIV.setVisibility(View.GONE);
            messageTV.setVisibility(View.INVISIBLE);
        }
        else if(fetch_status== 904) {
            downloadIV.setImageResource(R.mipmap.download_reload);
            downloadIV.setVisibility(View.VISIBLE);
            deleteIV.setVisibility(View.VISIBLE);
            messageTV.setText(R.string.error_in_downloading);
        }
        else if(fetch_status== 901) {
            downloadIV.setVisibility(View.GONE);
            deleteIV.setVisibility(View.VISIBLE);
            if (progressbarStatus > 0)
                messageTV.setText("Downloading..." + progressbarStatus + "%");
            else
                messageTV.setText(R.string.download_pending);

        }
        // This runs after the branches for every status, so the bar ends at progressbarStatus.
        downloadProgress.setProgress(progressbarStatus);
    }
    /**
     * Each name becomes a chip in the flow layout with its delete button hidden, and the name is
     * also stored as the view's tag.
     */
    public void addTaggedPerson(String member_name) {
        View view = View.inflate(activity, R.layout.single_textview_people_tag, null);
        TextView name = (TextView) view.findViewById(R.id.nameTV);
        ImageView delete_btn = (ImageView) view.findViewById(R.id.deleteIV);
        delete_btn.setVisibility(View.GONE);
        name.setText(member_name);
        view.setTag(member_name);

        taggedPeopleFlow.addView(view);

    }

    /**
     * Each CSV gets the names from one list that are missing from the other, joined with commas
     * after any text it already holds. For example, tagged [A, B, C] and untagged [B] give
     * taggedNamesCsv "A,C" from an empty start. The comment is sent unless its text is empty and
     * Helper.DataNotValid returns false.
     */
    public void submitComment() {
        commentText = Helper.GetText (write_comment);

        boolean errore = true;
        if (untaggedNames != null && untaggedNames.size() > 0) {
            for (String untaggedname : untaggedNames) {
                if (!taggedNames.contains(untaggedname)) {
                    // With an empty CSV the name is used alone; otherwise it is added after a
                    // comma.
                    if (TextUtils.isEmpty(untaggedNamesCsv)) {
                    } else {
                        untaggedname = untaggedNamesCsv + "," + untaggedname;
                    }
                    untaggedNamesCsv = untaggedname;
                }
            }
        }
        if (taggedNames != null && taggedNames.size() > 0) {
            for (String taggedname : taggedNames) {
                if (!untaggedNames.contains(taggedname)) {
                    if (TextUtils.isEmpty(taggedNamesCsv)) {
                    } else {
                        taggedname = taggedNamesCsv + "," + taggedname;
                    }
                    taggedNamesCsv = taggedname;
                }
            }
        }
        if(TextUtils.isEmpty(commentText)){
            errore = Helper.DataNotValid(activity, write_comment);
        }
        if (errore == true) {
            networkCall.NetworkAPICall("video/video_comment/add_comment", "", true);
        }
    }
}
