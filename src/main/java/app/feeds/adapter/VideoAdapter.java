/*
 * Renders each Video as a row with its title and thumbnail and opens Video_Detail_IBT for the
 * tapped video. It reuses the suggested-feed row layout that course rows also use;
 * onBindViewHolder passes videos.get(position) to the holder's bind, which sets the views and a
 * click listener.
 */
package app.feeds.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.Activity.Video_Detail_IBT;

import app.util.AppHelpers;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public Activity activity;
    public ArrayList<Video> videos;

    public VideoAdapter(Activity activity, ArrayList<Video> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    /**
     * Inner class so bind can use the adapter's activity for image loading and navigation.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView thumbnailView;
        public TextView titleView,descriptionView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.titleTV);
            descriptionView = itemView.findViewById(R.id.descriptionTV);
            thumbnailView = itemView.findViewById(R.id.videoImage);

            this.rootView = itemView;
        }

        public void bind(final Video video) {
            titleView.setText(video.getVideo_title());

            // Passes the default_pic mipmap as the default drawable for the thumbnail URL.
            Helper.setThumbnailImage(activity, video.getThumbnail_url(), activity.getResources().getDrawable(R.mipmap.default_pic), thumbnailView);

            // Reassigned on each bind so a recycled row opens the video it currently shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Video_Detail_IBT.class);
                    // The Video goes under "data" and the fixed string "video" under "type"; this
                    // putExtra overload requires Video to be Parcelable or Serializable.
                    intent.putExtra("data", video);
                    intent.putExtra("type", "video");
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.bind(videos.get(position));
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.single_row_suggested_video_feeds, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
