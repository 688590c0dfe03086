/*
 * Lists videos in one of two row layouts chosen by the mode given at construction: 1 builds
 * reasoning rows and 2 builds subject rows. viewType is ignored, so every row in one adapter has
 * the same kind. Either kind of row, when tapped, opens StudyVideoPlayerActivity with the full
 * list and the tapped file. ReasoningVideoHolder also serves as a network callback for favourite
 * add and remove replies: it updates its star icon and reports the row's position and new state to
 * the FavouriteListener.
 */
package app.courses.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyVideoPlayerActivity;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Courses.Curriculam;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import app.util.AppHelpers;
import app.video.listener.FavouriteListener;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Curriculam.File_meta> files;
    /**
     * Read by both onCreateViewHolder and onBindViewHolder, so the two must see the same value for
     * the holder casts to hold.
     */
    public int mode;
    /**
     * Told the row position and "1" or "0" whenever a favourite reply or error changes a star.
     */
    public FavouriteListener callback;

    public VideoAdapter(Context context, ArrayList<Curriculam.File_meta> files, int mode, FavouriteListener callback) {
        this.context = context;
        this.files = files;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mode == 1) {
            // A failed bind leaves the recycled row showing whatever it held before.
            try {
                ((ReasoningVideoHolder) holder).bind(files.get(position), position);
            } catch (Exception e) {
                // binding errors are ignored
            }
        } else if (mode == 2) {
            try {
                ((SubjectVideoHolder) holder).bind(files.get(position));
            } catch (Exception e) {
                // binding errors are ignored
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mode == 1) {
            // Mode 1 inflates the reasoning layout and mode 2 the subject layout.
            View view = AppHelpers.inflateView(parent, R.layout.ibt_single_item_reasoning_videos, parent, false);
            return new ReasoningVideoHolder(view);
        } else if (mode == 2) {
            View view = AppHelpers.inflateView(parent, R.layout.ibt_single_item_subject_videos, parent, false);
            return new SubjectVideoHolder(view);
        }

        return null;
    }

    public class ReasoningVideoHolder extends RecyclerView.ViewHolder implements NetworkCall.MyNetworkCallBack {

        public TextView titleView, timeView, descView;
        public RelativeLayout container;
        public ImageView thumbnail, favIcon;
        /**
         * Stored at bind time so the network callbacks know which file and row they belong to.
         */
        public Curriculam.File_meta file;
        public int position;

        public ReasoningVideoHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_title);
            descView = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_desc);
            timeView = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_time);
            thumbnail = (ImageView) itemView.findViewById(R.id.ibt_single_vd_iv);

            favIcon = (ImageView) itemView.findViewById(R.id.ibt_single_iv_fav);
            container = (RelativeLayout) itemView.findViewById(R.id.ibt_single_vd_RL);
        }

        /**
         * The position is recorded once per bind. The listener receives this value even if the row
         * has since moved without being rebound.
         */
        public void bind(Curriculam.File_meta file, int positon) {
            this.file = file;
            this.position = positon;

            descView.setText(file.getDescription());
            titleView.setText(file.getTitle());

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StudyVideoPlayerActivity.class);
                    intent.putExtra("video_list", files);
                    intent.putExtra("data", file);
                    intent.putExtra("type", "video");
                    context.startActivity(intent);
                }
            });
        }


        @Override
        public void SuccessCallBack(JSONObject jsonObject, String tag, String urlCount, boolean flag) throws JSONException {
            // "status" is read as a boolean, so a missing field counts as false and is passed to
            // GetApiData.
            if (jsonObject.optBoolean("status")) {
                // Only the add endpoint counts as adding. Any other tag is treated as a removal,
                // which draws the grey star and reports "0".
                if (tag.equals("video/Video_channel/add_favourite_video")) {
                    favIcon.setImageResource(R.drawable.ibt_star_color);
                    callback.onFavouriteChanged(position, "1");
                    Toast.makeText(context, R.string.video_added, Toast.LENGTH_SHORT).show();
                } else {
                    favIcon.setImageResource(R.drawable.ibt_star_grey);
                    callback.onFavouriteChanged(position, "0");
                    Toast.makeText(context, R.string.video_removed, Toast.LENGTH_SHORT).show();
                }
            } else {
                RetrofitResponse.GetApiData(context, jsonObject.optString("auth_code"), jsonObject.optString("message"));
            }

        }

        @Override
        public void ErrorCallBack(String error, String tag, String urlCount) {
            // Shows the state from before the request: a failed add goes back to grey and "0", and
            // any other failure goes back to coloured and "1".
            if (tag.equals("video/Video_channel/add_favourite_video")) {
                favIcon.setImageResource(R.drawable.ibt_star_grey);
                callback.onFavouriteChanged(position, "0");
            } else {
                favIcon.setImageResource(R.drawable.ibt_star_color);
                callback.onFavouriteChanged(position, "1");
            }
        }

        @Override
        public Call<ResponseBody> getAPIB(String tag, String jsonParams, WebInterface webInterface) {
            return null;
        }
    }

    public class SubjectVideoHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView titleView, dayView;
        public ImageView thumbnail;

        public SubjectVideoHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.ibt_single_sub_vd_tv_title);
            dayView = (TextView) itemView.findViewById(R.id.ibt_single_sub_vd_tv_day);
            thumbnail = (ImageView) itemView.findViewById(R.id.ibt_single_sub_vd_iv);
            container = (RelativeLayout) itemView.findViewById(R.id.ibt_single_sub_vd_RL);
        }

        public void bind(Curriculam.File_meta file) {

            // The day label shows the file's description.
            dayView.setText(file.getDescription());
            titleView.setText(file.getTitle());

            String image = file.getImage();
            // Only null uses the placeholder directly. An empty string still goes to Helper, with
            // the placeholder as its fallback.
            if (image == null) {
                thumbnail.setImageDrawable(context.getResources().getDrawable(R.mipmap.thumbnail_placeholder));
            } else {
                Helper.setThumbnailImage(context, Uri.parse(image).toString(),
                        context.getResources().getDrawable(R.mipmap.thumbnail_placeholder), thumbnail);
            }
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole list together with the tapped file, as the reasoning rows
                    // do.
                    Intent intent = new Intent(context, StudyVideoPlayerActivity.class);
                    intent.putExtra("video_list", files);
                    intent.putExtra("data", file);
                    intent.putExtra("type", "video");
                    context.startActivity(intent);
                }
            });
        }
    }
}
