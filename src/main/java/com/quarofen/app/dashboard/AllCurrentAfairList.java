/*
 * Activity that shows one of four lists, chosen by the "Head" string extra: headlines of the day,
 * current affairs, videos, or a list of courses passed in the "allData" extra. For the first three
 * it creates an empty list, wraps it in an inner adapter, and fills it from a Retrofit call whose
 * JSON body carries a start offset. Each response is decrypted, parsed with Gson and appended to
 * that list before the adapter is notified. Paging state (startRange, loading, endReached) is
 * shared between the scroll listener set up in onCreate and the loaders: reaching the bottom
 * advances the offset by 10 and calls the matching loader, and the current-affair and video
 * loaders step it back when a page load fails. Tapping a row opens AllWebView,
 * NewYoutubePlayerActivity or CourseActivity.
 */
package com.quarofen.app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.newmodel.AllCurrentAfairModel;
import com.quarofen.app.newmodel.CModel;
import com.quarofen.app.newmodel.CourseCategoryModel;
import com.quarofen.app.newmodel.HeadingOfDay;
import com.quarofen.app.newmodel.VideoListModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.playerUtils.FullScreenHelper;

import app.core.utils.date.DateUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance serves a single list type for its whole life, fixed by headType in onCreate; the
 * inner adapters are non-static so they can start activities and load images with this activity as
 * the Glide owner.
 */
public class AllCurrentAfairList extends AppCompatActivity {

    public RelativeLayout backLayout;
    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * Backing lists for the three loadable modes; only the one matching headType is created in
     * onCreate. Its adapter holds the same list object, so the loaders add to it and call
     * notifyDataSetChanged rather than replacing it.
     */
    public ArrayList<AllCurrentAfairModel.Datum>currentAffairData;
    public ArrayList<HeadingOfDay.Datum>headingData;
    public ArrayList<VideoListModel.Datum>videoData;
    /**
     * Latest parsed page for the current-affair and video lists; the loaders overwrite these on
     * each response, while headingModel stays the empty instance made in onCreate because
     * loadHeadingOfDay parses into a local.
     */
    public AllCurrentAfairModel currentAffairModel;
    public VideoListModel videoListModel;
    public HeadingAdapter headingAdapter;
    public CurrentAffairAdapter currentAffairAdapter;
    public VideoListAdapter videoAdapter;
    public HeadingOfDay headingModel;
    /**
     * The "Head" extra; it picks the list type in onCreate and again in the scroll listener to
     * choose which loader to page.
     */
    public String headType;
    public GridLayoutManager layoutManager;

    /**
     * Shows headline items with title, date and image, and opens the headline URL in AllWebView
     * when a row is tapped.
     */
    public class HeadingAdapter extends RecyclerView.Adapter<HeadingAdapter.HeadingViewHolder> {

        // Data
        private final ArrayList<HeadingOfDay.Datum> mData;

        // Layout Inflater
        private final LayoutInflater mInflater;

        // Data is passed into the constructor
        public HeadingAdapter(Context context, ArrayList<HeadingOfDay.Datum> mData) {
            this.mInflater = LayoutInflater.from(context);
            // The caller's list is kept by reference, not copied, so rows appended later by
            // loadHeadingOfDay show up once notifyDataSetChanged is called.
            this.mData = mData;
        }

