/*
 * Binds Video items to rows showing a thumbnail, title, age and favourite icon. A row tap opens
 * Video_Detail_IBT with the Video as "data" and the type "video". A favourite tap changes the icon
 * at once, before any reply. The later reply either confirms that icon or restores the previous
 * one. It touches the icon only while the holder still shows the Video the request was sent for,
 * since the holder may have been rebound to another item by then.
 */
package app.nordenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.Activity.Video_Detail_IBT;

import app.util.AppHelpers;
import app.video.listener.FavouriteListener;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Lists video lectures. Each holder makes its own favourite request, so a reply updates the row
 * that sent it. The new state is reported to itemListener as the position bound at tap time and "1" or "0".
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public ArrayList<Video> videos;
    public Context context;
    public Activity activity;
    public int position;
    /**
     * Receives each confirmed or rolled-back favourite state together with the position recorded
     * at tap time.
     */
    private FavouriteListener itemListener;

    public VideoAdapter(Activity activity, ArrayList<Video> videos, Context context,FavouriteListener itemListener) {
        this.activity = activity;
        this.videos = videos;
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootview = AppHelpers.inflateView(viewGroup, R.layout.ibt_single_item_video_lecture, viewGroup,
                    false);
        return new VideoViewHolder((rootview));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {

        // Any exception thrown by get or bind is caught and ignored, so that row's bind stops at
        // the failing step.
        try {
            Video v = videos.get(i);
            videoViewHolder.bind(v,i);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements NetworkCall.MyNetworkCallBack {
        public TextView title, dateText, likesText;
        public ImageView thumbnail, bookmarkIcon, shareIcon;
        public View rootView;
        /**
         * The Video currently bound. It is compared by identity with reqVideo in the callbacks and
         * supplies video_id in getAPIB.
         */
        public Video video;
        private int pos;
        // Position and Video at the last bookmark tap; replies apply to these.
        private int reqPos;
        private Video reqVideo;

        public VideoViewHolder(View viewGroup) {
            super(viewGroup);
            title = viewGroup.findViewById(R.id.ibt_single_vd_tv_title);
            dateText = viewGroup.findViewById(R.id.ibt_single_vd_tv_day);
            thumbnail = viewGroup.findViewById(R.id.ibt_single_vd_iv);
            likesText = viewGroup.findViewById(R.id.ibt_single_vd_tv_likes);
            bookmarkIcon = viewGroup.findViewById(R.id.ibt_single_vd_iv_bookmark);
            shareIcon = viewGroup.findViewById(R.id.ibt_single_vd_iv_share);
            rootView = viewGroup;
        }

        public void bind(final Video v,int position) {
            video = v;
            // Saved so a bookmark tap can record the position this holder was bound to.
            pos = position;
            // creation_time is parsed as epoch milliseconds, and the age is shown relative to the
            // current time.
            dateText.setText(DateUtils.getRelativeTimeSpanString(Long.parseLong(v.getCreation_time())).toString());
            title.setText(v.getVideo_title());
            Helper.setThumbnailImage(activity, v.getThumbnail_url(), activity.getResources().getDrawable(R.mipmap.default_pic), thumbnail);
            // An is_favourite value of "1" shows the filled icon; any other value, including "0",
            // shows the empty one.
            bookmarkIcon.setImageResource((v.getIs_favourite().equals("1")) ? R.mipmap.bookmark_color : R.drawable.ibt_bookmark);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent video_detailIBT = new Intent(activity, Video_Detail_IBT.class);
                    video_detailIBT.putExtra("data", v);
                    video_detailIBT.putExtra("type", "video");
                    activity.startActivity(video_detailIBT);
                }
            });

            bookmarkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String SERVICE_TYPE = "";
                    NetworkCall networkCall = new NetworkCall(VideoViewHolder.this, VideoAdapter.this.context);
                    // Recorded before the request so the callbacks know which Video and position
                    // it was for, even if the holder is rebound in the meantime.
                    reqVideo = v;
                    reqPos = pos;
                    // Example: with is_favourite "1", the remove endpoint is called and the icon
                    // turns empty at once. The Video's own flag is not changed here.
                    if (v.getIs_favourite().equals("1")) {
                        SERVICE_TYPE = "video/Video_channel/remove_favourite_video";
                        bookmarkIcon.setImageResource(R.drawable.ibt_bookmark);
                    } else {
                        SERVICE_TYPE = "video/Video_channel/add_favourite_video";
                        bookmarkIcon.setImageResource(R.mipmap.bookmark_color);
                    }
                    networkCall.NetworkAPICall(SERVICE_TYPE, "", false);

                }
            });
        }

        @Override
        public void ErrorCallBack(String error, String servicename, String tag) {
            // On a network error, a failed add reports "0" and any other service reports "1",
            // which is the state the icon had before the tap.
            if(servicename.equals("video/Video_channel/add_favourite_video")){
                if (video == reqVideo) {
                    bookmarkIcon.setImageResource(R.drawable.ibt_bookmark);
                }
                itemListener.onFavouriteChanged(reqPos,"0");

            }else{
                if (video == reqVideo) {
                    bookmarkIcon.setImageResource(R.mipmap.bookmark_color);
                }
                itemListener.onFavouriteChanged(reqPos,"1");

            }
        }

        @Override
        public void SuccessCallBack(JSONObject jsonObject, String servicename, String tag, boolean isCacheResponse) throws JSONException {
            // status is read as a boolean. True confirms the change: "1" after an add and "0"
            // after a remove.
            if (jsonObject.optBoolean("status")) {
                if(servicename.equals("video/Video_channel/add_favourite_video")){
                    if (video == reqVideo) {
                        bookmarkIcon.setImageResource(R.mipmap.bookmark_color);
                    }
                    itemListener.onFavouriteChanged(reqPos,"1");
                }else{
                    if (video == reqVideo) {
                        bookmarkIcon.setImageResource(R.drawable.ibt_bookmark);
                    }
                    itemListener.onFavouriteChanged(reqPos,"0");
                }
            }else{
                // When status is false, the icon returns to its state before the tap and
                // itemListener is not called.
                if (video == reqVideo) {
                    bookmarkIcon.setImageResource(servicename.equals("video/Video_channel/add_favourite_video")
                            ? R.drawable.ibt_bookmark : R.mipmap.bookmark_color);
                }
                RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
            }

        }

        @Override
        public Call<ResponseBody> getAPIB(String servicename, String parameter, WebInterface apiInterface) {
            // The body carries the user id and the id of the Video bound to this holder at the
            // moment getAPIB runs.
            return apiInterface.API_FEED_CALL(servicename, ApiBody.of("user_id", Helper.getUserID(), "video_id", video.getId()));
        }
    }
}
