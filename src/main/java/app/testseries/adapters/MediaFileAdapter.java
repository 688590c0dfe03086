/*
 * RecyclerView adapter that shows one row per MediaFile, filling in only the name text and hiding
 * the download icon. Rows use the questionpaper layout. The list passed in is kept by reference,
 * so its current size is what getItemCount reports.
 */
package app.testseries.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.model.MediaFile;

import java.util.ArrayList;

public class MediaFileAdapter extends RecyclerView.Adapter<MediaFileAdapter.MediaFileViewHolder> {

    public Activity activity;
    public ArrayList<MediaFile> mediaFiles;
    public MediaFileAdapter(Activity activity,ArrayList<MediaFile> mediaFiles) {
        this.mediaFiles=mediaFiles;
        this.activity=activity;
    }

    /**
     * Looks up the name, size and download views once per inflated row, so binding does not have
     * to search the view tree again.
     */
    public class MediaFileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView nameView,sizeView;
        public ImageView downloadButton;

        public MediaFileViewHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.name);
            sizeView=itemView.findViewById(R.id.size);
            downloadButton=itemView.findViewById(R.id.download);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public MediaFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= AppHelpers.inflateView(parent, R.layout.questionpaper,parent,false);
        return new MediaFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaFileViewHolder holder, int position) {
        // Only the name is bound, and sizeView keeps whatever the layout sets. The download icon
        // is set to GONE on every bind, so recycled rows never show it.
        holder.nameView.setText(mediaFiles.get(position).getFile_name());
        holder.downloadButton.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mediaFiles.size();
    }
}
