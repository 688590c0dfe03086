/*
 * Shows a list of courses as rows with a title, spaced-out attributes, a tinted image backdrop and
 * a cover thumbnail, and opens the study screen for the tapped course. onCreateViewHolder inflates
 * a row, ChapterHolder caches its views once, and bind fills them from the shared courses list for
 * each position. tintBackground recolours the image layout's background from the course's colour
 * code. The list is kept by reference, so edits to it appear only after the adapter is notified.
 */
package app.courses.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyActivtiy;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.Courses.Course;

import java.io.Serializable;
import java.util.ArrayList;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterHolder> {

    /**
     * Used for inflating rows, loading resources and starting the study activity.
     */
    public Context context;
    public ArrayList<Course> courses;

    public ChapterAdapter(Context context, ArrayList<Course> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterAdapter.ChapterHolder holder, int position) {
        holder.bind(courses, position);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @NonNull
    @Override
    public ChapterAdapter.ChapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the row's own layout_* attributes are not applied from
        // a parent.
        return new ChapterHolder(View.inflate(context, R.layout.choose_chapter_single_item, null));
    }

    public class ChapterHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView titleView, subtitleView;
        public LinearLayout itemLayout;
        public RelativeLayout imageLayout;
        public ImageView letterIcon;

        public ChapterHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.study_item_logoIV);
            letterIcon = (ImageView) itemView.findViewById(R.id.textDrawable);
            titleView = (TextView) itemView.findViewById(R.id.study_item_titleTV);
            subtitleView = (TextView) itemView.findViewById(R.id.study_item_subtitleTV);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.study_single_itemLL);
            imageLayout = (RelativeLayout) itemView.findViewById(R.id.imageRL);
            // Only the logo is ever shown. bind never changes these two visibilities.
            logo.setVisibility(View.VISIBLE);
            letterIcon.setVisibility(View.GONE);
        }

        public void bind(ArrayList<Course> courses, int position) {

            titleView.setText(courses.get(position).getTitle());
            // Each comma becomes two spaces, so "A,B" is shown as "A  B".
            subtitleView.setText(courses.get(position).getCourse_attribute().replace(",", "  "));

            // A null colour code becomes "", which tintBackground turns into black.
            this.imageLayout.setBackground(tintBackground(this.imageLayout.getBackground(), courses.get(position).getC_code() != null ? courses.get(position).getC_code() : ""));
            // An empty or null cover shows the placeholder. Otherwise Helper loads the cover with
            // the placeholder as its fallback.
            if (!TextUtils.isEmpty(courses.get(position).getCover_image()))
                Helper.setThumbnailImage(context, courses.get(position).getCover_image(), context.getResources().getDrawable(R.mipmap.thumbnail_placeholder), logo);
            else
                logo.setImageResource(R.mipmap.thumbnail_placeholder);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StudyActivtiy.class);
                    // The whole Course travels in the intent under "course_data". The cast
                    // requires Course to be Serializable.
                    intent.putExtra("course_data", (Serializable) courses.get(position));
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * mutate() is called first so the filter changes only this view's drawable and not others
     * sharing the same resource state. Color.parseColor takes forms such as "#RRGGBB" and throws
     * IllegalArgumentException on text it cannot parse. SRC_IN keeps the drawable's shape and
     * alpha and replaces its colour.
     */
    private Drawable tintBackground(Drawable drawable, String color) {
        drawable.mutate();
        if (!TextUtils.isEmpty(color)) drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        else drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

}
