/*
 * Shows streams as rows with a thumbnail, a colored circle behind it and the stream name, taking
 * each row's sub-stream list from subStreams. Tapping a row stores the stream on the hosting
 * ChooseCatToPost and replaces container_fragment_FL with a ChooseSubExamFragment built from that
 * stream, its name and its sub-streams, on the back stack. The click casts activity to
 * ChooseCatToPost, so this adapter only works inside that activity.
 */
package app.feeds.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.feeds.activity.ChooseCatToPost;
import app.telvofen.ChooseSubExamFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.StreamViewHolder> {

    public Activity activity;
    public ArrayList<StreamResponse> streams;
    /**
     * Keyed by the same StreamResponse objects held in streams; lookup uses the key's equals and
     * hashCode.
     */
    public LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> subStreams;

    public StreamAdapter(Activity activity, ArrayList<StreamResponse> streams, LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> subStreams) {
        this.activity = activity;
        this.streams = streams;
        this.subStreams = subStreams;
    }

    @Override
    public void onBindViewHolder(@NonNull StreamViewHolder holder, int i) {
        // A stream with no entry in subStreams gets null, which is passed on to
        // ChooseSubExamFragment unchanged.
        holder.bind(streams.get(i), subStreams.get(streams.get(i)));
    }

    @NonNull
    @Override
    public StreamViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent the row root's layout_ attributes are ignored, and the layout manager
        // supplies default layout params.
        View inflatedView = LayoutInflater.from(activity).inflate(R.layout.ibt_course_selection_single_item, null);
        return new StreamViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return streams.size();
    }

    public class StreamViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public CircleImageView profileImageBg;
        public TextView titleText;
        public TextView subtitleText;
        public LinearLayout mainLayout;
        public View dividerView;

        public StreamViewHolder(@NonNull View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profileImage);
            profileImageBg = itemView.findViewById(R.id.profileImageBG);
            titleText = itemView.findViewById(R.id.examsCategoryTitleTV);
            subtitleText = itemView.findViewById(R.id.examsCategorySubtitleTV);
            mainLayout = itemView.findViewById(R.id.examsCategoryMainLL);
            dividerView = itemView.findViewById(R.id.dividerV);
        }

        public void bind(final StreamResponse stream, final ArrayList<SubStreamResponse> subStream) {
            // Both branches set an image, so a recycled row never keeps the previous stream's
            // thumbnail.
            if (!TextUtils.isEmpty(stream.getImage())) {
                Helper.setThumbnailImage(activity, stream.getImage(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), profileImage);
            } else {
                profileImage.setImageResource(R.mipmap.thumbnail_placeholder);
            }

            if (!TextUtils.isEmpty(stream.getColor())) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for any other text.
                profileImageBg.setImageDrawable(new ColorDrawable(Color.parseColor(stream.getColor())));
            } else {
                // Cleared so a recycled row does not keep another stream's color.
                profileImageBg.setImageDrawable(null);
            }

            titleText.setText(stream.getText_name());

            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ChooseCatToPost) activity).selectedStream = stream;
                    // addToBackStack("sub_cat") lets Back return from the sub-exam list to this
                    // stream list.
                    FragmentTransaction transaction = ((ChooseCatToPost) activity).getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container_fragment_FL, ChooseSubExamFragment.newInstanceWithList(stream, stream.getText_name(), subStream)).addToBackStack("sub_cat").commit();
                }
            });
        }
    }
}
