/*
 * Shows study video tiles with a title, trimmed description and thumbnail, and on a tap opens a
 * player chosen by the file's video_type. Each bind sets a new click listener that captures the
 * file for that row, so recycled rows always open their current video. Type "1" uses the in-app
 * player with the whole list, "2" the Vimeo player with an id cut from the link, and "3" Helper's
 * Vimeo stream screen. Any other type does nothing on a tap.
 */
package app.courses.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyVideoPlayerActivity;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.customviews.vimeo.VimeoPlayer;
import com.quarofen.app.model.Courses.Curriculam;

import java.util.ArrayList;

import app.util.AppHelpers;

public class StudyVideoAdapter extends RecyclerView.Adapter<StudyVideoAdapter.StudyVideoHolder> {

    /**
     * Used both as the context for loading images and to start the player activities.
     */
    public Activity activity;
    public ArrayList<Curriculam.File_meta> files;

    public StudyVideoAdapter(Activity activity, ArrayList<Curriculam.File_meta> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onBindViewHolder(@NonNull StudyVideoHolder holder, int position) {
        holder.bind(files.get(position));
    }

    @NonNull
    @Override
    public StudyVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.ibt_single_study_video_tile, parent, false);
        return new StudyVideoHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class StudyVideoHolder extends RecyclerView.ViewHolder {

        public TextView titleView, descView;
        public ImageView thumbnail;
        public View container;

        public StudyVideoHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTV);
            descView = (TextView) itemView.findViewById(R.id.descriptionTV);
            thumbnail = (ImageView) itemView.findViewById(R.id.videoImage);
            container = itemView;
        }

        public void bind(Curriculam.File_meta file) {
            descView.setText(file.getDescription().trim());
            titleView.setText(file.getTitle());
            // TextUtils.isEmpty treats null and "" alike, so both show the placeholder. Otherwise
            // the image loads with default_pic as its fallback.
            if (TextUtils.isEmpty(file.getImage()))
                thumbnail.setImageResource(R.mipmap.thumbnail_placeholder);
            else
                Helper.setThumbnailImage(activity, file.getImage(), activity.getResources().getDrawable(R.mipmap.default_pic), thumbnail);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A separate if rather than an else-if. Type "3" matches neither check below,
                    // so only the stream screen opens.
                    if (file.getVideo_type().equals("3")) {
                        Helper.GoToVideoActivity(activity, file.getLink(), "vimeo_video_stream");
                    }
                    if (file.getVideo_type().equals("1")) {
                        Intent intent = new Intent(activity, StudyVideoPlayerActivity.class);
                        // Passes the whole list along with the chosen file.
                        intent.putExtra("video_list", files);
                        intent.putExtra("data", file);
                        intent.putExtra("type", "video");
                        activity.startActivity(intent);
                    } else if (file.getVideo_type().equals("2")) {
                        Intent intent = new Intent(activity, VimeoPlayer.class);
                        intent.putExtra("vimeo_id", file.getLink().split("/")[3]);
                        activity.startActivity(intent);
                    }

                }
            });
        }
    }
}
