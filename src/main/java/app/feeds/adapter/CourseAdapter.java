/*
 * Renders each Course as a row with title, description and cover thumbnail, and opens
 * CourseActivity for the tapped course. onCreateViewHolder inflates the suggested-feed row layout,
 * onBindViewHolder hands courses.get(position) to the holder's bind, and getItemCount reports the
 * list size, so the list given to the constructor is the only data source.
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
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.Course;

import app.util.AppHelpers;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    public Activity activity;
    public ArrayList<Course> courses;

    public CourseAdapter(Activity activity, ArrayList<Course> courses) {
        this.activity = activity;
        this.courses = courses;
    }

    /**
     * Inner (non-static) so bind can reach the adapter's activity for image loading and for
     * starting the next screen.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView thumbnailView, playIcon;
        public TextView titleView,descriptionView;

        public CourseViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.titleTV);
            descriptionView = itemView.findViewById(R.id.descriptionTV);

            thumbnailView = itemView.findViewById(R.id.videoImage);
            playIcon = itemView.findViewById(R.id.playIconIV);
            // The row layout is shared with video rows, and bind never touches the play icon, so
            // hiding it once here keeps it hidden for the holder's whole life.
            playIcon.setVisibility(View.GONE);

            this.rootView = itemView;
        }

        public void bind(final Course course) {
            descriptionView.setText(course.getDescription());
            titleView.setText(course.getTitle());

            // Passes the courses_blue mipmap as the default drawable for the cover image URL.
            Helper.setThumbnailImage(activity, course.getCover_image(), activity.getResources().getDrawable(R.mipmap.courses_blue), thumbnailView);

            // A fresh listener is set on every bind, so a recycled row opens the course it now
            // shows and not the one it showed before.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, CourseActivity.class);
                    intent.putExtra("frag_type", "singemadeeasy-appsquadz/vod_live_chat/l_course");
                    // This putExtra overload requires Course to be Parcelable or Serializable.
                    intent.putExtra("Courses", course);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        holder.bind(courses.get(position));
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.single_row_suggested_video_feeds, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
