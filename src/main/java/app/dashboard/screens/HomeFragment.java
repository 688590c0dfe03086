/*
 * Builds the dashboard home screen: a banner slider, a category dropdown choosing which course
 * categories load, a live-class list and a current-affairs list paged on scroll. onCreateView
 * binds views, then setupHomeData fills banners and courseTypeId from the cached master response
 * before setupCategoryTabs picks a category for loadLandingPageData; onResume fetches live
 * classes. Each request body is Gson JSON encrypted with AES under a key and vector derived from
 * Constent.tokenFromJNI(), and each reply is decrypted the same way. The scroll listener and
 * loadCurrentAffairs share startRange, isLoading and endReached, and live-row taps end in
 * requestZoomJoinUrl or requestVideoLink.
 */
package app.dashboard.screens;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.Practice.Model.ZoomZoinApiModel;
import com.quarofen.app.R;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.courses.activity.JwPlayerActivity;
import com.quarofen.app.dashboard.AllCurrentAfairList;
import com.quarofen.app.dashboard.AllWebView;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.model.Banner;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.quarofen.app.newmodel.CModel;
import com.quarofen.app.newmodel.CourseCategoryModel;
import com.quarofen.app.newmodel.CurrentAffairModel;
import com.quarofen.app.newmodel.LiveClassModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.ui.base.AppConstants;
import app.ui.live.CloudFrontCookies;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

