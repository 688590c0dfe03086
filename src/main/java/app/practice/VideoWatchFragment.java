/*
 * Plays one video from a list and lets the user rate it. newInstance stores the list and a start
 * index in the arguments, and onCreate reads them into videos and position. onViewCreated then
 * binds a VideoAdapter list, shows the title, description and thumbnail of videos[position], and
 * for video types "2" and "3" loads a Vimeo embed into the WebView. Tapping the player area opens
 * a player activity chosen by the video type, and the feedback area opens a bottom sheet that
 * posts a rating of 1 to 3 plus text to the server. The isFullscreen flag is shared by the chrome
 * client's listener and the back button; both switch orientation, layout sizes and window flags,
 * and the host must be a CourseActivity.
 */
package app.practice;

import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.customviews.vimeo.VimeoEnabledWebView;
import com.quarofen.app.customviews.vimeo.VimeoPlayer;
import com.quarofen.app.feeds.activity.YouTubeVideoPlayer;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.PostMCQ;
import com.quarofen.app.model.Video;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.course.adapter.VideoAdapter;
import app.ui.base.BaseFragment;
import app.shared.core.course.view.FullscreenChromeClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoWatchFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Captured in onCreate and used as the context for the adapter, toasts, intents and the
     * feedback dialog.
     */
    public Activity hostActivity;
    public RecyclerView recyclerView;
    public ArrayList<Video> videos;
    /**
     * Index into videos of the clip on screen; it comes from the arguments and also picks the
     * video id that submitFeedback sends.
     */
    public int position = 0;
    public VideoAdapter videoAdapter;
    public TextView titleText, subtitleText;
    public RelativeLayout videoPlayerLayout;
    public RelativeLayout videoParentLayout;
    private VimeoEnabledWebView webView;
    public LinearLayout infoLayout;
    public NestedScrollView scrollView;
    /**
     * True while the web player is fullscreen. The chrome client's listener sets it, and the back
     * button reads it to choose between leaving the screen and leaving fullscreen, clearing it in
     * the second case.
     */
    public boolean isFullscreen = false;
    public ImageView backImage, videoImage;
    public LinearLayout feedbackLayout;
    public com.google.android.material.bottomsheet.BottomSheetDialog feedbackDialog;
    public CircleImageView badImage, goodImage, greatImage;
    public LinearLayout badLayout, goodLayout, greatLayout;
    public EditText feedbackEditText;
    public ImageView crossImage;
    public Button submitButton;
    public TextView messageText;
    private FullscreenChromeClient webChromeClient;
    // 1 = bad, 2 = good, 3 = great
    public int feedbackRating = 0;
    private SinglestudyModel singleStudy;

    public VideoWatchFragment() {
    }

    /**
     * Stores the list, start index and study model under "data", "position" and "single_study".
     */
    public static VideoWatchFragment newInstance(ArrayList<Video> data, int position, SinglestudyModel singleStudy) {
        VideoWatchFragment fragment = new VideoWatchFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putInt("position", position);
        args.putSerializable("single_study", singleStudy);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null; this screen's only request is built directly in submitFeedback.
     */
    @Override
    public Call<ResponseBody> getAPIB(String url, String type, WebInterface webInterface) {
        return null;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        videos = new ArrayList<>();
        // With no arguments, videos stays empty and position stays 0, so the first
        // videos.get(position) in onViewCreated throws IndexOutOfBoundsException.
        if (getArguments() != null) {
            videos = (ArrayList<Video>) getArguments().getSerializable("data");
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies layout params; attaching is left to the fragment manager, hence
        // false.
        View view = inflater.inflate(R.layout.fragment_video_exam_prep, container, false);
        // initView runs here so every view field is set before onViewCreated uses it.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CourseActivity) hostActivity).toolbar.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        // contentType and singleStudy are read from the host cast to CourseActivity, and the
        // current position is passed so the adapter knows which row is playing.
        videoAdapter = new VideoAdapter(hostActivity, videos, ((CourseActivity) hostActivity).contentType, position, ((CourseActivity) hostActivity).singleStudy);
        recyclerView.setAdapter(videoAdapter);

        // showVideo fills in the text and thumbnail first; loadVimeoPlayer returns at once unless
        // the video type is "2" or "3".
        showVideo(position);
        loadVimeoPlayer();

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside fullscreen, back leaves through the host. Inside fullscreen it undoes
                // the fullscreen layout with the same steps as the listener's exit branch and
                // clears isFullscreen itself.
                if (!isFullscreen) {
                    ((CourseActivity) hostActivity).onBackPressed();
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    infoLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                    videoParentLayout.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams paramtemp = videoParentLayout.getLayoutParams();
                    paramtemp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    paramtemp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    videoParentLayout.setLayoutParams(paramtemp);

                    ViewGroup.LayoutParams temp = webView.getLayoutParams();
                    // Puts the web view back to the fixed dp220 height it has in portrait, at full
                    // width.
                    temp.height = getResources().getDimensionPixelSize(R.dimen.dp220);
                    temp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    webView.setLayoutParams(temp);

                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    // The and-with-complement clears only the fullscreen and keep-screen-on bits
                    // and leaves the other window flags as they were.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    isFullscreen = false;
                }
            }
        });

        videoPlayerLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

        // The tag holds the current Video, so onClick can read it from the view without the index.
        videoPlayerLayout.setTag(videos.get(position));
    }

    /**
     * Looks up the fragment's own views once per inflation; the feedback dialog's views are looked
     * up later, each time the dialog is built in onClick.
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.ibt_frag_watch_RV);
        feedbackLayout = view.findViewById(R.id.feedbackRL);
        titleText = view.findViewById(R.id.ibt_frag_watch_title);
        backImage = view.findViewById(R.id.backIV);
        subtitleText = view.findViewById(R.id.ibt_frag_watch_subtitle);
        videoImage = view.findViewById(R.id.video_image);
        videoPlayerLayout = view.findViewById(R.id.videoplayerRL);
        infoLayout = view.findViewById(R.id.llInfo);
        videoParentLayout = view.findViewById(R.id.videoparentRL);
        webView = view.findViewById(R.id.webView);
    }

    @Override
    public void SuccessCallBack(JSONObject response, String msg, String Webmethod, boolean iscache) throws JSONException {

    }

    @Override
    public void ErrorCallBack(String msg, String Webmethod, String auth_code) {

    }

    /**
     * Sets title and description from the video at the given index; the thumbnail is loaded only
     * when its URL is non-empty, and otherwise the image view keeps what the layout gave it.
     */
    public void showVideo(int position) {
        titleText.setText(videos.get(position).getTitle());
        subtitleText.setText(videos.get(position).getDescription());
        if (!TextUtils.isEmpty(videos.get(position).getThumbnail_url())) {
            Helper.setThumbnailImage(hostActivity, videos.get(position).getThumbnail_url(),
                    hostActivity.getResources().getDrawable(R.mipmap.landscape_placeholder), videoImage);
        }
    }

    public void loadVimeoPlayer() {
        String videoType = videos.get(position).getVideo_type();
        // Only types "2" and "3" get the embedded player; every other type shows the thumbnail
        // only and plays from onClick.
        if (!"2".equals(videoType) && !"3".equals(videoType)) {
            return;
        }
        String[] parts = videos.get(position).getFile_url().split("/");
        // A loading view inflated without a parent is handed to the chrome client together with
        // the layouts it must hide or resize.
        View loadingView = getLayoutInflater().inflate(R.layout.activity_main, null);
        // The progress callback is overridden with an empty body, so load progress changes nothing
        // on screen.
        webChromeClient = new FullscreenChromeClient(infoLayout, videoParentLayout, loadingView, webView) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        };
        webChromeClient.setFullscreenListener(new FullscreenChromeClient.FullscreenListener() {
            @Override
            public void onFullscreenToggled(boolean isFullscreen) {
                // The flag is stored before the layout changes, so a back press during the switch
                // already sees the new state.
                VideoWatchFragment.this.isFullscreen = isFullscreen;
                if (isFullscreen) {
                    // Entering fullscreen turns to sensor landscape, hides the info panel,
                    // stretches the parent layout and web view to MATCH_PARENT, centers the
                    // player, sets the fullscreen and keep-screen-on window flags and asks for
                    // low-profile system UI.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    infoLayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams paramtemp = videoParentLayout.getLayoutParams();
                    paramtemp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    paramtemp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoParentLayout.setLayoutParams(paramtemp);
                    videoParentLayout.setGravity(Gravity.CENTER);
                    ViewGroup.LayoutParams temp = getWebView(VideoWatchFragment.this).getLayoutParams();
                    temp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    temp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    getWebView(VideoWatchFragment.this).setLayoutParams(temp);

                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    // The or-assignment adds these bits without clearing any other window flags.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                } else {
                    // Leaving fullscreen restores portrait, the info panel, the dp220 web view
                    // height and visible system UI, the same steps the back button takes.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    infoLayout.setVisibility(View.VISIBLE);
                    getWebView(VideoWatchFragment.this).setVisibility(View.VISIBLE);
                    videoParentLayout.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams paramtemp = videoParentLayout.getLayoutParams();
                    paramtemp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    paramtemp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    videoParentLayout.setLayoutParams(paramtemp);

                    ViewGroup.LayoutParams temp = getWebView(VideoWatchFragment.this).getLayoutParams();
                    temp.height = getResources().getDimensionPixelSize(R.dimen.dp220);
                    temp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    getWebView(VideoWatchFragment.this).setLayoutParams(temp);

                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        });

        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // JavaScript is turned on for the embedded player page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("Android Mozilla/5.0 AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        webView.loadUrl(new StringBuilder("https://player.vimeo.com/video/").append(parts[3]).append("?player_id=player&portrait=0&api=1&autoplay=1&maxheight=480&maxwidth=800").toString());
        webView.setBackgroundColor(Color.parseColor("#000000"));

    }

    @Override
    public void onClick(View view) {
        // This one listener serves the player area, the feedback area and the dialog's rating
        // layouts and submit button, so it tells them apart by view id.
        switch (view.getId()){
            case R.id.videoplayerRL:
                Video video = (Video) view.getTag();
                // The type checks are separate ifs: "0" streams through Helper, "1" opens the
                // YouTube player with the id from Helper.youtubevalidation, "2" and "3" open
                // VimeoPlayer with the same parts[3] id, and any other type does nothing.
                if (video.getVideo_type().equals("0")) {
                    Helper.GoToVideoActivity(hostActivity, video.getFile_url(), "stream");
                }
                if (video.getVideo_type().equals("1")) {
                    Intent intent = new Intent(hostActivity, YouTubeVideoPlayer.class);
                    intent.putExtra("youtube_id", Helper.youtubevalidation(video.getFile_url()));
                    startActivity(intent);
                }
                if (video.getVideo_type().equals("2") || video.getVideo_type().equals("3")) {
                    Intent intent = new Intent(hostActivity, VimeoPlayer.class);
                    intent.putExtra("vimeo_id", video.getFile_url().split("/")[3]);
                    startActivity(intent);
                }
                break;
            case R.id.feedbackRL:
                // Each tap builds a new dialog and reassigns the dialog view fields, so rating and
                // submit clicks always act on the newest dialog.
                feedbackDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(hostActivity);
                feedbackDialog.setContentView(R.layout.dialog_video_feedback);
                // Taps outside the sheet do not close it; the cross and a successful submit call
                // dismiss.
                feedbackDialog.setCanceledOnTouchOutside(false);

                messageText = feedbackDialog.findViewById(R.id.messageTV);
                badImage = feedbackDialog.findViewById(R.id.badIV);
                goodImage = feedbackDialog.findViewById(R.id.goodIV);
                greatImage = feedbackDialog.findViewById(R.id.greatIV);
                crossImage = feedbackDialog.findViewById(R.id.crossimageIV);
                badLayout = feedbackDialog.findViewById(R.id.badRL);
                goodLayout = feedbackDialog.findViewById(R.id.goodRL);
                greatLayout = feedbackDialog.findViewById(R.id.greatRL);
                submitButton = feedbackDialog.findViewById(R.id.btn_submit);
                feedbackEditText = feedbackDialog.findViewById(R.id.feedbackVideoET);

                greatLayout.setOnClickListener(this);
                goodLayout.setOnClickListener(this);
                badLayout.setOnClickListener(this);
                submitButton.setOnClickListener(this);

                crossImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feedbackDialog.dismiss();
                    }
                });
                feedbackDialog.show();
                break;
            case R.id.badRL:
                // Choosing one rating makes the other two layouts unclickable, so the rating is
                // fixed for this dialog instance.
                goodLayout.setClickable(false);
                greatLayout.setClickable(false);
                feedbackRating = 1;
                feedbackEditText.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(R.string.badText));
                // The border index is the rating minus one: bad is 1, so index 0 highlights the
                // bad image.
                updateRatingBorders(0);
                break;
            case R.id.goodRL:
                badLayout.setClickable(false);
                greatLayout.setClickable(false);
                feedbackEditText.setVisibility(View.VISIBLE);
                feedbackRating = 2;
                submitButton.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(R.string.goodText));
                updateRatingBorders(1);
                break;
            case R.id.greatRL:
                goodLayout.setClickable(false);
                badLayout.setClickable(false);
                feedbackEditText.setVisibility(View.VISIBLE);
                feedbackRating = 3;
                submitButton.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(R.string.greatText));
                updateRatingBorders(2);
                break;
            case R.id.btn_submit:
                // Text that is empty or only whitespace stops the submit and shows a toast;
                // otherwise the request is sent with the current rating.
                if (TextUtils.isEmpty(feedbackEditText.getText().toString().trim())) {
                    Toast.makeText(hostActivity, "Please provide the feedback", Toast.LENGTH_SHORT).show();
                } else {
                    submitFeedback();
                }
                break;
        }
    }

    /**
     * Gives a green border of width dp1 to the image at index 0, 1 or 2 (bad, good, great) and a
     * transparent zero-width border to the other two; any other value changes nothing.
     */
    private void updateRatingBorders(int rating) {
        switch (rating) {
            case 0:
                badImage.setBorderColor(getResources().getColor(R.color.ibt_green));
                badImage.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.dp1));
                goodImage.setBorderColor(getResources().getColor(android.R.color.transparent));
                goodImage.setBorderWidth(0);
                greatImage.setBorderColor(getResources().getColor(android.R.color.transparent));
                greatImage.setBorderWidth(0);
                break;
            case 1:
                badImage.setBorderColor(getResources().getColor(android.R.color.transparent));
                badImage.setBorderWidth(0);
                goodImage.setBorderColor(getResources().getColor(R.color.ibt_green));
                goodImage.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.dp1));
                greatImage.setBorderColor(getResources().getColor(android.R.color.transparent));
                greatImage.setBorderWidth(0);
                break;
            case 2:
                badImage.setBorderColor(getResources().getColor(android.R.color.transparent));
                badImage.setBorderWidth(0);
                goodImage.setBorderColor(getResources().getColor(android.R.color.transparent));
                goodImage.setBorderWidth(0);
                greatImage.setBorderColor(getResources().getColor(R.color.ibt_green));
                greatImage.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.dp1));
                break;
        }
    }

    /**
     * With a network connection, posts the user id, the current video's id, the rating as a string
     * and the "main_id" preference. A body whose status is "true" shows the server message and
     * closes the dialog, any other body passes auth_code and message to
     * RetrofitResponse.GetApiData, and a failed call shows unable_to_load. Without a connection,
     * only a retry toast is shown.
     */
    private void submitFeedback() {
        if (Helper.isNetworkConnected(hostActivity)) {
            PostMCQ.getInstance();
            final Call<JsonObject> call = AppController.getRetrofitInstance(WebInterface.class).API_VIDEO_FEEDBACK(Helper.getUserID(), videos.get(position).getId(), String.valueOf(feedbackRating), SharedPreference.getInstance().getString("main_id"));
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        JSONObject res = null;
                        try {
                            // The Gson body is turned back into text and parsed as an org.json
                            // object so that optString can read the fields; status is compared as
                            // the string "true", and a body that cannot be parsed only prints its
                            // stack trace.
                            res = new JSONObject(response.body().toString());
                            new Gson();
                            res.toString();
                            if (res.optString("status").equals("true")) {
                                Toast.makeText(hostActivity, res.optString("message"), Toast.LENGTH_SHORT).show();
                                feedbackDialog.dismiss();

                            } else {
                                RetrofitResponse.GetApiData(hostActivity, res.optString("auth_code"), res.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Static accessor that the fullscreen listener uses to reach the private web view of the
     * fragment it is given.
     */
    public static VimeoEnabledWebView getWebView(VideoWatchFragment videoWatchFragment) {
        return videoWatchFragment.webView;
    }
}
