/*
 * Shows the files attached to a post being composed, one row per MediaFile, with a thumbnail, a
 * play icon for videos and a visible file name for pdf, doc and xls files. Each row's delete icon
 * removes that file from the shared list. If the file has a non-empty id, the id is passed to
 * PostActivity through appendSelectedId. When the list becomes empty, four flags on that activity
 * are cleared. The activity is cast to PostActivity on delete, so the adapter must be hosted by
 * one.
 */
package app.feeds.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.MediaFile;

import java.util.ArrayList;

public class PostMediaAdapter extends RecyclerView.Adapter<PostMediaAdapter.MediaViewHolder> {


    /**
     * Shared with the caller, and deletes remove entries from this list directly.
     */
    public ArrayList<MediaFile> mediaFiles;
    public Activity activity;

    public PostMediaAdapter(Activity activity, ArrayList<MediaFile> mediaFiles) {

        this.mediaFiles = mediaFiles;
        this.activity = activity;


    }


    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, deleteIcon,playIcon;
        public TextView nameView;

        public MediaViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.nameTV);

            playIcon = view.findViewById(R.id.playIV);
            image = view.findViewById(R.id.imageIV);
            deleteIcon = view.findViewById(R.id.deleteIV);


        }

    }


    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppHelpers.inflateView(parent, R.layout.single_row_newpost_image, parent, false);

        return new MediaViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        final MediaFile mediaFile = mediaFiles.get(position);

        // A bitmap already in memory is shown directly; otherwise the thumbnail is loaded from a
        // location, with a placeholder drawable.
        if (mediaFile.getImage() == null) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Local videos get their thumbnail from the remote thumbnail folder
            if (mediaFile.getFile_type().equals("video") && !mediaFile.getFile().contains("https://s3.ap-south-1.amazonaws.com/")) {
                // Keeps the part before the first ".mp4" and builds a ".png" address under a fixed
                // remote thumbnail folder; for example, "clips/a.mp4" becomes that folder followed
                // by "clips/a.png". A name without ".mp4" is used whole.
                String[] videoUrl = mediaFile.getFile().split("\\.mp4");
                Helper.setThumbnailImage(activity, AppHelpers.appendTwo(AppHelpers.newBuilderOf("https://s3.ap-south-1.amazonaws.com/media-bucket/video_thumbnails/"), videoUrl[0], ".png"), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), holder.image);
            } else {
                Helper.setThumbnailImage(activity, mediaFile.getFile(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), holder.image);
            }
        } else {
            holder.image.setImageBitmap(mediaFile.getImage());
        }
        // The holder travels on the tag so the handler reads the row's current adapter position at
        // click time, not the position captured at bind, which earlier removals can make stale.
        holder.deleteIcon.setTag(holder);
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaViewHolder clickedHolder = (MediaViewHolder) v.getTag();
                // NO_POSITION means the row is no longer in the adapter, for example while its
                // removal is animating, so the click is ignored.
                if (clickedHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!TextUtils.isEmpty(mediaFiles.get(clickedHolder.getAdapterPosition()).getId()))
                    ((PostActivity) activity).appendSelectedId(mediaFiles.get(clickedHolder.getAdapterPosition()).getId());
                mediaFiles.remove(clickedHolder.getAdapterPosition());
                notifyItemRemoved(clickedHolder.getAdapterPosition());
                if (mediaFiles.size() == 0) {
                    ((PostActivity) activity).isLoading = false;
                    ((PostActivity) activity).isFollowing = false;
                    ((PostActivity) activity).isMentor = false;
                    ((PostActivity) activity).isCommentMode = false;
                }

            }
        });

        if (mediaFile.getFile_type().equals("pdf") || mediaFile.getFile_type().equals("doc") || mediaFile.getFile_type().equals("xls")) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(mediaFile.getFile_name());
        } else {
            holder.nameView.setVisibility(View.GONE);
        }
        if (!mediaFile.getFile_type().equals("video")) {
            holder.playIcon.setVisibility(View.GONE);
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return mediaFiles.size();
    }

}