public class HomeFragment extends Fragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * The five runtime permissions a live or video tap needs. The tap handlers test each one with
     * checkSelfPermission, and if any is missing they request this whole array under
     * permissionRequestCode instead of opening the class.
     */
    public final String permissions[] = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Stored login read once in onCreateView; the Zoom and video paths read the user from
     * SharedPreference again at tap time rather than from this field.
     */
    public User loggedInUser;
    /**
     * The same list instance that currentAffairAdapter holds. loadCurrentAffairs appends each page
     * to it and refresh clears it, so it is only changed in place; assigning a new list here would
     * leave the adapter showing the old one.
     */
    public ArrayList<CurrentAffairModel.Data.CurrentAffair> currentAffairs;
    public CurrentAffairAdapter currentAffairAdapter;
    public SliderView bannerSlider;
    public RecyclerView liveClassList;
    public RecyclerView currentAffairList;
    public LinearLayout courseDropLayout;
    /**
     * Title of the last popup menu item tapped, the preferences entry included. setupCategoryTabs
     * shows it as the stream title when a category is already selected and Helper.isStringValid
     * accepts it.
     */
    public String selectedFilter = "";
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<Video> videoList;
    /**
     * Main category id whose landing data is loaded. It comes from the stored clicked id, the
     * first preferred stream, a guest stream name match, or a dropdown tap.
     */
    public String selectedCategoryId;
    /**
     * All sub-categories from the registration response; setupCategoryTabs matches the stored
     * preference ids against these, and onMenuItemClick filters them by parent id.
     */
    public ArrayList<SubStreamResponse> subCategories;
    /**
     * Sub-categories whose parent is the current main category: the first main category after
     * setupCategoryTabs runs, the tapped one after onMenuItemClick.
     */
    public ArrayList<SubStreamResponse> allSubCategories;
    public RecyclerView courseList;
    public int pageIndex = 0;
    public GridLayoutManager gridLayoutManager;
    public int permissionRequestCode = 101;
    /**
     * "0" until the first landing-page call returns or fails, after which it stays "1"; an offline
     * attempt leaves it unchanged.
     */
    public String landingDataState = "0";
    public StreamResponse selectedStream;
    /**
     * Set back to true when the Zoom join request succeeds, is rejected, throws, or fails on the
     * network.
     */
    public boolean liveClickEnabled = true;
    public LocationManager locationManager;
    /**
     * Set to 1 when a page comes back with status false or cannot be parsed; loadMoreOnScroll then
     * stops requesting until a swipe refresh puts it back to 0.
     */
    public int endReached = 0;
    /**
     * Offset sent as start_range. It starts at 0 and loadMoreOnScroll adds 30 before each further
     * request, so requests go 0, 30, 60 and so on until endReached is set.
     */
    public int startRange = 0;
    /**
     * True from a scroll-triggered request until a page with status true arrives; while it is
     * true, further bottom-of-scroll events are ignored, which keeps one page request in flight at
     * a time.
     */
    public boolean isLoading = false;
    public LinearLayout progressLayout;
    /**
     * Static, so the value is shared by all instances of the fragment; it is set from the stored
     * "mobile" string when a Zoom join succeeds.
     */
    public static String mobileNumber = "";
    public String courseTypeId;
    private NestedScrollView nesMain;
    private ArrayList<StreamResponse> mainCategory;
    public TextView viewAllText;
    public TextView streamTitle;
    /**
     * One debounce clock shared by both tap targets of every LiveClassAdapter row.
     * liveStatusLayout ignores taps within 1000 ms of the last accepted one and vodLayout within
     * 5000 ms, so an accepted tap anywhere also blocks a quick tap on another row or target.
     */
    private long mLastClickTime = 0;

    public HomeFragment() {
        // Required empty public constructor
    }

    // Loads the next page of current affairs once the scroll reaches the bottom.
    private void loadMoreOnScroll(NestedScrollView nsView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Grab the last child placed in the ScrollView.
        View lastChild = nsView.getChildAt(nsView.getChildCount() - 1);
        if (lastChild != null) {
            // The bottom is reached when scrollY equals the child height minus the viewport
            // height. For a 3000 px child in an 1800 px view, loading starts once scrollY is at
            // least 1200, and only while scrolling down, with no request in flight and the end not
            // yet reached.
            if (scrollY >= lastChild.getMeasuredHeight() - nsView.getMeasuredHeight()
                    && scrollY > oldScrollY
                    && isLoading == false
                    && endReached == 0) {
                progressLayout.setVisibility(View.VISIBLE);
                // The offset advances before the call because loadCurrentAffairs sends the current
                // value; isLoading is raised in the same step so later scroll events in the
                // gesture do not send a second request for the same page.
                startRange = startRange + 30;
                isLoading = true;
                loadCurrentAffairs();
            }
        }
    }

    /**
     * Shows each current affair either as a text card or a video card. It holds the fragment's
     * currentAffairs list itself, so the range and change notifications sent by loadCurrentAffairs
     * and the refresh code describe edits to this same list.
     */
    public class CurrentAffairAdapter extends RecyclerView.Adapter<CurrentAffairAdapter.CurrentAffairViewHolder> {

        public Context context;
        private final LayoutInflater mInflater;
        public ArrayList<CurrentAffairModel.Data.CurrentAffair> items;
        /** The fragment showing the list (the top-level OpenWebLinkListener and PlayVideoListener read it). */
        public final HomeFragment home = HomeFragment.this;

        public CurrentAffairAdapter(Context context, ArrayList<CurrentAffairModel.Data.CurrentAffair> items) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            this.items = items;
        }

        public
        class CurrentAffairViewHolder extends RecyclerView.ViewHolder {

            public TextView affairTitle, dateText, timeText, descText, videoTitleText;
            public ImageView playIcon, videoThumbnail;
            public LinearLayout timeLayout, dateLayout;
            public CardView videoCard, contentCard;

            /**
             * Looks up every view once per holder; onBindViewHolder then only sets text, images,
             * visibility and listeners on them, so nothing here depends on the row's data.
             */
            public CurrentAffairViewHolder(View itemView) {

                super(itemView);
                videoThumbnail = itemView.findViewById(R.id.videothumbnail);
                playIcon = itemView.findViewById(R.id.ibt_single_vd_iv);
                affairTitle = itemView.findViewById(R.id.ibt_current_affair_title);
                dateText = itemView.findViewById(R.id.ibt_current_date);
                timeLayout = itemView.findViewById(R.id.timelay);
                dateLayout = itemView.findViewById(R.id.datelay);
                timeText = itemView.findViewById(R.id.ibt_current_time);
                descText = itemView.findViewById(R.id.ibt_current_desc);
                videoTitleText = itemView.findViewById(R.id.ibt_current_affair_video_title);
                videoCard = itemView.findViewById(R.id.cardVideo);
                contentCard = itemView.findViewById(R.id.cardContent);
            }
        }

        @Override
        public CurrentAffairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // still passed so the row's layout_ attributes are applied.
            View view = mInflater.inflate(R.layout.current_affair_new_adapter, parent, false);
            return new CurrentAffairViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CurrentAffairViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);

            // News type 1 fills the text card and hides the video card. Any other type shows the
            // video card only for an https link and hides both cards otherwise, leaving an empty
            // row. Every branch sets both cards' visibility because a recycled holder keeps the
            // state of the row bound before it.
            if (items.get(position).getNewsType() == 1) {
                holder.contentCard.setVisibility(View.VISIBLE);
                holder.videoCard.setVisibility(View.GONE);
                holder.affairTitle.setText(items.get(position).getHeading());

                String originalString = items.get(position).getHeading();
                String shortDescString = items.get(position).getShortDescription();

                // Missing text may arrive as null, the literal string "null" or an empty string;
                // all three hide the view. The date and minutes below follow the same rule with
                // their own layouts.
                if (items.get(position).getShortDescription() != null && !Objects.equals(items.get(position).getShortDescription(), "null") && !Objects.equals(items.get(position).getShortDescription(), "")) {
                    holder.descText.setVisibility(View.VISIBLE);
                    holder.descText.setText(items.get(position).getShortDescription());
                } else {
                    holder.descText.setVisibility(View.GONE);
                }

                if (items.get(position).getDate() != null && !Objects.equals(items.get(position).getDate(), "null") && !Objects.equals(items.get(position).getDate(), "")) {
                    holder.dateLayout.setVisibility(View.VISIBLE);
                    holder.dateText.setText(items.get(position).getDate());
                } else {
                    holder.dateLayout.setVisibility(View.GONE);
                }

                if (items.get(position).getMinute() != null && !Objects.equals(items.get(position).getMinute(), "null") && !Objects.equals(items.get(position).getMinute(), "")) {
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    // A minute value of 5 shows as "5 minutes".
                    holder.timeText.setText(new StringBuilder().append("").append(items.get(position).getMinute()).append(" minutes").toString());
                } else {
                    holder.timeLayout.setVisibility(View.GONE);
                }
                try {
                    // The item image goes into playIcon with memory and disk caching off, so each
                    // bind loads it again. Any exception from the request is dropped and the
                    // placeholder stays in place.
                    Glide.with(getActivity())
                            .load(items.get(position).getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.login_logo)
                            .skipMemoryCache(true).into(holder.playIcon);
                } catch (Exception e) {
                    String errorText = "" + e;
                }

            } else {
                // Same link test as playVideoLink: non-null, non-empty, not "null", and containing
                // "https:" in any letter case. For a link holding "watch?v=abc123", extractVideoId
                // yields "abc123", which is placed between the image host prefix and
                // "/maxresdefault.jpg" to form the thumbnail address.
                if (items.get(position).getVideoLink() != null && !items.get(position).getVideoLink().isEmpty() && !items.get(position).getVideoLink().equals("null") && items.get(position).getVideoLink().toLowerCase().contains("https:")) {
                    Glide.with(getActivity())
                            .load("https://img.youtube.com/vi/" + extractVideoId(items.get(position).getVideoLink()) + "/maxresdefault.jpg")
                            .placeholder(R.mipmap.landscape_placeholder).into(holder.videoThumbnail);
                    holder.videoTitleText.setText(items.get(position).getVideoTitle());
                    holder.contentCard.setVisibility(View.GONE);
                    holder.videoCard.setVisibility(View.VISIBLE);
                } else {
                    holder.contentCard.setVisibility(View.GONE);
                    holder.videoCard.setVisibility(View.GONE);
                }
            }

            // Both listeners are set on every bind with this bind's position; a hidden card cannot
            // be tapped, so only the visible one acts.
            holder.contentCard.setOnClickListener(new OpenWebLinkListener(CurrentAffairAdapter.this, position));

            holder.videoCard.setOnClickListener(new PlayVideoListener(CurrentAffairAdapter.this, position));
        }

        private
        class PlayVideoListener implements View.OnClickListener {

            private final int position;

            private final CurrentAffairAdapter ctx;

            public PlayVideoListener(CurrentAffairAdapter ctx, int position) {

                this.ctx = ctx;

                this.position = position;
            }

            @Override
            public void onClick(View v) {

                // playVideoLink tests the link again before opening the dialog, so a tap does
                // nothing when the link fails that test.
                ctx.playVideoLink(position, v);
            }
        }

        private
        class OpenWebLinkListener implements View.OnClickListener {

            private final int position;

            private final CurrentAffairAdapter ctx;

            public OpenWebLinkListener(CurrentAffairAdapter ctx, int position) {

                this.ctx = ctx;

                this.position = position;
            }

            @Override
            public void onClick(View v) {

                // Opens AllWebView with the item's page URL as "url" and its heading as "Head";
                // the item is read from ctx.items at tap time, not at bind time.
                Intent intent = new Intent(getActivity(), AllWebView.class);
                intent.putExtra("url", ctx.items.get(position)
                        .getPageUrl());
                intent.putExtra("Head", ctx.items.get(position)
                        .getHeading());
                startActivity(intent);
            }
        }

        private
        void playVideoLink(int position, View v) {

            String viewvideo = items.get(position)
                    .getVideoLink();

            // Only links that pass this test open the YouTube dialog; any other link is ignored
            // without a message.
            if (items.get(position)
                    .getVideoLink() != null && !items.get(position)
                    .getVideoLink()
                    .isEmpty() && !items.get(position)
                    .getVideoLink()
                    .equals("null") && items.get(position)
                    .getVideoLink()
                    .toLowerCase()
                    .contains("https:")) {


                showYoutubePopupDialog(items.get(position)
                        .getVideoTitle(), items.get(position)
                        .getVideoLink());

            }
        }

        @Override
        public int getItemCount() {

            items.size();
            return items.size();
        }

    }

    /**
     * Called from VideoPlayerInitListener.onInitSuccess once the player exists; the ready listener
     * it adds cues the video when the player reports it is ready.
     */
    private
    void attachPlayerListener(String youtubeUrl, YouTubePlayer player) {

        VideoReadyListener videoReadyListener = new VideoReadyListener(this, player, youtubeUrl);
        player.addListener(videoReadyListener);
    }

    /**
     * Static nested class that holds explicit references instead of capturing the fragment
     * implicitly; its only work is cueing the video in onReady.
     */
    private static
    class VideoReadyListener extends AbstractYouTubePlayerListener {

        private final HomeFragment ctx;


        private final YouTubePlayer player;


        private final String youtubeUrl;

        private VideoReadyListener(HomeFragment ctx, YouTubePlayer player, String youtubeUrl) {

            this.ctx = ctx;

            this.player = player;

            this.youtubeUrl = youtubeUrl;
        }

        @Override
        public void onReady() {

            // The second argument is the start offset in seconds. The player takes the id the
            // link holds, not the link.
            player.cueVideo(extractYouTubeVideoId(youtubeUrl), 4);
        }
    }

    /**
     * Starts the chain that plays a link: the view is initialized with VideoPlayerInitListener,
     * whose onInitSuccess calls attachPlayerListener, whose VideoReadyListener cues the video in
     * onReady. This order keeps the cue call from reaching a player that is not yet ready.
     */
    private
    void initYouTubePlayer(YouTubePlayerView youTubePlayerView, String youtubeUrl) {

        androidx.lifecycle.Lifecycle lifecycle = getLifecycle();
        // addObserver accepts only a LifecycleObserver, so registering the player view makes it
        // follow the fragment's lifecycle events.
        lifecycle.addObserver(youTubePlayerView);

        VideoPlayerInitListener listener = new VideoPlayerInitListener(this, youtubeUrl);

        youTubePlayerView.initialize(listener, true);
    }

    private static
    class VideoPlayerInitListener implements YouTubePlayerInitListener {

        private final HomeFragment ctx;


        private final String youtubeUrl;

        private VideoPlayerInitListener(HomeFragment ctx, String youtubeUrl) {

            this.ctx = ctx;

            this.youtubeUrl = youtubeUrl;
        }

        @Override
        public void onInitSuccess(YouTubePlayer youTubePlayer) {

            ctx.attachPlayerListener(youtubeUrl, youTubePlayer);
        }
    }

    /**
     * Keeps the first occurrence of each element in its original order, comparing with equals
     * through contains, so the cost grows with the square of the list size. An empty list gives an
     * empty list; the input list is left unchanged.
     */
    public static <T> ArrayList<T> removeDuplicates(ArrayList<T> list) {

        // Create a new ArrayList
        ArrayList<T> newList = new ArrayList<T>();

        // Traverse through the first list
        for (T element : list) {

            // If this element is not present in newList
            // then add it
            if (!newList.contains(element)) {

                newList.add(element);
            }
        }

        // return the new list
        return newList;
    }

    /**
     * Splits the trimmed text on runs of whitespace and returns the id from the first token that
     * matches, or null if none does. For "see watch?v=XYZ&t=5" the second token matches after
     * "watch?v=" and the id stops at "&", giving "XYZ". Percent-encoded forms such as "watch?v%3D"
     * are matched too.
     */
    public static
    String extractYouTubeVideoId(String url) {

        String[] urlStringArray = url.trim()
                .split("\\s+");
        String firstUrl = urlStringArray[0];

        // Every lookbehind alternative has a fixed length, as Java requires for lookbehind; the id
        // runs until '#', '&', '?' or a newline. MULTILINE changes nothing here because the
        // pattern has no ^ or $.
        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|watch\\?v%3D|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*",
                Pattern.MULTILINE);
        for (int i = 0; i < urlStringArray.length; i++) {

            Matcher matcher = pattern.matcher(urlStringArray[i]);
            if (matcher.find()) {

                return matcher.group();
            }
        }

        return null;
    }

    /**
     * Runs only when a master response has been cached; without one, banners, courseTypeId and the
     * category tabs are all left unset and no landing data is requested. courseTypeId is assigned
     * before setupCategoryTabs because loadLandingPageData, which that method calls, sends it.
     */
    private
    void setupHomeData() {

        if (SharedPreference.getInstance()
                .getMasterHitResponse() != null) {

            BannerSliderAdapter adapter = new BannerSliderAdapter(getActivity());
            adapter.setSliderItems(SharedPreference.getInstance()
                    .getMasterHitResponse()
                    .getBanner_list());

            bannerSlider.setSliderAdapter(adapter);

            bannerSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
            bannerSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            bannerSlider.setAutoCycleDirection(2);
            bannerSlider.setIndicatorSelectedColor(Color.WHITE);
            bannerSlider.setIndicatorUnselectedColor(Color.GRAY);
            bannerSlider.setScrollTimeInSec(3); //set scroll delay in seconds
            bannerSlider.setAutoCycle(true);
            bannerSlider.startAutoCycle();


            // The first course type in the master list is always the one used; an empty
            // course_type_master list throws here.
            courseTypeId = SharedPreference.getInstance()
                    .getMasterHitResponse()
                    .getCourse_type_master()
                    .get(0)
                    .getId();

            setupCategoryTabs();
        }
    }

    /**
     * Slider adapter for banners; it starts with an empty list, so getCount is 0 until
     * setSliderItems is called.
     */
    public
    class BannerSliderAdapter extends SliderViewAdapter<BannerSliderAdapter.BannerViewHolder> {

        private final Context context;
        private ArrayList<Banner> mSliderItems = new ArrayList<>();

        public BannerSliderAdapter(Context context) {

            this.context = context;
        }

        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup parent) {

            // Inflated with no parent, so the root's layout_ attributes are not applied to the
            // page.
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_slider, null);
            return new BannerViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder viewHolder, final int position) {


            // The position captured at bind time selects the banner whose link opens.
            viewHolder.bannerImage.setOnClickListener(v -> {

                openBannerLink(position, v);
            });


            // Caching is off so each bind reloads the image; load errors are swallowed and the
            // page stays blank.
            try {
                Glide.with(context)
                        .load(mSliderItems.get(position)
                                .getImage_link()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .into(viewHolder.bannerImage);
            } catch (Exception e) {
            }
        }

        private
        void openBannerLink(int position, View v) {

            // Opens AllWebView with the banner's web link as "url" and its title as "Head", the
            // same extras the current-affair cards use.
            Intent intent = new Intent(getActivity(), AllWebView.class);
            mSliderItems.get(position)
                    .getWeb_link();
            mSliderItems.get(position)
                    .getWeb_link();
            intent.putExtra("url", mSliderItems.get(position)
                    .getWeb_link());
            intent.putExtra("Head", mSliderItems.get(position)
                    .getBanner_title());
            startActivity(intent);
        }

        @Override
        public int getCount() {

            return mSliderItems.size();
        }

        //slider view
        public
        class BannerViewHolder extends SliderViewAdapter.ViewHolder {

            public ImageView bannerImage;

            public BannerViewHolder(View itemView) {

                super(itemView);
                bannerImage = itemView.findViewById(R.id.image_view);
            }
        }

        /**
         * Keeps the caller's list itself rather than a copy and asks the slider to rebind every
         * page.
         */
        public
        void setSliderItems(ArrayList<Banner> sliderItems) {

            this.mSliderItems = sliderItems;
            notifyDataSetChanged();
        }
    }

    /**
     * Asks the server for a playable link for the first entry of vodList, then launches a player
     * screen. The request carries the course and tile ids, the type, the first entry's file URL as
     * name, and device details. The reply is decrypted with the app key, then its link is
     * decrypted again with a key and vector made from the first entry's own token. An empty
     * vodList throws at the first get(0).
     */
    private
    void requestVideoLink(List<LiveClassModel.Datum.Vod> vodList, String courseId, String tileId, String coursetype, String typeA) {

        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface retrofitInstance = AppController.getRetrofitInstance(WebInterface.class);

            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();

            LocationInfo locationInfo = new LocationInfo();
            // An empty or missing stored latitude or longitude is replaced by a fixed coordinate
            // string, so the location fields are never sent empty.
            locationInfo.setLat(TextUtils.isEmpty(SharedPreference.getInstance()
                    .getString("location_lat")) ? "28.6289812" : SharedPreference.getInstance()
                    .getString("location_lat"));
            locationInfo.setLng(TextUtils.isEmpty(SharedPreference.getInstance()
                    .getString("location_lng")) ? "77.376912" : SharedPreference.getInstance()
                    .getString("location_lng"));
            locationInfo.setIp(Helper.getLocalIpAddress());
            String manufacturer = Build.MANUFACTURER;
            // Blank build values and blank DRM info become "N/A"; Helper.getDRMinfo is called once
            // for the test and again for the value.
            locationInfo.setManufacturer(TextUtils.isEmpty(manufacturer) ? "N/A" : manufacturer);
            String model = Build.MODEL;
            locationInfo.setDevice_model(TextUtils.isEmpty(model) ? "N/A" : model);
            String version = Build.VERSION.RELEASE;
            locationInfo.setOs_version(TextUtils.isEmpty(version) ? "N/A" : version);
            locationInfo.setDrm_info(TextUtils.isEmpty(Helper.getDRMinfo(getActivity())) ? "N/A" : Helper.getDRMinfo(getActivity()));

            userEncryptionModel.setLocation(locationInfo);

            // Only the first entry of vodList supplies the file URL here and, below, the token
            // that decrypts the returned link.
            userEncryptionModel.setName(vodList.get(0)
                    .getFileUrl());

            userEncryptionModel.setCourse_id(courseId);

            userEncryptionModel.setTile_id(tileId);

            userEncryptionModel.setType(coursetype);

            String requestJson = new Gson().toJson(userEncryptionModel);

            // Key and vector both come from the same native token; the reply is decrypted with the
            // same pair inside onResponse.
            String encrypt = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson);

            // The encrypted text is the entire body, labelled as JSON in UTF-8.
            Call<ResponseBody> call = retrofitInstance.API_REQUEST_VIDEO_LINK(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public
                void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String newData = response.body()
                                    .string();
                            String decrypt = AES.decrypt(newData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            try {
                                jsonObject = new JSONObject(decrypt);
                                jsonObject.toString();
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                            // A reply that cannot be decrypted into JSON ends the callback
                            // silently, with no toast.
                            if (jsonObject == null) return;

                            String toString = getActivity().getLocalClassName();
                            String urlLog = "URL ACTIVE LINK : " + jsonObject;

                            // optString gives "" for a missing status, which takes the error
                            // branch.
                            if (jsonObject.optString("status")
                                    .equals("true")) {
                                String videolink = "";
                                JSONObject data = jsonObject.optJSONObject("data");
                                // The link is encrypted with the token of the first video.
                                if(data.has("link"))
                                {
                                    String encodedString = jsonObject.optJSONObject("data")
                                            .optString("link");
                                    // "link" is preferred over "url"; when neither is present
                                    // videolink stays "" and the player is still launched with it.
                                    videolink = AES.decrypt(encodedString, AES.generatekey( vodList.get(0).getToken()), AES.generateVector( vodList.get(0).getToken()));
                                    toString = getActivity().getLocalClassName();
                                }else if(data.has("url")){
                                    String encodedString = jsonObject.optJSONObject("data")
                                            .optString("url");
                                    videolink = AES.decrypt(encodedString, AES.generatekey( vodList.get(0).getToken()), AES.generateVector( vodList.get(0).getToken()));
                                    toString = getActivity().getLocalClassName();
                                }

                                CloudFrontCookies cloudFrontCookies = new CloudFrontCookies();

                                // Without a cookie object the three CloudFront fields are set to
                                // empty strings, so the player always receives non-null values.
                                if (data.has("cookie")) {
                                    String cloudFrontKeyPair = jsonObject.optJSONObject("data")
                                            .optJSONObject("cookie")
                                            .optString("CloudFront-Key-Pair-Id");
                                    String cloudFrontSignature = jsonObject.optJSONObject("data")
                                            .optJSONObject("cookie")
                                            .optString("CloudFront-Signature");
                                    String cloudFrontPolicy = jsonObject.optJSONObject("data")
                                            .optJSONObject("cookie")
                                            .optString("CloudFront-Policy");

                                    cloudFrontCookies.setKeyPairId(cloudFrontKeyPair);


                                    cloudFrontCookies.setSignature(cloudFrontSignature);


                                    cloudFrontCookies.setPolicy(cloudFrontPolicy);
                                } else {
                                    cloudFrontCookies.setKeyPairId("");

                                    cloudFrontCookies.setSignature("");

                                    cloudFrontCookies.setPolicy("");
                                }

                                // The "token" and "content_type" fields are passed to the player
                                // as signatures and the allowed type; optString turns absent ones
                                // into "".
                                String signatures = jsonObject.optJSONObject("data")
                                        .optString("token");
                                String videoAllowType = jsonObject.optJSONObject("data")
                                        .optString("content_type");

                                AppConstants.playerState = 0;

                                // "Live" comes from a live-row tap and opens
                                // GoToLiveVideoActivity; "Vod" comes from a video-row tap and
                                // opens GoToLiveVideoActivity22. Both receive the same link, list,
                                // cookies and the "stream" label.
                                if (typeA.equals("Live")) {
                                    Helper.GoToLiveVideoActivity(
                                            getActivity(),
                                            videolink,
                                            vodList,
                                            videoAllowType,
                                            signatures,
                                            "stream",
                                            cloudFrontCookies);
                                } else {
                                    Helper.GoToLiveVideoActivity22(
                                            getActivity(),
                                            videolink,
                                            vodList,
                                            videoAllowType,
                                            signatures,
                                            "stream",
                                            cloudFrontCookies);
                                }



                            } else {
                                // Rejections are handed to RetrofitResponse.GetApiData with the
                                // reply's auth_code and message.
                                RetrofitResponse.GetApiData(getActivity(), jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        } catch (Exception e) {
                            // Reading, decrypting and launching errors that reach here are only
                            // printed; the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public
                void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                    // A network failure shows a short toast; no retry is made.
                    Toast.makeText(getActivity(), R.string.unable_to_load, Toast.LENGTH_SHORT)
                            .show();
                }
            });
        } else {
            Toast.makeText(getActivity(), R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /** The YouTube dialog of a fragment, as the top-level PlayVideoListener opens it. */
    static void showVideoDialog(HomeFragment home, String title, String url) {
        home.showYoutubePopupDialog(title, url);
    }

    /**
     * The dialog is fullscreen and not cancelable, so back does not close it; only the cancel icon
     * does, and it releases the player first.
     */
    private
    void showYoutubePopupDialog(final String title, final String url) {

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_youtube_popup);

        final YouTubePlayerView playerView = dialog.findViewById(R.id.youtube_player_view);
        TextView tvTitle = dialog.findViewById(R.id.title);
        ImageView ivCancel = dialog.findViewById(R.id.cancel);
        tvTitle.setText(title);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {

                // Releasing before dismiss stops the player together with the dialog.
                playerView.release();
                dialog.dismiss();
            }
        });

        // The player is set up after setContentView, since the view is only found once the layout
        // is inflated into the dialog.
        initYouTubePlayer(playerView, url);

        playerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public
            void onYouTubePlayerEnterFullScreen() {

            }

            @Override
            public
            void onYouTubePlayerExitFullScreen() {

            }
        });
        dialog.show();
    }

    /**
     * Requests a Zoom join token for a class and, when granted, opens ZoomLiveAuthSDKActivity.
     * Only the user, course, stream, topic, subject, video and meeting ids go into the request
     * body; the password, meeting type and isLive value are passed only to the activity. A reply
     * without a body changes nothing.
     */
    private
    void requestZoomJoinUrl(String isLive, String user_id, String first_name, String last_name, String email, String course_id, String stream_id, String topic_id, String subject_id, String video_id, String meetingid, String meetingpassword, String meetingtype) {

        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface retrofitInstance = AppController.getRetrofitInstance(WebInterface.class);
            ZoomZoinApiModel zoomModel = new ZoomZoinApiModel();
            zoomModel.setUser_id(user_id);
            zoomModel.setFirst_name(first_name);
            zoomModel.setLast_name(last_name);
            zoomModel.setEmail(email);
            zoomModel.setCourse_id(course_id);
            zoomModel.setStream_id(stream_id);
            zoomModel.setTopic_id(topic_id);
            zoomModel.setSubject_id(subject_id);
            zoomModel.setVideo_id(video_id);
            zoomModel.setMeeting_id(meetingid);

            String requestJson = new Gson().toJson(zoomModel);
            String encrypt = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson);

            Call<ResponseBody> call = retrofitInstance.API_REQUEST_ZOOM_JOIN_URL(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public
                void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    if (response.body() != null) {
                        String data = "";
                        JSONObject jsonObject = null;
                        try {
                            String newData = response.body()
                                    .string();
                            String decrypt = AES.decrypt(newData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            try {
                                jsonObject = new JSONObject(decrypt);
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }

                            // A reply that does not decrypt into JSON shows
                            // Helper.showToastSecurity and returns without touching
                            // liveClickEnabled or the stored flag.
                            if (jsonObject == null) {
                                Helper.showToastSecurity(getActivity());
                                return;
                            }

                            if (jsonObject.optString("status")
                                    .equals("true")) {
                                // The token sits at data.tk; if it is absent the exception is
                                // printed and an empty token is still passed to the activity.
                                try {
                                    data = jsonObject.getJSONObject("data")
                                            .getString("tk");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            String className = getActivity().getLocalClassName();
                            jsonObject.toString();

                            if (jsonObject.optString("status")
                                    .equals("true")) {
                                // On success the stored mobile number is copied into the static
                                // field, and the activity gets the meeting details, the user's
                                // name, id and picture from SharedPreference, the stored jwt and
                                // language, and the Zoom app credentials from Constent's native
                                // methods.
                                mobileNumber = SharedPreference.getInstance()
                                        .getString("mobile");
                                liveClickEnabled = true;
                                Intent intent = new Intent(getActivity(), ZoomLiveAuthSDKActivity.class);

                                intent.putExtra("userId", user_id);
                                intent.putExtra("first_name", first_name);
                                intent.putExtra("last_name", last_name);
                                intent.putExtra("email", email);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("stream_id", stream_id);
                                intent.putExtra("topic_id", topic_id);
                                intent.putExtra("subject_id", subject_id);
                                intent.putExtra("video_id", video_id);
                                intent.putExtra("main_node", "");
                                intent.putExtra("zoom_token", data);
                                intent.putExtra("video_type", isLive);
                                intent.putExtra("meetingtype", meetingtype);
                                intent.putExtra("doubtsessionid", meetingid);
                                intent.putExtra("getDoubtsessionpassword", meetingpassword);

                                intent.putExtra("username", SharedPreference.getInstance()
                                        .getLoggedInUser()
                                        .getName());
                                intent.putExtra("userid", SharedPreference.getInstance()
                                        .getLoggedInUser()
                                        .getId());
                                intent.putExtra("mobile", SharedPreference.getInstance()
                                        .getString("mobile"));
                                intent.putExtra("profilepic", SharedPreference.getInstance()
                                        .getLoggedInUser()
                                        .getProfile_picture());

                                intent.putExtra("videoname", "");
                                intent.putExtra("subname", "");
                                intent.putExtra("cname", "");

                                intent.putExtra("jwt", SharedPreference.getInstance()
                                        .getString("jwt"));
                                intent.putExtra("language", "" + SharedPreference.getInstance()
                                        .getInt("language"));

                                intent.putExtra("appKey", Constent.zoomapikeyfomJNI());
                                intent.putExtra("appSecret", Constent.zoomsecretkeyFromJNI());

                                getActivity().startActivity(intent);
                            } else {
                                // A rejection only re-enables taps and stores
                                // "toCheckLiveClickable" as "1"; no message is shown.
                                liveClickEnabled = true;
                                SharedPreference.getInstance()
                                        .putString("toCheckLiveClickable", "1");
                            }
                        } catch (Exception e) {
                            // Exceptions while reading the reply or starting the activity end the
                            // same way as a rejection.
                            liveClickEnabled = true;
                            e.printStackTrace();

                            SharedPreference.getInstance()
                                    .putString("toCheckLiveClickable", "1");
                        }
                    }
                }

                @Override
                public
                void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {

                    // Network failures also re-enable taps and store the flag, and print the
                    // failure message.
                    liveClickEnabled = true;
                    SharedPreference.getInstance()
                            .putString("toCheckLiveClickable", "1");
                    System.out.println("data: " + t.getLocalizedMessage());
                }
            });
        } else {
            // Offline, the flag is stored and a toast shown before any request; liveClickEnabled
            // is not touched here.
            SharedPreference.getInstance()
                    .putString("toCheckLiveClickable", "1");
            Toast.makeText(getActivity(), R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Asks the user to turn on location. Both buttons dismiss first and then ignore a press within
     * 1000 ms of the last accepted one, timed by locationDialogLastClickTime. Allow opens the
     * system location settings; Don't Allow moves to showLocationDeniedDialog.
     */
    private
    void showLocationMandatoryDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
            builder.setMessage("Location access is mandatory to continue using Brightpath App Owning to security concerns, sharing your location information, while using Quickstudy app is mandatory. The app uses your location information to enhance its security checks and never shares it with any 3rd party.")
                    .setCancelable(false)
                    .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                        @Override
                        public
                        void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (SystemClock.elapsedRealtime() - locationDialogLastClickTime < 1000) {
                                return;
                            }
                            locationDialogLastClickTime = SystemClock.elapsedRealtime();

                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton("Don’t Allow", new DialogInterface.OnClickListener() {
                        @Override
                        public
                        void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (SystemClock.elapsedRealtime() - locationDialogLastClickTime < 1000) {
                                return;
                            }
                            locationDialogLastClickTime = SystemClock.elapsedRealtime();

                            showLocationDeniedDialog();
                        }
                    });


            AlertDialog alertDialog = builder.create();
            if (alertDialog != null) {
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog is dropped, so no dialog appears.
            e.getMessage();
        }
    }

    /**
     * Declared after its first use, which Java permits for fields; both buttons of the mandatory
     * dialog read and update it.
     */
    private long locationDialogLastClickTime = 0;

    /**
     * Second and final prompt, with no debounce: Allow opens the location settings and Cancel only
     * closes it.
     */
    private
    void showLocationDeniedDialog() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
            alertDialog.setMessage("Unable to proceed further without location permission.")
                    .setCancelable(false)
                    .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                        @Override
                        public
                        void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public
                        void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });

            AlertDialog deniedDialog = alertDialog.create();
            if (deniedDialog != null) {
                if (!deniedDialog.isShowing()) {
                    deniedDialog.show();
                }

            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Counts whole days from today, or from startDate when it lies in the future, to endDate, and
     * returns the count followed by " Days". Both strings must be in yyyy-MM-dd form. A start
     * three days ahead and an end thirty days ahead give "27 Days"; a past start with an end ten
     * days ahead gives "10 Days".
     */
    public static
    String calculateDaysBetween(String startDate, String endDate) {

        Date firstDate1 = null;
        Date secondDate1 = null;
        Date date = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            firstDate1 = sdf.parse(startDate);
            secondDate1 = sdf.parse(endDate);
            // Formatting today and parsing it back drops the time of day, so today compares as
            // midnight.
            date = sdf.parse(sdf.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Count from today, or from the start date if it lies in the future.
        int fy, fm, fd;
        // after() is strict, so a start date equal to today counts from today, the same day either
        // way.
        if (firstDate1.after(date)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(firstDate1);
            fy = calendar.get(Calendar.YEAR);
            fm = calendar.get(Calendar.MONTH);
            fd = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            fy = calendar.get(Calendar.YEAR);
            fm = calendar.get(Calendar.MONTH);
            fd = calendar.get(Calendar.DAY_OF_MONTH);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(secondDate1);
        int sy = calendar.get(Calendar.YEAR);
        int sm = calendar.get(Calendar.MONTH);
        int sd = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar calendar0 = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        // clear() wipes every field including the time, so each set() leaves its calendar at local
        // midnight of that day; months stay zero-based as read from get().
        calendar0.clear();
        calendar0.set(fy, fm, fd);
        calendar1.clear();
        calendar1.set(sy, sm, sd);
        // 24*60*60*1000 is 86,400,000 and fits in an int. Math.round gives the nearest whole day, so
        // a span containing a 23-hour day (e.g. 14.958 days) gives 15. An end date before the
        // start gives a negative count.
        float res = (calendar1.getTimeInMillis() - calendar0.getTimeInMillis()) / (float) (24 * 60 * 60 * 1000);
        return new StringBuilder().append("")
                .append(Math.round(res))
                .append(" Days")
                .toString();

    }

    /**
     * Loads the course categories for one main category and shows them in courseList. The request
     * always asks from offset 0 and carries courseTypeId, so setupHomeData must have set it first.
     * On any reply landingDataState becomes "1" and the shimmer stops; status false hides the list
     * and passes auth_code and message to RetrofitResponse.GetApiData.
     */
    private
    void loadLandingPageData(String categoryId) {

        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface retrofitInstance = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());
            
            userEncryptionModel.setCourse_type(courseTypeId);
            
            userEncryptionModel.setMain_cat(categoryId);
            userEncryptionModel.setStart(String.valueOf(0));
            String requestJson = new Gson().toJson(userEncryptionModel);
            String encrypt = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson);
            Call<ResponseBody> call = retrofitInstance.API_GET_LANDING_PAGE_DATA_EXAM(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public
                void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    landingDataState = "1";
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String newData = response.body()
                                    .string();
                            String decrypt = AES.decrypt(newData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));

                            jsonObject = new JSONObject(decrypt);
                            jsonObject.toString();
                            String value = "" + jsonObject;
                            // The JSON is turned back into text so Gson can map it, while
                            // jsonObject stays available for the error fields.
                            CourseCategoryModel courseCategoryModel = new Gson().fromJson(value, CourseCategoryModel.class);
                            if (courseCategoryModel.getStatus()) {
                                courseList.setVisibility(View.VISIBLE);
                                // A new layout manager and adapter replace the old ones on each
                                // load, so switching category rebuilds the whole list.
                                courseList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                CourseCategoryAdapter courseCategoryAdapter = new CourseCategoryAdapter(getActivity(), courseCategoryModel);
                                courseList.setAdapter(courseCategoryAdapter);
                            } else {
                                courseList.setVisibility(View.GONE);
                                RetrofitResponse.GetApiData(getActivity(), jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }

                        } catch (JSONException | IOException e) {
                            // Decryption and JSON errors are printed and fall through to
                            // stopShimmer below.
                            e.printStackTrace();
                        }
                    }
                    stopShimmer();
                }

                @Override
                public
                void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                    landingDataState = "1";
                    stopShimmer();
                }
            });
        } else {
            // Offline, only a toast appears; landingDataState and the shimmer stay as they were.
            Toast.makeText(getActivity(), getActivity().getResources()
                    .getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * One row per category, each holding a horizontal list of its courses in a CourseSubAdapter;
     * the model is read at bind time, so getItemCount follows its data list.
     */
    public
    class CourseCategoryAdapter extends RecyclerView.Adapter<CourseCategoryAdapter.CourseCategoryViewHolder> {

        private final CourseCategoryModel mData;
        private final LayoutInflater mInflater;

        public CourseCategoryAdapter(Context context, CourseCategoryModel data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
        }

        public
        class CourseCategoryViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView courseRecycler;
            public TextView categoryTitle, seeAllText;

            public CourseCategoryViewHolder(View itemView) {
                super(itemView);

                seeAllText = itemView.findViewById(R.id.courseseeall);
                categoryTitle = itemView.findViewById(R.id.courseCat);
                courseRecycler = itemView.findViewById(R.id.rccoursemain);
            }
        }

        @Override
        public CourseCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.course_main_adapter_list, parent, false);
            return new CourseCategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CourseCategoryViewHolder holder, final int position) {

            holder.categoryTitle.setText("" + mData.getData()
                    .get(position)
                    .getCategoryInfo()
                    .getName());

            // Each bind gives the inner list a fresh layout manager and adapter, so a recycled row
            // never shows the courses of the row it held before.
            holder.courseRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            List<CourseCategoryModel.Datum.Course> allData = mData.getData()
                    .get(position)
                    .getCourseList();
            CourseSubAdapter subAdapter = new CourseSubAdapter(getActivity(), allData);
            holder.courseRecycler.setAdapter(subAdapter);

            holder.seeAllText.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), AllCurrentAfairList.class);
                intent.putExtra("Head", mData.getData()
                        .get(position)
                        .getCategoryInfo()
                        .getName());
                // The cast needs the runtime list to be Serializable; Gson builds List fields as
                // ArrayList, which is.
                intent.putExtra("allData", (Serializable) mData.getData()
                        .get(position)
                        .getCourseList());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mData.getData()
                    .size();
        }
    }

    /**
     * A course card with image, title, price and validity; tapping it stores the course id and
     * upcoming date and opens CourseActivity.
     */
    public
    class CourseSubAdapter extends RecyclerView.Adapter<CourseSubAdapter.CourseSubViewHolder> {

        private final List<CourseCategoryModel.Datum.Course> mData;
        public Context context;
        private final LayoutInflater mInflater;

        public CourseSubAdapter(Context context, List<CourseCategoryModel.Datum.Course> data) {

            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
            this.context = context;
        }

        public
        class CourseSubViewHolder extends RecyclerView.ViewHolder {

            public ImageView courseImage;
            public TextView titleText, amountText, validityText;
            public CardView courseCard;

            public CourseSubViewHolder(View itemView) {
                super(itemView);

                courseImage = itemView.findViewById(R.id.imgcoursesub);
                courseCard = itemView.findViewById(R.id.cccoursemain);
                titleText = itemView.findViewById(R.id.ibt_current_affair_title);
                amountText = itemView.findViewById(R.id.txtamount);
                validityText = itemView.findViewById(R.id.txtvalidaty);
            }
        }

        @Override
        public CourseSubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.course_sub_adapter_list, parent, false);
            return new CourseSubViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CourseSubViewHolder holder, @SuppressLint("RecyclerView") int position) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);
            // height holds the screen width in pixels. Tablets get half of it per card; phones get
            // the width minus 140 when more than one course is listed, or minus 20 for a single
            // one. At 1080 px that is 940 or 1060; a 1600 px tablet gets 800.
            int height = displayMetrics.widthPixels;
            if (isTabletLayout(getActivity())) {
                holder.courseCard.setLayoutParams(new LinearLayout.LayoutParams(height / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                if (mData.size() > 1) {
                    holder.courseCard.setLayoutParams(new LinearLayout.LayoutParams(height - 140, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    holder.courseCard.setLayoutParams(new LinearLayout.LayoutParams(height - 20, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            holder.titleText.setText(new StringBuilder().append("")
                    .append(mData.get(position)
                            .getTitle())
                    .toString());

            // The price is shown as "₹ " followed by the mrp value exactly as given.
            holder.amountText.setText(new StringBuilder().append("₹ ")
                    .append(mData.get(position)
                            .getMrp())
                    .toString());

            // Validity is either a text like "N Days" or a "start:end" date range.
            if (mData.get(position)
                    .getValidity()
                    .contains("Days")) {
                holder.validityText.setText(new StringBuilder().append("Validity ")
                        .append(mData.get(position)
                                .getValidity())
                        .toString());
            } else {
                // Any validity without "Days" is split on ":" into a start and an end date for
                // calculateDaysBetween; "start:end" shows as "Validity 27 Days" when the end lies
                // 27 days after the later of today and the start.
                String[] validityDates = mData.get(position)
                        .getValidity()
                        .split(":");
                String mdata = mData.get(position)
                        .getValidity();
                String time1 = validityDates[0];
                String time2 = validityDates[1];
                holder.validityText.setText(new StringBuilder().append("Validity ")
                        .append(calculateDaysBetween(validityDates[0], validityDates[1]))
                        .toString());
            }


            try {
                // The image is sized to the width minus 30 by half the width, 1050 by 540 px on a
                // 1080 px screen; load errors are swallowed.
                holder.courseImage.setLayoutParams(new LinearLayout.LayoutParams(height - 30, height / 2));
                Glide.with(getActivity())
                        .load(mData.get(position)
                                .getDescHeaderImage()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .into(holder.courseImage);
            } catch (Exception e) {
                String errorText = "" + e;
            }

            holder.courseCard.setOnClickListener(v -> {
                Intent intent = new Intent(context, CourseActivity.class);
                intent.putExtra("frag_type", "single_study");
                intent.putExtra("image", mData.get(position)
                        .getDescHeaderImage());
                // The course id and upcoming date are stored in SharedPreference before the
                // activity starts; the date passes through intValue() before putLong.
                SharedPreference.getInstance()
                        .putString("id", mData.get(position)
                                .getId());
                SharedPreference.getInstance()
                        .putLong("upcoming_date", mData.get(position)
                                .getUpcomingDate()
                                .intValue());
                context.startActivity(intent);

            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * True when the configuration's size bucket, taken with SCREENLAYOUT_SIZE_MASK, is LARGE or
     * XLARGE; normal and small screens give false.
     */
    public
    boolean isTabletLayout(Context context) {

        boolean isTablet = (context.getResources()
                .getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        boolean isLargeScreen = (context.getResources()
                .getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isTablet
                || isLargeScreen;
    }

    /**
     * Fetches one page of current affairs at startRange and appends it to currentAffairs. A page
     * with status true clears isLoading and hides the progress row; status false, or any exception
     * while decrypting or parsing, marks the end with endReached = 1. The shimmer is stopped after
     * every reply and every network failure.
     */
    private
    void loadCurrentAffairs() {

        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface retrofitInstance = AppController.getRetrofitInstance(WebInterface.class);
            CModel currentAffairModel = new CModel();
            currentAffairModel.setStart_range(new StringBuilder().append("")
                    .append(startRange)
                    .toString());
            String requestJson = new Gson().toJson(currentAffairModel);
            String encrypt = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson);
            Call<ResponseBody> call = retrofitInstance.GetCurrentAffairHome(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public
                void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String newData = response.body()
                                    .string();
                            String decrypt = AES.decrypt(newData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            jsonObject = new JSONObject(decrypt);
                            jsonObject.toString();
                            String value = "" + jsonObject;
                            CurrentAffairModel pageResponse = new Gson().fromJson(value, CurrentAffairModel.class);
                            if (pageResponse.getStatus()) {
                                currentAffairs.addAll(pageResponse.getData()
                                        .getCurrentAffairs());
                                // The appended page starts at the old offset.
                                currentAffairAdapter.notifyItemRangeInserted(startRange, pageResponse.getData()
                                        .getCurrentAffairs().size());
                                progressLayout.setVisibility(View.GONE);
                                // A zero offset means the first page or a refresh, so the list
                                // scrolls back to its top.
                                if (startRange == 0) {
                                    currentAffairList.smoothScrollToPosition(0);
                                }
                                isLoading = false;
                            } else {
                                // Both branches stop paging. Only status false with a non-empty
                                // list reaches the second branch, which also reports auth_code and
                                // message; a missing data object or list throws and the catch
                                // below ends paging the same way.
                                if (!pageResponse.getStatus() && pageResponse.getData()
                                        .getCurrentAffairs()
                                        .isEmpty()) {
                                    progressLayout.setVisibility(View.GONE);
                                    endReached = 1;
                                } else {
                                    RetrofitResponse.GetApiData(getActivity(), jsonObject.optString("auth_code"), jsonObject.optString("message"));
                                    progressLayout.setVisibility(View.GONE);
                                    endReached = 1;
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            e.printStackTrace();
                            progressLayout.setVisibility(View.GONE);
                            endReached = 1;
                        }

                    }
                    stopShimmer();
                }

                @Override
                public
                void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                    // On network failure only the shimmer stops; the progress row and isLoading
                    // are left as they were.
                    t.getLocalizedMessage();
                    stopShimmer();
                }
            });
        } else {
            Toast.makeText(getActivity(), R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Formats epoch milliseconds in UTC with the given pattern in the default locale. With 0 and
     * "hh:mm aaa" it gives "12:00 AM" in an English locale. The Timestamp only carries the same
     * milliseconds on to the Date.
     */
    private
    String formatTimestampUtc(long timestamp, String desiredFormat) {

        Timestamp time = new Timestamp(timestamp);
        Date calendar = new Date(time.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat(desiredFormat);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String strDate = sdf.format(calendar);
        return strDate;
    }

    /**
     * Chooses the main categories the user prefers and the one to load. Stored "user_preferences"
     * holds comma-separated sub-category ids; each matched sub-category's parent id picks a main
     * category, compared case-insensitively, and duplicates are removed. A non-empty
     * "clicked_landingpage_data" overrides the selection and the title. Any exception, such as
     * from an empty category list, is swallowed and ends the method.
     */
    private
    void setupCategoryTabs() {

        try {
            mainCategory.clear();
            subCategories.clear();
            allSubCategories.clear();

            if (SharedPreference.getInstance()
                    .getRegistrationResponse() != null) {
                // The registration lists replace the cleared ones; without a registration response
                // the cleared lists stay empty.
                mainCategory = SharedPreference.getInstance()
                        .getRegistrationResponse()
                        .getMain_category();
                subCategories = SharedPreference.getInstance()
                        .getRegistrationResponse()
                        .getMain_sub_category();
            }

            ArrayList<SubStreamResponse> streamResponses = new ArrayList<>();
            ArrayList<StreamResponse> preferredMainStreams = new ArrayList<>();
            String data = SharedPreference.getInstance()
                    .getString("user_preferences");
            String preferenceSummary = "mainCategory:" + new Gson().toJson(mainCategory) + ":subCategory:" + subCategories + ":cats:" + data;
            if (data != null) {
                if (!TextUtils.isEmpty(data)) {
                    // "12,15" gives the ids "12" and "15"; split does not trim, so "12, 15" would
                    // look for " 15" and find no match.
                    String[] cats = data.split(",");

                    // Collect the preferred sub-categories, then the main categories they belong to.
                    for (String cat : cats) {
                        for (SubStreamResponse subStream : subCategories) {
                            if (subStream.getId()
                                    .equals(cat)) {
                                streamResponses.add(subStream);
                            }
                        }

                    }
                    preferredMainStreams.clear();

                    // A main category is added once per matching sub-category, which is why
                    // removeDuplicates follows.
                    for (StreamResponse normal : mainCategory) {
                        for (SubStreamResponse sub : streamResponses) {
                            if (sub.getParent_id()
                                    .equalsIgnoreCase(normal.getId())) {
                                preferredMainStreams.add(normal);
                            }
                        }
                    }
                    ArrayList<StreamResponse> uniqueStreams = removeDuplicates(preferredMainStreams);
                    preferredMainStreams.clear();
                    preferredMainStreams.addAll(uniqueStreams);
                }
            }

            if ((SharedPreference.getInstance()
                    .getString("clicked_landingpage_data") != null) && !SharedPreference.getInstance()
                    .getString("clicked_landingpage_data")
                    .equalsIgnoreCase("")) {
                selectedCategoryId = SharedPreference.getInstance()
                        .getString("clicked_landingpage_data");
            }

            String clickedNode = "";

            // With preferred streams the dropdown row is shown. With a stored clicked id its name
            // is looked up for the title set at the end; otherwise the title is the first
            // preferred stream, or selectedFilter when a category is already selected and the
            // filter is valid.
            if (!preferredMainStreams.isEmpty()) {
                courseDropLayout.setVisibility(View.VISIBLE);
                streamTitle.setTextColor(getResources().getColor(R.color.white));
                if ((SharedPreference.getInstance()
                        .getString("clicked_landingpage_data") != null) && !SharedPreference.getInstance()
                        .getString("clicked_landingpage_data")
                        .equalsIgnoreCase("")) {
                    for (int i = 0; i < mainCategory.size(); i++) {
                        if (mainCategory.get(i)
                                .getId()
                                .equalsIgnoreCase(selectedCategoryId)) {
                            clickedNode = mainCategory.get(i)
                                    .getText_name();
                        }
                    }
                    preferredMainStreams.clear();

                    for (StreamResponse normal : mainCategory) {
                        for (SubStreamResponse sub : streamResponses) {
                            if (sub.getParent_id()
                                    .equalsIgnoreCase(normal.getId())) {
                                preferredMainStreams.add(normal);
                            }
                        }
                    }
                    ArrayList<StreamResponse> uniqueStreams = removeDuplicates(preferredMainStreams);
                    preferredMainStreams.clear();
                    preferredMainStreams.addAll(uniqueStreams);
                } else {
                    if (TextUtils.isEmpty(selectedCategoryId)) {
                        streamTitle.setText(preferredMainStreams.get(0)
                                .getText_name());
                    } else {
                        if (Helper.isStringValid(selectedFilter)) {
                            streamTitle.setText(selectedFilter);
                        } else {
                            streamTitle.setText(preferredMainStreams.get(0)
                                    .getText_name());
                        }
                    }
                }
            }

            // The listener captures this preferredMainStreams instance, so the dropdown shows the list
            // as it stands when this method ends.
            courseDropLayout.setOnClickListener(v -> showCategoryDropdown(preferredMainStreams, v));


            // allSubCategories is rebuilt from the first main category whatever is selected;
            // onMenuItemClick rebuilds it for the tapped one.
            for (SubStreamResponse catDatum : subCategories) {
                if (catDatum.getParent_id()
                        .equals(mainCategory.get(0)
                                .getId())) {
                    allSubCategories.add(catDatum);
                }
            }
            // When nothing was selected yet, the first preferred stream is selected and loaded.
            // An already selected category, such as a stored clicked one, is loaded as it is.
            if (TextUtils.isEmpty(selectedCategoryId) && preferredMainStreams.size() > 0) {
                selectedCategoryId = preferredMainStreams.get(0)
                        .getId();
                loadLandingPageData(selectedCategoryId);
                selectedStream = preferredMainStreams.get(0);
            } else if (!TextUtils.isEmpty(selectedCategoryId)) {
                loadLandingPageData(selectedCategoryId);
            }
            // The guest match runs after the landing request was sent, so it changes the title and
            // the selection fields but not that request.
            if (SharedPreference.getInstance()
                    .isGuest()) {
                for (StreamResponse citizen : mainCategory) {
                    if (citizen.getText_name()
                            .equals(SharedPreference.getInstance()
                                    .getString("guest_stream"))) {
                        selectedCategoryId = citizen.getId();
                        selectedStream = citizen;
                        streamTitle.setText("" + selectedStream.getText_name());
                        break;
                    }
                }
            } else {
                // For non-guests the title is the first preferred stream; with none, get(0) throws
                // and the catch ends the method.
                streamTitle.setText("" + preferredMainStreams.get(0)
                        .getText_name());
            }

            if ((SharedPreference.getInstance()
                    .getString("clicked_landingpage_data") != null) && !SharedPreference.getInstance()
                    .getString("clicked_landingpage_data")
                    .equalsIgnoreCase("")) {
                // A stored clicked id overrides every earlier title, leaving it blank if that id
                // matches no main category.
                streamTitle.setText(clickedNode);
            }

        } catch (Exception e) {

            e.getMessage();
        }
    }

    /**
     * Must run before setupHomeData: it creates the three category lists that setupCategoryTabs
     * clears first, and finds the views that method and the adapters write to.
     */
    private
    void bindViews() {

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        bannerSlider = rootView.findViewById(R.id.imageSlider);
        shimmer_view = rootView.findViewById(R.id.shimmer_view);
        nesMain = rootView.findViewById(R.id.nesMain);


        viewAllText = rootView.findViewById(R.id.viewAll);
        streamTitle = rootView.findViewById(R.id.streamTV);
        courseList = rootView.findViewById(R.id.courseList);
        courseDropLayout = rootView.findViewById(R.id.llcoursedrop);
        viewAllText.setOnClickListener(this);
        liveClassList = (RecyclerView) rootView.findViewById(R.id.rcyliveclass);

        currentAffairList = rootView.findViewById(R.id.currentaffair);

        progressLayout = rootView.findViewById(R.id.llprogress);
        mainCategory = new ArrayList<>();
        subCategories = new ArrayList<>();
        allSubCategories = new ArrayList<>();

    }


    public static final int LOCATION_REQUEST_CODE = 1011;

    /**
     * Guests get no menu. Each preferred stream is added by name, and onMenuItemClick maps a tap
     * back by comparing that name with every main category's name.
     */
    private
    void showCategoryDropdown(ArrayList<StreamResponse> mainStreams, View v) {

        if (!SharedPreference.getInstance()
                .isGuest()) {
            PopupMenu popupMenu = new PopupMenu(getActivity(), streamTitle, Gravity.LEFT);

            for (int i = 0; i < mainStreams.size(); i++) {
                popupMenu.getMenu()
                        .add(mainStreams.get(i)
                                .getText_name());
            }
            // The preferences entry comes last, as onMenuItemClick expects it.
            popupMenu.getMenu().add(getResources().getString(R.string.my_preferences));
            popupMenu.setOnMenuItemClickListener(HomeFragment.this);
            popupMenu.show();
        }
    }

    /**
     * Paging is reset and the list cleared and notified before the first request, so the new page
     * is inserted at offset 0 into an empty list. The refresh spinner is hidden at once rather
     * than when the replies arrive.
     */
    private
    void refreshHomeData() {

        loadLiveClasses();
        endReached = 0;
        startRange = 0;
        currentAffairs.clear();
        currentAffairAdapter.notifyDataSetChanged();
        loadCurrentAffairs();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Returns true as soon as any character is whitespace; null or empty text gives false.
     */
    public
    boolean containsWhitespace(final String name) {

        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                if (Character.isWhitespace(name.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public
    void onClick(View v) {

        // Only viewAll registers this fragment as its click listener, in bindViews.
        switch (v.getId()) {

            case R.id.viewAll:
                Intent intent = new Intent(getActivity(), AllCurrentAfairList.class);
                intent.putExtra("Head", "Current Affair");
                startActivity(intent);
                break;

        }
    }


    /**
     * Order matters: bindViews must precede setupHomeData, and the adapter must be attached to
     * currentAffairs before loadCurrentAffairs, whose reply appends to that list and notifies the
     * adapter.
     */
    @Override
    public
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        bindViews();

        loggedInUser = SharedPreference.getInstance()
                .getLoggedInUser();
        videoList = new ArrayList<>();
        setupHomeData();


        // Same steps as refreshHomeData: reset paging, clear the list, reload live classes and the
        // first page, hide the spinner.
        swipeRefresh.setOnRefreshListener(() -> {

            loadLiveClasses();
            endReached = 0;
            startRange = 0;
            currentAffairs.clear();
            currentAffairAdapter.notifyDataSetChanged();
            loadCurrentAffairs();
            swipeRefresh.setRefreshing(false);
        });

        currentAffairList.setNestedScrollingEnabled(false);
        currentAffairs = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);


        currentAffairList.setLayoutManager(gridLayoutManager);
        currentAffairAdapter = new CurrentAffairAdapter(getActivity(), currentAffairs);
        currentAffairList.setAdapter(currentAffairAdapter);
        loadCurrentAffairs();
        // The cast selects the NestedScrollView listener type for the lambda; every scroll change
        // is passed to loadMoreOnScroll.
        nesMain.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> loadMoreOnScroll(view, scrollX, scrollY, oldScrollX, oldScrollY));

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);


        return rootView;
    }

    /**
     * A tapped stream is found by name among all main categories; the match becomes the selection,
     * its sub-categories fill allSubCategories, its id is stored under "clicked_landingpage_data"
     * so setupCategoryTabs restores it later, and its landing data loads. The preferences entry
     * opens ChooseCoursesActivity instead. selectedFilter takes the title either way.
     */
    @Override
    public
    boolean onMenuItemClick(MenuItem item) {

        if (!item.getTitle()
                .equals(getResources().getString(R.string.my_preferences))) {

            if (!mainCategory.isEmpty()) {
                for (int i = 0; i < mainCategory.size(); i++) {
                    if (item.getTitle()
                            .equals(mainCategory.get(i)
                                    .getText_name())) {
                        streamTitle.setText(item.getTitle()
                                .toString());
                        if (!allSubCategories.isEmpty()) {
                            allSubCategories.clear();
                        }
                        for (SubStreamResponse catDatum : subCategories) {
                            if (catDatum.getParent_id()
                                    .equals(mainCategory.get(i)
                                            .getId())) {
                                allSubCategories.add(catDatum);
                            }
                        }

                        selectedCategoryId = mainCategory.get(i)
                                .getId();
                        selectedStream = mainCategory.get(i);
                        SharedPreference.getInstance().putString("clicked_landingpage_data", selectedCategoryId);
                        loadLandingPageData(selectedCategoryId);
                    }
                }
            }
        } else {
            Intent intent = new Intent(getActivity(), ChooseCoursesActivity.class);
            startActivity(intent);
        }

        selectedFilter = item.getTitle()
                .toString();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs after onCreateView too, which is where the first display gets its live classes.
     */
    @Override
    public
    void onResume() {

        super.onResume();
        loadLiveClasses();
    }


    private ShimmerFrameLayout shimmer_view;

    /**
     * Helper.StopShimmer gets both the shimmer and the swipe layout; the landing-page and
     * current-affairs loaders call this when a reply or failure arrives.
     */
    public
    void stopShimmer() {

        Helper.StopShimmer(shimmer_view, swipeRefresh);
    }

    /**
     * Fetches the user's live classes and gives liveClassList a new LiveClassAdapter. A reply that
     * fails to decrypt or parse returns silently; an error while mapping the model or setting the
     * adapter shows a "Zoom object not found" toast. Network failures are ignored.
     */
    public
    void loadLiveClasses() {


        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface retrofitInstance = AppController.getRetrofitInstance(WebInterface.class);

            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();

            userEncryptionModel.setUser_id(Helper.getUserID());
            String requestJson = new Gson().toJson(userEncryptionModel);
            String encrypt = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson);
            Call<ResponseBody> call = retrofitInstance.Live_class_video(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public
                void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    if (response.body() != null) {
                        String value;
                        Gson gson;
                        try {
                            String newData = response.body()
                                    .string();
                            String decrypt = AES.decrypt(newData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            JSONObject jsonObject = new JSONObject(decrypt);
                            jsonObject.toString();
                            value = "" + jsonObject;
                            gson = new Gson();
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            String called = "called" + e;
                            return;
                        }
                        try {
                            // The flag is stored before mapping, so it is set even when the model
                            // cannot be mapped.
                            SharedPreference.getInstance()
                                    .putString("toCheckLiveClickable", "1");
                            LiveClassModel liveClassModel = gson.fromJson(value, LiveClassModel.class);
                            liveClassList.setLayoutManager(new LinearLayoutManager(getActivity()));
                            LiveClassAdapter liveClassAdapter = new LiveClassAdapter(getActivity(), liveClassModel);
                            liveClassList.setAdapter(liveClassAdapter);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Zoom object not found", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }

                @Override
                public
                void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {


                }

            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_LONG)
                    .show();
        }
    }


    /**
     * Binds each live-class entry by its isLive value and wires two tap targets: liveStatusLayout
     * for Zoom classes and live streams, vodLayout for recorded videos.
     */
    public
    class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.LiveClassViewHolder> {

        private final LiveClassModel mData;
        private final LayoutInflater mInflater;

        public LiveClassAdapter(Context context, LiveClassModel data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
        }

        @Override
        public int getItemCount() {
            mData.getData()
                    .size();
            return mData.getData()
                    .size();
        }

        @Override
        public LiveClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.dashboard_live_class_adapter, parent, false);
            return new LiveClassViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LiveClassViewHolder holder, int position) {
            // isLive: "2" = Zoom class, "1" = live stream, "0" = recorded video.
            try {
                if (mData.getData()
                        .get(position)
                        .getIsLive()
                        .equals("2")) {
                    holder.liveClassLayout.setVisibility(View.VISIBLE);
                    holder.liveTitle.setText("Your Live Class");
                    holder.liveGif.setVisibility(View.VISIBLE);
                    holder.liveStatusLayout.setVisibility(View.VISIBLE);
                    holder.vodLayout.setVisibility(View.GONE);
                    holder.timeLeft.setText("Start Time : ");
                    String titel = mData.getData()
                            .get(position)
                            .getZoom()
                            .getTitle();
                    holder.classTitle.setText(mData.getData()
                            .get(position)
                            .getZoom()
                            .getTitle());

                    // live_on is read as epoch milliseconds and shown as a UTC date and a UTC
                    // time; a non-numeric value throws into the catch below and leaves the row
                    // partly bound.
                    holder.startDate.setText(formatTimestampUtc(Long.parseLong(mData.getData()
                            .get(position)
                            .getZoom()
                            .getLive_on()), "EEE, d MMM yyyy"));
                    holder.startTime.setText(formatTimestampUtc(Long.parseLong(mData.getData()
                            .get(position)
                            .getZoom()
                            .getLive_on()), "hh:mm aaa"));

                    Glide.with(getActivity())
                            .load(mData.getData()
                                    .get(position)
                                    .getZoom()
                                    .getThumbnail_url()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.landscape_placeholder)
                            .skipMemoryCache(true).into(holder.thumbnail);
                } else if (mData.getData()
                        .get(position)
                        .getIsLive()
                        .equals("1")) {
                    holder.liveClassLayout.setVisibility(View.VISIBLE);
                    holder.liveTitle.setText("Your Live Class");
                    holder.liveGif.setVisibility(View.VISIBLE);
                    holder.liveStatusLayout.setVisibility(View.VISIBLE);
                    holder.vodLayout.setVisibility(View.GONE);
                    holder.timeLeft.setText("Start Time : ");
                    holder.classTitle.setText(mData.getData()
                            .get(position)
                            .getVod()
                            .get(0)
                            .getTitle());
                    // An empty or "null" live_on shows the time for 0 milliseconds and leaves
                    // startDate as the holder last had it.
                    if (mData.getData()
                            .get(position)
                            .getVod()
                            .get(0)
                            .getLiveOn()
                            .equals("null") || mData.getData()
                            .get(position)
                            .getVod()
                            .get(0)
                            .getLiveOn()
                            .equals("") || mData.getData()
                            .get(position)
                            .getVod()
                            .get(0)
                            .getLiveOn()
                            .equals(null)) {
                        holder.startTime.setText(formatTimestampUtc(Long.parseLong("0"), "hh:mm aaa"));
                        String ltime = formatTimestampUtc(Long.parseLong("0"), "hh:mm aaa");

                    } else {
                        String ltime = formatTimestampUtc(Long.parseLong(mData.getData()
                                .get(position)
                                .getVod()
                                .get(0)
                                .getLiveOn()), "hh:mm aaa");
                        holder.startDate.setText(formatTimestampUtc(Long.parseLong(mData.getData()
                                .get(position)
                                .getVod()
                                .get(0)
                                .getLiveOn()), "EEE, d MMM yyyy"));
                        holder.startTime.setText(formatTimestampUtc(Long.parseLong(mData.getData()
                                .get(position)
                                .getVod()
                                .get(0)
                                .getLiveOn()), "hh:mm aaa"));
                    }

                    Glide.with(getActivity())
                            .load(mData.getData()
                                    .get(position)
                                    .getVod()
                                    .get(0)
                                    .getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.landscape_placeholder)
                            .skipMemoryCache(true).into(holder.thumbnail);

                } else if (mData.getData()
                        .get(position)
                        .getIsLive()
                        .equals("0")) {
                    holder.liveClassLayout.setVisibility(View.GONE);
                    holder.liveTitle.setText("Your Latest VOD");
                    holder.liveGif.setVisibility(View.GONE);
                    holder.liveStatusLayout.setVisibility(View.GONE);
                    holder.vodLayout.setVisibility(View.VISIBLE);
                    holder.timeLeft.setText("Time Left : ");
                    holder.classTitle.setText(mData.getData()
                            .get(position)
                            .getVod()
                            .get(0)
                            .getTitle());
                    String liveon = "" + mData.getData()
                            .get(position)
                            .getVod()
                            .get(0)
                            .getLiveOn();
                    // "" + null yields "null", so a null live_on is caught by the string test; "0"
                    // also hides the date row.
                    if (liveon.equals("0") || liveon.equals("null") || liveon.equals(null)) {
                        holder.liveLayout.setVisibility(View.GONE);
                    } else {
                        holder.liveLayout.setVisibility(View.VISIBLE);
                        holder.startDate.setText(formatTimestampUtc(Long.parseLong(liveon), "EEE, d MMM yyyy"));
                    }

                    // A remaining time of "0" reads "Ended"; any other value is read as whole
                    // seconds through BigInteger, formatted by Helper.formatSeconds and shown in
                    // red through Html.fromHtml.
                    if (mData.getData()
                            .get(position)
                            .getVod()
                            .get(0)
                            .getRemainingTime()
                            .equals("0")) {
                        holder.startTime.setText("Ended");
                    } else {
                        String ltime = "<font color='red'>" + Helper.formatSeconds(new BigInteger(mData.getData()
                                .get(position)
                                .getVod()
                                .get(0)
                                .getRemainingTime()).intValue()) + "</font>";

                        holder.startTime.setText(Html.fromHtml(ltime));
                    }

                    Glide.with(getActivity())
                            .load(mData.getData()
                                    .get(position)
                                    .getVod()
                                    .get(0)
                                    .getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.landscape_placeholder)
                            .skipMemoryCache(true).into(holder.thumbnail);

                }
            } catch (Exception e) {
                // Any error in the block above stops binding this row silently; the listeners
                // below are still attached.
                String errorText = "" + e;
            }


            holder.liveStatusLayout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public
                void onClick(View v) {

                    // A tap within 1000 ms of the last accepted tap on either target of any row is
                    // ignored.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    if (mData.getData()
                            .get(position)
                            .getIsLive()
                            .equals("2")) {
                        // All five permissions must already be granted; otherwise the whole
                        // permissions array is requested and the tap goes no further.
                        if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                                && getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                                && getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            try {
                                String user_id = SharedPreference.getInstance()
                                        .getLoggedInUser()
                                        .getId();
                                String name = SharedPreference.getInstance()
                                        .getLoggedInUser()
                                        .getName();
                                String fullname = SharedPreference.getInstance()
                                        .getLoggedInUser()
                                        .getName();
                                String email = SharedPreference.getInstance()
                                        .getLoggedInUser()
                                        .getEmail();
                                String course_id = mData.getData()
                                        .get(position)
                                        .getZoom()
                                        .getCourseId();
                                String topic_id = mData.getData()
                                        .get(position)
                                        .getZoom()
                                        .getTopicId();
                                String subject_id = mData.getData()
                                        .get(position)
                                        .getZoom()
                                        .getSubjectId();
                                String zoomid = mData.getData()
                                        .get(position)
                                        .getZoom()
                                        .getZoomId();
                                String zoompass = mData.getData()
                                        .get(position)
                                        .getZoom()
                                        .getZoomPass();
                                String meetingtype = mData.getData()
                                        .get(position)
                                        .getZoom()
                                        .getMeetingType();
                                String videoid = mData.getData()
                                        .get(position)
                                        .getZoom()
                                        .getVideoId();
                                String video_type = mData.getData()
                                        .get(position)
                                        .getIsLive();
                                // The Zoom path stores the subject, topic, course and video ids
                                // and the tile type before the join request, so they are set even
                                // if that request fails.
                                SharedPreference.getInstance()
                                        .putString("subject_id", subject_id);
                                SharedPreference.getInstance()
                                        .putString("topic_id", topic_id);
                                SharedPreference.getInstance()
                                        .putString("id", course_id);
                                SharedPreference.getInstance()
                                        .putString("video_id", videoid);
                                SharedPreference.getInstance()
                                        .putString("tile_type", mData.getData()
                                                .get(position)
                                                .getTileType());


                                String first_name;
                                String last_name;
                                // "First Middle Last" gives "First" and "Middle"; a name without
                                // whitespace is used whole, with "." as the last name.
                                if (containsWhitespace(fullname)) {
                                    String[] split = fullname.split(" ");
                                    first_name = split[0];
                                    last_name = split[1];
                                } else {
                                    first_name = SharedPreference.getInstance()
                                            .getLoggedInUser()
                                            .getName();
                                    last_name = ".";
                                }
                                // stream_id is sent empty; the Zoom object's course, topic,
                                // subject, video and meeting fields fill the rest.
                                requestZoomJoinUrl(video_type, user_id, first_name, last_name, email,
                                        course_id, "", topic_id, subject_id, videoid, zoomid, zoompass, meetingtype);

                            } catch (Exception e) {

                                e.getMessage();
                            }
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), permissions, permissionRequestCode);
                        }
                    } else if (mData.getData()
                            .get(position)
                            .getIsLive()
                            .equals("1")) {
                        if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                                && getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                                && getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

                            // Live streams require an enabled location provider.
                            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                showLocationMandatoryDialog();
                            } else {


                                try {


                                    // At position 0 get(position) is get(0), so both branches
                                    // store the first entry's video type.
                                    if (position == 0) {
                                        SharedPreference.getInstance()
                                                .putString("video_type", mData.getData()
                                                        .get(position)
                                                        .getVod()
                                                        .get(position)
                                                        .getVideoType());
                                    } else {
                                        SharedPreference.getInstance()
                                                .putString("video_type", mData.getData()
                                                        .get(position)
                                                        .getVod()
                                                        .get(0)
                                                        .getVideoType());
                                    }


                                    // The live-stream path stores the ids of the entry itself
                                    // rather than of a Zoom object, plus course_id and tile_id,
                                    // before requesting the link with type "Live".
                                    SharedPreference.getInstance()
                                            .putString("subject_id", mData.getData()
                                                    .get(position)
                                                    .getSubjectId());
                                    SharedPreference.getInstance()
                                            .putString("topic_id", mData.getData()
                                                    .get(position)
                                                    .getTopicId());
                                    SharedPreference.getInstance()
                                            .putString("id", mData.getData()
                                                    .get(position)
                                                    .getCourseId());
                                    SharedPreference.getInstance()
                                            .putString("video_id", mData.getData()
                                                    .get(position)
                                                    .getVod()
                                                    .get(0)
                                                    .getId());
                                    SharedPreference.getInstance()
                                            .putString("tile_type", mData.getData()
                                                    .get(position)
                                                    .getTileType());

                                    SharedPreference.getInstance()
                                            .putString("course_id", mData.getData()
                                                    .get(position)
                                                    .getCourseId());
                                    SharedPreference.getInstance()
                                            .putString("tile_id", mData.getData()
                                                    .get(position)
                                                    .getTileId());


                                    // The whole vod list is passed, but requestVideoLink reads
                                    // only its first entry.
                                    requestVideoLink(mData.getData()
                                                    .get(position)
                                                    .getVod(),
                                            mData.getData()
                                                    .get(position)
                                                    .getCourseId(),
                                            mData.getData()
                                                    .get(position)
                                                    .getTileId(),
                                            mData.getData()
                                                    .get(position)
                                                    .getTileType(), "Live");

                                } catch (Exception e) {
                                    e.getMessage();
                                }

                            }
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), permissions, permissionRequestCode);
                        }

                    }
                }
            });

            // Video rows use a 5000 ms window on the same clock as the live target, need the same
            // five permissions, and act only when isLive is "0"; unlike live streams, no location
            // provider is required.
            holder.vodLayout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public
                void onClick(View v) {

                    if (SystemClock.elapsedRealtime() - mLastClickTime < 5000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                            && getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


                        try {

                            if (mData.getData()
                                    .get(position)
                                    .getIsLive()
                                    .equals("0")) {
                                String vodtype = mData.getData()
                                        .get(position)
                                        .getVod()
                                        .get(0)
                                        .getVideoType();
                                // Video type "7" is played with the JW Player screen.
                                if (mData.getData()
                                        .get(position)
                                        .getVod()
                                        .get(0)
                                        .getVideoType()
                                        .equals("7")) {
                                    // JwPlayerActivity gets the media id, title, remaining time,
                                    // vod flag, video and course ids and the bookmark list as
                                    // extras; no link request is made for this type.
                                    Intent intent = new Intent(getActivity(), JwPlayerActivity.class);
                                    intent.putExtra("MediaId", mData.getData()
                                            .get(position)
                                            .getVod()
                                            .get(0)
                                            .getMediaId());
                                    intent.putExtra("titel", mData.getData()
                                            .get(position)
                                            .getVod()
                                            .get(0)
                                            .getTitle());
                                    intent.putExtra("remaining_time", mData.getData()
                                            .get(position)
                                            .getVod()
                                            .get(0)
                                            .getRemainingTime());
                                    intent.putExtra("is_vod", mData.getData()
                                            .get(position)
                                            .getVod()
                                            .get(0)
                                            .getIsVod());
                                    intent.putExtra("videoid", mData.getData()
                                            .get(position)
                                            .getVod()
                                            .get(0)
                                            .getId());
                                    intent.putExtra("course_id", mData.getData()
                                            .get(position)
                                            .getCourseId());
                                    intent.putExtra("Bookmark", (Serializable) mData.getData()
                                            .get(position)
                                            .getVod()
                                            .get(0)
                                            .getBookmark());
                                    getActivity().startActivity(intent);
                                } else {
                                    String data = position + "\nsam" + mData.getData()
                                            .get(position)
                                            .getVod();
                                    // Other video types store the course, subject, topic, video
                                    // and tile values in SharedPreference before requesting a link
                                    // with type "Vod".
                                    SharedPreference.getInstance()
                                            .putString("course_id", mData.getData()
                                                    .get(position)
                                                    .getCourseId());
                                    SharedPreference.getInstance()
                                            .putString("subject_id", mData.getData()
                                                    .get(position)
                                                    .getSubjectId());
                                    SharedPreference.getInstance()
                                            .putString("topic_id", mData.getData()
                                                    .get(position)
                                                    .getTopicId());
                                    SharedPreference.getInstance()
                                            .putString("id", mData.getData()
                                                    .get(position)
                                                    .getCourseId());
                                    SharedPreference.getInstance()
                                            .putString("video_id", mData.getData()
                                                    .get(position)
                                                    .getVod()
                                                    .get(0)
                                                    .getId());
                                    SharedPreference.getInstance()
                                            .putString("tile_type", mData.getData()
                                                    .get(position)
                                                    .getTileType());


                                    requestVideoLink(mData.getData()
                                                    .get(position)
                                                    .getVod(),
                                            mData.getData()
                                                    .get(position)
                                                    .getCourseId(),
                                            mData.getData()
                                                    .get(position)
                                                    .getTileId(),
                                            mData.getData()
                                                    .get(position)
                                                    .getTileType(), "Vod");
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                    } else {
                        ActivityCompat.requestPermissions(getActivity(), permissions, permissionRequestCode);
                    }

                }
            });
        }

        public
        class LiveClassViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout liveClassLayout, liveStatusLayout, vodLayout;
            public TextView textDate, liveTitle, classTitle, startTime, startDate, timeLeft;
            public ImageView dateImage;

            public View borderView;

            public RelativeLayout liveLayout;
            public ImageView thumbnail;
            public GifImageView liveGif;

            public
            LiveClassViewHolder(View itemView) {
                super(itemView);

                borderView = itemView.findViewById(R.id.border);
                textDate = itemView.findViewById(R.id.textdate);
                dateImage = itemView.findViewById(R.id.imgdate);
                liveLayout = itemView.findViewById(R.id.llyout);
                liveClassLayout = itemView.findViewById(R.id.lllyout);
                liveStatusLayout = itemView.findViewById(R.id.livestatusLayout);
                vodLayout = itemView.findViewById(R.id.viewVod);
                liveGif = itemView.findViewById(R.id.liveIV);
                liveTitle = itemView.findViewById(R.id.txtlivetitel);
                thumbnail = itemView.findViewById(R.id.ibt_single_vd_iv);
                classTitle = itemView.findViewById(R.id.ibt_current_affair_title);
                startDate = itemView.findViewById(R.id.startdate);
                startTime = itemView.findViewById(R.id.starttime);
                timeLeft = itemView.findViewById(R.id.timelevwl);
            }
        }
    }

    /**
     * Unlike extractYouTubeVideoId it tests the whole string and knows only "watch?v=", "/videos/"
     * and "embed/", so short-form links give null. A link ending in "/embed/abc?x=1" gives "abc".
     */
    public
    String extractVideoId(String youtubeUrl) {

        String videoId = null;
        String expression = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern pattern;
        pattern = Pattern.compile(expression);

        Matcher matcher = pattern.matcher(youtubeUrl);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }
}
