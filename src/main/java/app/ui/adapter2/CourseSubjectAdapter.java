/*
 * Shows course subjects as tiles with a name, an image and an optional color backdrop, and opens
 * the video list for a tapped subject. onBindViewHolder fills each tile from the courses list and
 * attaches a listener that starts IBTVideooActivity for a result through the stored activity.
 */
package app.ui.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.Course_subject_master;
import com.quarofen.app.video.Activity.IBTVideooActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CourseSubjectAdapter extends RecyclerView.Adapter<CourseSubjectAdapter.SubjectViewHolder> {

    /**
     * Read by position on each bind and tap, and its size is the item count.
     */
    public ArrayList<Course_subject_master> courses;
    private Activity context;

    public CourseSubjectAdapter(Activity context, ArrayList<Course_subject_master> list) {
        this.context = context;
        this.courses = list;
    }

    /**
     * Static accessor used by the click listener to reach the adapter's activity.
     */
    public static Activity getActivity(CourseSubjectAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, final int position) {
        holder.itemText.setText(courses.get(position).getName());

        // itemImage is loaded even when the URL is empty; profileImage falls back to the
        // placeholder below.
        Helper.setThumbnailImage(context, courses.get(position).getImage(), context.getResources().getDrawable(R.mipmap.thumbnail_placeholder), holder.itemImage);

        if (!TextUtils.isEmpty(courses.get(position).getImage())) {
            Helper.setThumbnailImage(context, courses.get(position).getImage(), context.getResources().getDrawable(R.mipmap.thumbnail_placeholder), holder.profileImage);
        } else {
            holder.profileImage.setImageResource(R.mipmap.thumbnail_placeholder);
        }

        if (!TextUtils.isEmpty(courses.get(position).getColor())) {
            // Color.parseColor takes forms such as "#FF0000", and throws IllegalArgumentException
            // on text it cannot parse.
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(courses.get(position).getColor()));

            holder.profileImageBg.setImageDrawable(colorDrawable);

        } else {
            // Clearing the drawable keeps a recycled tile from showing the previous subject's
            // color.
            holder.profileImageBg.setImageDrawable(null);
        }

        holder.tileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent videosIntent = new Intent(getActivity(CourseSubjectAdapter.this), IBTVideooActivity.class);
                videosIntent.putExtra("video_category_name", courses.get(position).getName());
                videosIntent.putExtra("frag_type", "see_all_videos");
                videosIntent.putExtra("sub_cat", courses.get(position).getId());
                // Started for a result with request code 1002, carrying the subject's name, its id
                // as sub_cat, and the see_all_videos fragment type.
                getActivity(CourseSubjectAdapter.this).startActivityForResult(videosIntent, 1002);

            }
        });

    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppHelpers.inflateView(parent, R.layout.category_subwise_item ,parent, false);
        return new SubjectViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }


    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;
        public CircleImageView itemImage, profileImage, profileImageBg;
        public LinearLayout tileLayout;

        public SubjectViewHolder(View v) {
            super(v);

            itemText = (TextView) v.findViewById(R.id.itemTextTV);
            profileImage = (CircleImageView) v.findViewById(R.id.profileImage);
            profileImageBg = (CircleImageView) v.findViewById(R.id.profileImageBG);
            itemImage = (CircleImageView) v.findViewById(R.id.itemIV);
            tileLayout = (LinearLayout) v.findViewById(R.id.subjectTileLL);


        }
    }
}
