/*
 * Shows a list of Video items in a RecyclerView, with one row layout for the whole adapter chosen
 * by layoutType. Type 1 gives a row with a description, a relative creation time and a favourite
 * star; type 2 gives a plain subject row. Tapping the star changes it at once, records the tapped
 * video and position, and starts a NetworkCall with the holder as its callback. getAPIB supplies
 * the request body, and SuccessCallBack or ErrorCallBack settle the star and report the new status
 * to the FavouriteListener. Tapping a row in either layout opens Video_Detail_IBT with the full
 * list.
 */
package app.ui.adapter2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Video;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.video.Activity.Video_Detail_IBT;

import app.video.listener.FavouriteListener;
import app.util.AppHelpers;
import okhttp3.ResponseBody;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * This stays fixed for the adapter's life: 1 selects ReasoningVideoViewHolder and 2 selects
     * SubjectVideoViewHolder. Any other value makes onCreateViewHolder return null and
     * onBindViewHolder bind nothing.
     */
    public int layoutType;
    public ArrayList<Video> videoList;
    /**
     * Receives the position at tap time and "0" or "1" after a favourite reply. The adapter never
     * changes a Video's is_favourite itself, and that flag decides the next tap's request path.
     */
    public FavouriteListener callback;

    /**
     * A reply to its star request can arrive after the holder has been rebound to another row. The
     * callbacks compare video with reqVideo by identity, so only a holder still showing the tapped
     * video changes its star, while the listener is told reqPos.
     */
    public class ReasoningVideoViewHolder extends RecyclerView.ViewHolder implements NetworkCall.MyNetworkCallBack {

        public ImageView thumbnailView;
        public TextView titleView;
        public TextView descView;
        public ImageView favoriteView;
        public TextView timeView;
        public RelativeLayout containerLayout;
        /**
         * Set on every bind. getAPIB and the identity checks read this current video, which can
         * differ from reqVideo once the holder is recycled.
         */
        public Video video;
        public int position;
        // Position and Video at the last favourite tap; replies apply to these.
        private int reqPos;
        private Video reqVideo;

        public ReasoningVideoViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.ibt_single_vd_tv_title);
            this.descView = (TextView) view.findViewById(R.id.ibt_single_vd_tv_desc);
            this.timeView = (TextView) view.findViewById(R.id.ibt_single_vd_tv_time);
            this.thumbnailView = (ImageView) view.findViewById(R.id.ibt_single_vd_iv);
            this.favoriteView = (ImageView) view.findViewById(R.id.ibt_single_iv_fav);
            this.containerLayout =  view.findViewById(R.id.ibt_single_vd_RL);
        }

        /**
         * apiPath identifies the failed request. An add failure restores the grey star and reports
         * "0"; any other path counts as a remove, restoring the coloured star and reporting "1".
         * The listener is called even when the holder now shows another video.
         */
        @Override
        public void ErrorCallBack(String url, String apiPath, String message) {
            // on failure the star goes back to its previous state
            String status;
            if (apiPath.equals("video/Video_channel/add_favourite_video")) {
                if (video == reqVideo) {
                    this.favoriteView.setImageResource(R.drawable.ibt_star_grey);
                }
                status = "0";
            } else {
                if (video == reqVideo) {
                    this.favoriteView.setImageResource(R.drawable.ibt_star_color);
                }
                status = "1";
            }
            VideoAdapter.this.callback.onFavouriteChanged(reqPos, status);
        }


        /**
         * Attaches new click listeners on each bind, so the listeners capture this bind's video
         * and position.
         */
        public void bind(Video video, int position) {
            CharSequence video_durationTimeString;
            this.video = video;
            // The position is captured at bind time; a favourite tap records it for the reply.
            this.position = position;
            this.descView.setText(video.getVideo_desc());
            this.titleView.setText(video.getVideo_title());
            // creation_time is parsed as epoch milliseconds and shown relative to now; the text is
            // replaced with "Just Now" when it is exactly "0 minutes ago". A non-numeric value
            // throws here, after the title and description are set, and onBindViewHolder swallows
            // the exception. The star, thumbnail and click listeners then stay as they were for
            // the holder's previous row.
            video_durationTimeString = DateUtils.getRelativeTimeSpanString(Long.parseLong(video.getCreation_time())).equals("0 minutes ago")  ? "Just Now" : DateUtils.getRelativeTimeSpanString(Long.parseLong(video.getCreation_time()));
            this.timeView.setText(video_durationTimeString);
            // A null flag leaves the star image as the holder last showed it; any value other than
            // "1" shows grey.
            if (video.getIs_favourite() != null) {
                if (video.getIs_favourite().equals("1")) {
                    this.favoriteView.setImageResource(R.drawable.ibt_star_color);
                } else {
                    this.favoriteView.setImageResource(R.drawable.ibt_star_grey);
                }
            }
            Helper.setThumbnailImage(VideoAdapter.this.context, Uri.parse(video.getThumbnail_url()).toString(), VideoAdapter.this.context.getResources().getDrawable(R.mipmap.thumbnail_placeholder), this.thumbnailView);
            this.favoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String path;
                    // Each tap makes a new NetworkCall with this holder as its callback, so
                    // replies arrive in SuccessCallBack or ErrorCallBack.
                    NetworkCall call = new NetworkCall(ReasoningVideoViewHolder.this, VideoAdapter.this.context);
                    reqVideo = video;
                    reqPos = position;
                    // The path follows the video's current flag. "1" sends remove and greys the
                    // star at once; any other value, including null, sends add and colours it.
                    if ("1".equals(video.getIs_favourite())) {
                        ReasoningVideoViewHolder.this.favoriteView.setImageResource(R.drawable.ibt_star_grey);
                        path = "video/Video_channel/remove_favourite_video";
                    } else {
                        ReasoningVideoViewHolder.this.favoriteView.setImageResource(R.drawable.ibt_star_color);
                        path = "video/Video_channel/add_favourite_video";
                    }
                    call.NetworkAPICall(path, "", true);
                }
            });
            this.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole list, the tapped video and the type "video" as extras; the
                    // list goes through the Serializable overload of putExtra.
                    Intent intent = new Intent(VideoAdapter.this.context, Video_Detail_IBT.class);
                    intent.putExtra("video_list", VideoAdapter.this.videoList);
                    intent.putExtra("data", video);
                    intent.putExtra("type", "video");
                    VideoAdapter.this.context.startActivity(intent);
                }
            });
        }
        @Override
        public Call<ResponseBody> getAPIB(String url, String apiPath, WebInterface webInterface) {
            // The body is built when the request is made, from the logged-in user id and the id of
            // the video this holder shows at that moment.
            return webInterface.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID(), "video_id", video.getId()));
        }

        @Override
        public void SuccessCallBack(JSONObject jsonObject, String action, String result, boolean flag) throws JSONException {
            String status;
            int message;
            // A reply without a true "status" returns the star to its state before the tap and
            // passes auth_code and message to RetrofitResponse.
            if (jsonObject.optBoolean("status")) {
                // action picks the outcome. Add sets the coloured star, "1" and the added toast;
                // any other action counts as a remove, with the grey star, "0" and the removed
                // toast.
                if (action.equals("video/Video_channel/add_favourite_video")) {
                    if (video == reqVideo) {
                        this.favoriteView.setImageResource(R.drawable.ibt_star_color);
                    }
                    status = "1";
                    message = R.string.video_added;
                } else {
                    if (video == reqVideo) {
                        this.favoriteView.setImageResource(R.drawable.ibt_star_grey);
                    }
                    status = "0";
                    message = R.string.video_removed;
                }
                // The Video object itself is not updated here. The listener receives the position
                // at tap time and the new "0"/"1" status.
                VideoAdapter.this.callback.onFavouriteChanged(reqPos, status);
                Toast.makeText(VideoAdapter.this.context, message, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a holder still showing the tapped video has its star reverted, and the listener
            // is not called on this path.
            if (video == reqVideo) {
                this.favoriteView.setImageResource(action.equals("video/Video_channel/add_favourite_video")
                        ? R.drawable.ibt_star_grey : R.drawable.ibt_star_color);
            }
            RetrofitResponse.GetApiData(VideoAdapter.this.context, jsonObject.optString("auth_code"), jsonObject.optString("message"));
        }
    }

    /**
     * Plain row for layoutType 2: the title, the description shown in dayView, a thumbnail, and a
     * tap that opens the detail screen. It has no favourite control.
     */
    public class SubjectVideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailView;
        public TextView titleView;
        public TextView dayView;
        public RelativeLayout containerLayout;
        public SubjectVideoViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.ibt_single_sub_vd_tv_title);
            this.dayView = view.findViewById(R.id.ibt_single_sub_vd_tv_day);
            this.thumbnailView = view.findViewById(R.id.ibt_single_sub_vd_iv);
            this.containerLayout = (RelativeLayout) view.findViewById(R.id.ibt_single_sub_vd_RL);

        }
        public void bind(Video video) {
            this.dayView.setText(video.getVideo_desc());
            this.titleView.setText(video.getVideo_title());

            Helper.setThumbnailImage(VideoAdapter.this.context, Uri.parse(video.getThumbnail_url()).toString(), VideoAdapter.this.context.getResources().getDrawable(R.mipmap.thumbnail_placeholder), this.thumbnailView);

            this.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(VideoAdapter.this.context, Video_Detail_IBT.class);
                    intent.putExtra("video_list", VideoAdapter.this.videoList);
                    intent.putExtra("data", video);
                    intent.putExtra("type", "video");
                    VideoAdapter.this.context.startActivity(intent);
                }
            });
        }
    }

    public VideoAdapter(Context context, ArrayList<Video> videoList, int layoutType, FavouriteListener favouriteListener) {
        this.context = context;
        this.videoList = videoList;
        this.layoutType = layoutType;
        this.callback = favouriteListener;
    }


    @Override
    public int getItemCount() {
        return this.videoList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        int type = this.layoutType;
        // errors while binding an item are ignored
        if (type == 1) {
            ReasoningVideoViewHolder holder = (ReasoningVideoViewHolder) baseViewHolder;
            try {
                holder.bind(this.videoList.get(position), position);
            } catch (Exception e) {
            }
        }  else if (type == 2) {
            SubjectVideoViewHolder holder = (SubjectVideoViewHolder) baseViewHolder;
            try {
                holder.bind(this.videoList.get(position));
            } catch (Exception e) {
            }
        }
    }

    /**
     * The int argument, named position, is the view type that RecyclerView passes. It is ignored
     * and layoutType decides instead, so every holder gets the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        int type = this.layoutType;
        if (type == 1) {
            View view = AppHelpers.inflateView(viewGroup, R.layout.ibt_single_item_reasoning_videos, viewGroup, false);
            return new ReasoningVideoViewHolder(view);
        } else  if (type != 2) {
            return null;
        } else {
            View view = AppHelpers.inflateView(viewGroup, R.layout.ibt_single_item_subject_videos, viewGroup, false);
            return new SubjectVideoViewHolder(view);
        }
    }
}