        // Inflates the cell layout
        @Override
        public HeadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.layout_heading_of_the_day, parent, false);
            return new HeadingViewHolder(view);
        }

        // Binds the data to the item cells
        @Override
        public void onBindViewHolder(HeadingViewHolder holder, int position) {

            holder.titleView.setText("  " + mData.get(position).getTitle());
            holder.dateView.setText("  " + mData.get(position).getDate());

            try {
                // Both disk and memory caching are off, so every bind fetches the image from its
                // URL again; Glide.with(activity) ties the request to this activity's lifecycle.
                // Any exception while building the request is caught, and the view then keeps
                // whatever image it last showed.
                RequestBuilder<Drawable> requestBuilder = Glide.with(AllCurrentAfairList.this)
                        .load(mData.get(position).getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                requestBuilder.into(holder.image);
            }catch (Exception e){
                e.toString();
            }

            // The listener captures this bind's position; a reused holder is rebound, which
            // replaces the listener, so the position stays matched to the row on screen. The "url"
            // and "Head" extras carry the headline URL and title to AllWebView.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(AllCurrentAfairList.this, AllWebView.class);
                    i.putExtra("url", mData.get(position).getHeadlineUrl());
                    i.putExtra("Head",mData.get(position).getTitle());
                    String newUrl = mData.get(position).getHeadlineUrl();
                    startActivity(i);
                }
            });

        }

        // Total number of rows
        @Override
        public int getItemCount() {
            return mData.size();
        }


        // Stores and recycles views
        public class HeadingViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout contentLayout;
            public TextView titleView;
            public ImageView image;
            public TextView dateView;

            public HeadingViewHolder(View itemView) {
                super(itemView);
                contentLayout = itemView.findViewById(R.id.cardContent);
                titleView = itemView.findViewById(R.id.ibt_current_affair_title);
                image = itemView.findViewById(R.id.ibt_single_vd_iv);
                dateView = itemView.findViewById(R.id.ibt_current_date);
            }
        }

    }
    /**
     * Shows video rows with a title and a thumbnail built from the video URL; tapping a row opens
     * NewYoutubePlayerActivity.
     */
    public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

        // Data
        private ArrayList<VideoListModel.Datum> mData;

        // Layout Inflater
        private LayoutInflater mInflater;

        // Data is passed into the constructor
        public VideoListAdapter(Context context, ArrayList<VideoListModel.Datum> mData) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = mData;
        }

        // Inflates the cell layout
        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.layout_video_item_list, parent, false);
            return new VideoViewHolder(view);
        }

        // Binds the data to the item cells
        @Override
        public void onBindViewHolder(final VideoViewHolder holder, final int r) {
            holder.titleView.setText(mData.get(r).getTitle());

            // The thumbnail download is started from a background thread so that binding a row
            // never waits on the network. The tag names the row's thumbnail, so a download that
            // finishes after the row was reused is dropped.
            final String thumbnail = "https://img.youtube.com/vi/" + extractVideoId(mData.get(r).getUrl()) + "/0.jpg";
            holder.thumbnailLayout.setTag(thumbnail);
            // Clearing the background first keeps a reused row from showing the previous video's
            // thumbnail until the new download completes.
            holder.thumbnailLayout.setBackgroundDrawable(null);
            AsyncTask.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    // The runnable runs on AsyncTask's shared pool; the ThumbnailLoader it starts
                    // downloads in doInBackground and applies the result in onPostExecute.
                    new ThumbnailLoader(thumbnail,holder.thumbnailLayout).execute();
                }
            });

            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mData.get(r).getUrl().toLowerCase().contains("https:")){
                        Intent i = new Intent(AllCurrentAfairList.this, NewYoutubePlayerActivity.class);
                        i.putExtra("url", mData.get(r).getUrl());
                        startActivity(i);
                    }else {
                        Toast.makeText(AllCurrentAfairList.this, "Url not found", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        // Total number of rows
        @Override
        public int getItemCount() {
            return mData.size();
        }


        // Stores and recycles views
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public CardView card;
            public TextView titleView;
            public LinearLayout thumbnailLayout;

            public VideoViewHolder(View itemView) {
                super(itemView);
                card = itemView.findViewById(R.id.cardVideo);
                titleView = itemView.findViewById(R.id.ibt_current_affair_video_title);
                thumbnailLayout = itemView.findViewById(R.id.videothumbnail);
            }
        }

        // Downloads a video thumbnail and sets it as the layout's background
        public class ThumbnailLoader extends AsyncTask<String, Void, BitmapDrawable> {
            /**
             * imageUrl also serves as the key compared with the layout's tag when the download
             * ends.
             */
            private final String imageUrl;
            private final LinearLayout layout;

            public ThumbnailLoader(String imageUrl, LinearLayout layout) {
                this.imageUrl = imageUrl;
                this.layout = layout;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public BitmapDrawable doInBackground(String... strings) {
                // Opens a plain URLConnection and decodes the stream, which try-with-resources
                // closes. A malformed URL or an I/O error returns null; data that can't be decoded
                // makes decodeStream return null, and the drawable then wraps no bitmap.
                try {
                    URL videoUrl = new URL(imageUrl);

                    URLConnection connection = videoUrl.openConnection();

                    try (InputStream in = connection.getInputStream()) {
                        Bitmap bmp = BitmapFactory.decodeStream(in);

                        return new BitmapDrawable(bmp);
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return null;

                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostExecute(BitmapDrawable bitmapDrawable) {
                super.onPostExecute(bitmapDrawable);
                // String equality on contents: the result applies only while the layout still
                // carries this loader's URL. A null result then clears the background, which is
                // the same state the bind left it in.
                if (imageUrl.equals(layout.getTag())) {
                    layout.setBackgroundDrawable(bitmapDrawable);
                }
            }

            private Object fetchContent(final String url) throws IOException {
                URL apiURL = new URL(url);
                return apiURL.getContent();
            }
        }
    }
    /**
     * Shows article cards with heading, optional description, date, reading time and image;
     * tapping a card opens its page URL in AllWebView.
     */
    public class CurrentAffairAdapter extends RecyclerView.Adapter<CurrentAffairAdapter.CurrentAffairViewHolder> {

        // Data
        private ArrayList<AllCurrentAfairModel.Datum> mData;

        // Layout Inflater
        private LayoutInflater mInflater;

        // Data is passed into the constructor
        public CurrentAffairAdapter(Context context, ArrayList<AllCurrentAfairModel.Datum> mData) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = mData;
        }

        // Inflates the cell layout
        @Override
        public CurrentAffairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.current_affair_new_adapter, parent, false);
            return new CurrentAffairViewHolder(view);
        }

        // Binds the data to the item cells
        @Override
        public void onBindViewHolder(CurrentAffairViewHolder holder, final int position) {

            // The row layout holds both a content card and a video card. This adapter always shows
            // the content card and hides the video one, and sets both on each bind because holders
            // are reused.
            holder.contentCard.setVisibility(View.VISIBLE);
            holder.videoCard.setVisibility(View.GONE);
            holder.titleView.setText(mData.get(position).getHeading());
            // Each optional field counts as missing when it is null, the literal text "null" or
            // empty, and its view or row is then hidden with GONE. The else branches are needed
            // because a reused holder may have been made visible by an earlier item.
            if (mData.get(position).getShortDescription() != null && !Objects.equals(mData.get(position).getShortDescription(), "null") && !Objects.equals(mData.get(position).getShortDescription(), "")){
                holder.descriptionView.setVisibility(View.VISIBLE);
                holder.descriptionView.setText(mData.get(position).getShortDescription());
            }else {
                holder.descriptionView.setVisibility(View.GONE);
            }
            if (mData.get(position).getDate() != null && !Objects.equals(mData.get(position).getDate(), "null") && !Objects.equals(mData.get(position).getDate(), "")){
                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.dateView.setText(mData.get(position).getDate());
            }else {
                holder.dateLayout.setVisibility(View.GONE);
            }
            if (mData.get(position).getMinute() != null && !Objects.equals(mData.get(position).getMinute(), "null") && !Objects.equals(mData.get(position).getMinute(), "")){
                holder.timeLayout.setVisibility(View.VISIBLE);
                // Example: minute "5" is shown as "5 minutes".
                holder.timeView.setText("" + mData.get(position).getMinute() + " minutes");
            }else {
                holder.timeLayout.setVisibility(View.GONE);
            }

            try {
                RequestBuilder<Drawable> requestBuilder = Glide.with(AllCurrentAfairList.this)
                        .load(mData.get(position).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                requestBuilder.into(holder.thumbnail);
            }catch (Exception e){
                e.toString();
            }

            // The extras "url" and "Head" are the same keys the heading adapter sends to
            // AllWebView, here filled with the page URL and heading.
            holder.contentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(AllCurrentAfairList.this, AllWebView.class);
                    i.putExtra("url", mData.get(position).getPageUrl());
                    i.putExtra("Head",mData.get(position).getHeading());
                    startActivity(i);
                }
            });

        }

        // Total number of rows
        @Override
        public int getItemCount() {
            mData.size();
            return mData.size();

        }


        // Stores and recycles views
        public class CurrentAffairViewHolder extends RecyclerView.ViewHolder {

            public CardView videoCard;
            public CardView contentCard;
            public ImageView thumbnail;
            public TextView titleView;
            public TextView dateView;
            public TextView timeView;
            public LinearLayout timeLayout;
            public LinearLayout dateLayout;
            public TextView descriptionView;
            public TextView videoTitleView;

            /**
             * Finds the views of both cards; videoTitleView and videoCard belong to the video
             * card, which onBindViewHolder keeps hidden.
             */
            public CurrentAffairViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.ibt_single_vd_iv);
                titleView = itemView.findViewById(R.id.ibt_current_affair_title);
                dateView = itemView.findViewById(R.id.ibt_current_date);
                timeView = itemView.findViewById(R.id.ibt_current_time);
                timeLayout = itemView.findViewById(R.id.timelay);
                dateLayout = itemView.findViewById(R.id.datelay);
                descriptionView = itemView.findViewById(R.id.ibt_current_desc);
                videoTitleView = itemView.findViewById(R.id.ibt_current_affair_video_title);
                videoCard = itemView.findViewById(R.id.cardVideo);
                contentCard = itemView.findViewById(R.id.cardContent);
            }
        }
    }

    /**
     * Used for any "Head" value other than the three list titles; shows the courses passed in
     * "allData" with title, price, validity and header image, and opens CourseActivity on tap.
     */
    public class CourseSubAdapter extends RecyclerView.Adapter<CourseSubAdapter.CourseViewHolder> {

        private final LayoutInflater mInflater;
        private final List<CourseCategoryModel.Datum.Course> mData;
        public Context context;

        public CourseSubAdapter(Context context, List<CourseCategoryModel.Datum.Course> mData) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = mData;
            this.context = context;
        }

        @Override
        public CourseSubAdapter.CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.course_sub_adapter_list, parent, false);
            return new CourseSubAdapter.CourseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CourseViewHolder holder, int position) {

            // The display width in pixels is read on every bind; after the branches, the last
            // setLayoutParams call leaves the container at the full width with wrapped height.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            if (width > 500) {
                holder.container.setLayoutParams(new LinearLayout.LayoutParams(width/2, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                if (mData.size() > 1) {
                    holder.container.setLayoutParams(new LinearLayout.LayoutParams(width-140, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    holder.container.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            holder.container.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.titleView.setText("" + mData.get(position).getTitle());
            // The price is the MRP prefixed with the rupee sign and a space.
            holder.amountView.setText("₹ " + mData.get(position).getMrp());
            // Validity text containing "Days" is shown as given, e.g. "30 Days" becomes "Validity
            // 30 Days". Any other value must hold two dates separated by ':', or indexing
            // oldDate[1] throws ArrayIndexOutOfBoundsException, which this method does not catch.
            if (mData.get(position).getValidity().contains("Days")) {
                holder.validityView.setText("Validity "
                        + mData.get(position).getValidity());
            } else {
                // Validity is given as two dates separated by ':'
                String[] oldDate = mData.get(position).getValidity().split(":");
                String newMyDate = mData.get(position).getValidity();
                String startDate = oldDate[0];
                String endDate = oldDate[1];

                // The label becomes "Validity " followed by whatever
                // DateUtils.calculateDaysBetween returns for the parts before and after the ':'.
                holder.validityView.setText("Validity "
                        + DateUtils.calculateDaysBetween(oldDate[0], oldDate[1]));
            }

            try {
                // Uses the adapter's stored context rather than the activity reference; as in the
                // other adapters, caching is off and errors are swallowed.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(mData.get(position).getDescHeaderImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                requestBuilder.into(holder.image);
            } catch (Exception e) {
                String string = "" + e;
            }

            // Before CourseActivity starts, the course id and upcoming date go into
            // SharedPreference under "id" and "upcoming_date", while "frag_type" and "image"
            // travel in the intent. intValue() narrows the upcoming date to int before putLong
            // stores it.
            holder.container.setOnClickListener(view -> {
                Intent i = new Intent(context, CourseActivity.class);
                i.putExtra("frag_type", "single_study");
                i.putExtra("image", mData.get(position).getDescHeaderImage());
                SharedPreference.getInstance().putString("id", mData.get(position).getId());
                SharedPreference.getInstance().putLong("upcoming_date", mData.get(position).getUpcomingDate().intValue());
                context.startActivity(i);
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class CourseViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public LinearLayout container;
            public TextView titleView;
            public TextView validityView;
            public TextView amountView;

            public CourseViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imgcoursesub);
                container = itemView.findViewById(R.id.layout);
                titleView = itemView.findViewById(R.id.ibt_current_affair_title);
                amountView = itemView.findViewById(R.id.txtamount);
                validityView = itemView.findViewById(R.id.txtvalidaty);
            }
        }
    }


    // Returns the id that follows "watch?v=", "/videos/" or "embed/" in the url, or null
    public String extractVideoId(String ytUrl) {
        String vId = null;
        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.find()){
            vId = matcher.group();
        }
        return vId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_current_afair_list);

        recyclerView = findViewById(R.id.currentaffair);
        titleView = findViewById(R.id.title);
        backLayout = findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this::closeScreen);

        if(getIntent() != null){
            headType = getIntent().getStringExtra("Head");
            titleView.setText(headType);

            // Each of the three known titles gets its own list, adapter and first load at
            // startRange 0. The comparisons are exact and case-sensitive.
            if(headType.equals("Heading Of The Day")){
                headingData = new ArrayList<>();
                layoutManager = new GridLayoutManager(this,1);
                recyclerView.setLayoutManager(layoutManager);
                headingModel = new HeadingOfDay();
                headingAdapter = new HeadingAdapter(this,this.headingData);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(headingAdapter);
                loadHeadingOfDay();

            }else if (headType.equals("Current Affair")){
                currentAffairData = new ArrayList<>();
                layoutManager = new GridLayoutManager(this,1);
                recyclerView.setLayoutManager(layoutManager);
                currentAffairModel = new AllCurrentAfairModel();
                currentAffairAdapter = new CurrentAffairAdapter(this,this.currentAffairData);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(currentAffairAdapter);
                loadCurrentAffairs();

            }else if (headType.equals("Video")){
                videoData = new ArrayList<>();
                layoutManager = new GridLayoutManager(this,1);
                recyclerView.setLayoutManager(layoutManager);
                videoListModel = new VideoListModel();
                videoAdapter = new VideoListAdapter(this,this.videoData);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(videoAdapter);
                loadVideos();
            }else {
                // Any other title shows the course list from the "allData" serializable extra,
                // cast unchecked to a list of course models. No loader is called for it.
                layoutManager = new GridLayoutManager(this,1);
                recyclerView.setLayoutManager(layoutManager);
                List allData = (List) getIntent().getSerializableExtra("allData");
                CourseSubAdapter courseSubAdapter = new CourseSubAdapter(AllCurrentAfairList.this,allData) ;
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(courseSubAdapter);
            }

        }
        // Loads the next page once the list can no longer scroll down
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false once the list can't move further down. loading
                // blocks a second request while one is in flight, and endReached stops paging
                // after the server returns an empty page. Example: the first page uses startRange
                // 0; reaching the bottom sets it to 10 and requests start_range "10".
                if (!recyclerView.canScrollVertically(1)){
                    if (!loading && endReached == 0){
                        startRange += 10;
                        loading = true;
                        // Only the current-affair and video lists are loaded from here.
                        if (headType.equals("Current Affair")){
                            loadCurrentAffairs();
                        }else if(headType.equals("Video")){
                            loadVideos();
                        }
                    }

                }
            }
        });

    }

    public FullScreenHelper fullScreenHelper = new FullScreenHelper();
    public int counter = 0;
    /**
     * Paging state shared by the scroll listener and the loaders. loading is true from a
     * scroll-triggered request until its response or failure; endReached becomes 1 once the server
     * reports status false with no data; startRange is the offset sent as start_range, stepped by
     * 10.
     */
    public boolean loading = false;
    public int endReached = 0;
    public int startRange = 0;
    /**
     * Requests one page of headlines at the current startRange. The CModel JSON is AES-encrypted
     * with a key and vector both generated from Constent.tokenFromJNI() and sent with a JSON media
     * type; the response body is decrypted with the same pair before parsing.
     */
    private void loadHeadingOfDay() {
        if (Helper.isNetworkConnected(this)) {
            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            CModel cModel = new CModel();
            cModel.setStart_range("" + startRange);
            String orderData = new Gson().toJson(cModel);

            Call<ResponseBody> call = apiService.HEADING_OF_THE_DAY(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), orderData)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Cleared before the body is checked, so even a missing or unparsable response
                    // lets the next scroll try again.
                    loading = false;
                    if (response.body() != null) {
                        try {
                            // body().string() reads the whole encrypted body as text; an OkHttp
                            // response body can be read only once.
                            String responseData = response.body().string();
                            // The decrypted text must form a JSON object; it is turned back into a
                            // string for Gson and kept for the optString lookups in the error
                            // branch.
                            JSONObject jsonObject = new JSONObject(AES.decrypt(responseData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            String jsonResponse = "" + jsonObject;
                            HeadingOfDay headingOfDay = new Gson().fromJson(jsonResponse, HeadingOfDay.class);

                            // Three outcomes: status true appends the page and notifies; status
                            // false with an empty list marks the end; any other response passes
                            // auth_code and message from the decrypted JSON to
                            // RetrofitResponse.GetApiData. Decrypt or parse errors are caught and
                            // printed, leaving the list unchanged.
                            if (headingOfDay.getStatus()){
                               headingData.addAll(headingOfDay.getData());
                               headingAdapter.notifyDataSetChanged();
                               // Only the first page scrolls back to the top, so appending later
                               // pages keeps the user's place.
                               if (startRange == 0){
                                   recyclerView.smoothScrollToPosition(0);
                               }
                            }else if( !headingOfDay.getStatus() && headingOfDay.getData().isEmpty()){
                                endReached = 1;
                            }else {
                                RetrofitResponse.GetApiData(AllCurrentAfairList.this , jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure here only shows a toast; startRange and loading are not
                    // changed in this callback.
                    Toast.makeText(AllCurrentAfairList.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same request and response handling as loadHeadingOfDay, sent through GetCurrentAffairList,
     * with the parsed page kept in currentAffairModel.
     */
    private void loadCurrentAffairs() {
        if (Helper.isNetworkConnected(this)) {
            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            CModel cModel = new CModel();
            cModel.setStart_range("" + startRange);
            String orderData = new Gson().toJson(cModel);

            Call<ResponseBody> call = apiService.GetCurrentAffairList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), orderData)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    loading = false;
                    if (response.body() != null) {
                        try {
                            String responseData = response.body().string();
                            JSONObject jsonObject = new JSONObject(AES.decrypt(responseData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            jsonObject.toString();
                            String jsonResponse = "" + jsonObject;
                            Gson jsonMapper = new Gson();
                            currentAffairModel =  jsonMapper.fromJson(jsonResponse, AllCurrentAfairModel.class);

                            if (currentAffairModel.getStatus()){
                                currentAffairData.addAll(currentAffairModel.getData());
                                currentAffairAdapter.notifyDataSetChanged();
                                if (startRange == 0){
                                    recyclerView.smoothScrollToPosition(0);
                                }
                            }else if( !currentAffairModel.getStatus() && currentAffairModel.getData().isEmpty()){
                                endReached = 1;
                            }else {
                                RetrofitResponse.GetApiData(AllCurrentAfairList.this , jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // The offset is rolled back only for a scroll-triggered page (loading true),
                    // so that page can be requested again; the first load runs with loading false
                    // and keeps startRange at 0. Example: a failed request for offset 20 returns
                    // startRange to 10.
                    if (loading) {
                        startRange -= 10;
                        loading = false;
                    }
                    Toast.makeText(AllCurrentAfairList.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no connection the same rollback happens before any request is built, so the
            // next bottom scroll asks for the same offset.
            if (loading) {
                startRange -= 10;
                loading = false;
            }
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Same flow as loadCurrentAffairs, sent through VIDEO_LIST, filling videoData and
     * videoListModel.
     */
    private void loadVideos() {
        if (Helper.isNetworkConnected(this)) {
            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            CModel cModel = new CModel();
            cModel.setStart_range("" + startRange);
            String orderData = new Gson().toJson(cModel);

            Call<ResponseBody> call = apiService.VIDEO_LIST(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), orderData)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    loading = false;
                    if (response.body() != null) {
                        try {
                            String responseData = response.body().string();
                            JSONObject jsonObject = new JSONObject(AES.decrypt(responseData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            jsonObject.toString();
                            String jsonResponse = "" + jsonObject;
                            Gson jsonMapper = new Gson();
                            videoListModel =  jsonMapper.fromJson(jsonResponse, VideoListModel.class);

                            if (videoListModel.getStatus()){
                               videoData.addAll(videoListModel.getData());
                               videoAdapter.notifyDataSetChanged();
                               if (startRange == 0){
                                   recyclerView.smoothScrollToPosition(0);
                               }

                            }else if( !videoListModel.getStatus() && videoListModel.getData().isEmpty()){
                                endReached = 1;
                            }else {
                                RetrofitResponse.GetApiData(AllCurrentAfairList.this , jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Same rollback rule as in loadCurrentAffairs: only a scroll-triggered page
                    // steps the offset back by 10.
                    if (loading) {
                        startRange -= 10;
                        loading = false;
                    }
                    Toast.makeText(AllCurrentAfairList.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (loading) {
                startRange -= 10;
                loading = false;
            }
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Bound to the back layout by method reference in onCreate; it ends this activity.
     */
    private void closeScreen(View view) {
        finish();
    }
}
