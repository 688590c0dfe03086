/*
 * Shows a numbered list of a course's videos, marking the video at selectedPosition with a play
 * icon. Each video shows a lock unless the "single_study" preference is set, the course's selling
 * price is "0", or the video itself is not locked. A tap on an unlocked course restarts
 * CourseActivity in "videoexamprep" mode with the whole list, the tapped position and the course
 * model, then finishes the current activity. A tap on a locked course does nothing.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.Video;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Its basic selling price decides, together with the "single_study" preference, whether videos
     * are locked and whether taps open them.
     */
    private SinglestudyModel singlestudyModel;
    public ArrayList<Video> videos;
    public String fragmentType;
    /**
     * Index of the video currently playing; only that row shows the play icon.
     */
    public int selectedPosition;

    public VideoAdapter(Activity activity, ArrayList<Video> videos, String fragmentType, int selectedPosition, SinglestudyModel singlestudyModel) {
        this.activity = activity;
        this.fragmentType = fragmentType;
        this.videos = videos;
        this.selectedPosition = selectedPosition;
        this.singlestudyModel = singlestudyModel;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, dayText;
        public RelativeLayout itemLayout, imageLayout;
        public ImageView thumbnail, lockIcon, playIcon;


        public VideoViewHolder(View itemView) {
            super(itemView);
            titleText =  itemView.findViewById(R.id.ibt_single_sub_vd_tv_title);
            dayText =  itemView.findViewById(R.id.ibt_single_sub_vd_tv_day);
            thumbnail =  itemView.findViewById(R.id.ibt_single_sub_vd_iv);
            lockIcon =  itemView.findViewById(R.id.locIV);
            itemLayout =  itemView.findViewById(R.id.ibt_single_sub_vd_RL);
            imageLayout =  itemView.findViewById(R.id.ImageRL);
            playIcon =  itemView.findViewById(R.id.playIv);
        }


        /**
         * Numbers rows from one, so position 0 shows "1." and position 4 shows "5.".
         */
        public void bind(final Video video, final int position) {

            dayText.setText(String.format("%s.", (position + 1)));

            titleText.setText(video.getTitle());
            if (selectedPosition == position)
                playIcon.setVisibility(View.VISIBLE);
            else
                playIcon.setVisibility(View.GONE);


            // A lock needs all three: no "single_study" flag, a non-zero selling price and
            // is_locked equal to "1". If any condition fails, the else branch shows the thumbnail
            // and clears the image background.
            if (!SharedPreference.getInstance().getBoolean("single_study") && !singlestudyModel.getBasic().getCourse_sp().equalsIgnoreCase("0") && video.getIs_locked().equals("1"))
                lockIcon.setVisibility(View.VISIBLE);
            else {
                lockIcon.setVisibility(View.GONE);
                thumbnail.setVisibility(View.VISIBLE);
                imageLayout.setBackground(null);
            }

            Helper.setThumbnailImage(activity, Uri.parse(video.getThumbnail_url()).toString(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), thumbnail);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same access test as the lock check, minus the per-video flag. A
                    // paid course without the preference ignores taps on all its rows, locked or
                    // not.
                    if (SharedPreference.getInstance().getBoolean("single_study") || singlestudyModel.getBasic().getCourse_sp().equalsIgnoreCase("0")) {
                        Intent intent = new Intent(activity, CourseActivity.class);
                        // The full list and the tapped index are passed, so the new screen can
                        // play this video and rebuild the list with it selected.
                        intent.putExtra("data", videos);
                        intent.putExtra("position", position);
                        intent.putExtra("frag_type", "videoexamprep");
                        intent.putExtra("single_study", singlestudyModel);
                        activity.startActivity(intent);
                        // Finishing here means opening another video replaces the current screen
                        // rather than stacking a new one on top of it.
                        activity.finish();
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates VideoViewHolder instances.
        final VideoAdapter.VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        videoViewHolder.bind(videos.get(position), position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(activity).inflate(R.layout.single_item_videos_examprep, null);
        VideoAdapter.VideoViewHolder holder = new VideoAdapter.VideoViewHolder(view);
        return holder;
    }
}
