/*
 * Shows practice sections, one row per Course_Data. Each row holds the category name, a horizontal
 * RecyclerView driven by its own CourseListAdapter for that section's courses, and a view-all
 * link. Tapping view-all hands the category id and the whole Course_Data to the
 * CourseSelectionListener given at construction, which decides what happens next.
 */
package app.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.listener.CourseSelectionListener;

import com.quarofen.app.R;
import com.quarofen.app.model.Course_Data;

import java.util.ArrayList;

public class PracticeSectionAdapter extends RecyclerView.Adapter<PracticeSectionAdapter.PracticeSectionViewHolder> {


    /**
     * Receives view-all taps from every row. It is called without a null check, so it must be set
     * for those taps to work.
     */
    public CourseSelectionListener listener;
    public Context context;
    public ArrayList<Course_Data> courses;

    public PracticeSectionAdapter(Context context, ArrayList<Course_Data> courses,
                                  CourseSelectionListener listener) {
        this.context = context;
        this.courses = courses;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull PracticeSectionViewHolder holder, int position) {
        holder.bind(courses.get(position));
    }

    @NonNull
    @Override
    public PracticeSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ibt_single_item_practice, null);
        return new PracticeSectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public class PracticeSectionViewHolder extends RecyclerView.ViewHolder {


        public TextView practiceName;
        public TextView viewAllText;
        public RecyclerView practiceList;
        public LinearLayout itemContainer;
        public RelativeLayout itemLayout;


        public PracticeSectionViewHolder(@NonNull View itemView) {
            super(itemView);
            practiceName = itemView.findViewById(R.id.practiceNameTV);
            viewAllText = itemView.findViewById(R.id.viewAllTV);
            practiceList = itemView.findViewById(R.id.ibt_practice_single_RV);
            itemContainer=itemView.findViewById(R.id.ibt_single_item_LL);
            itemLayout=itemView.findViewById(R.id.ibt_single_item_RL);
        }


        /**
         * A null course leaves the holder's views exactly as an earlier bind left them.
         */
        public void bind(final Course_Data course) {
            if (course != null) {
// A section whose course list is null or empty is collapsed with GONE so it takes no space. Both
// containers are set back to VISIBLE when a recycled holder later binds a section that has
// courses.
if (course.getCourse_list()!=null && course.getCourse_list().size()>0){
    itemContainer.setVisibility(View.VISIBLE);
    itemLayout.setVisibility(View.VISIBLE);
    practiceName.setText(course.getCategory_info().getName());
    // Each bind builds a fresh nested adapter and horizontal layout manager, so the inner list
    // always shows this section's courses and never those of a row the holder showed before.
    CourseListAdapter courseListAdapter = new CourseListAdapter(context, course);
    practiceList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    practiceList.setAdapter(courseListAdapter);
    viewAllText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click captures the course from this bind, so the listener receives the section
            // the row currently displays, along with its category id.
            listener.openCourseDetail(course.getCategory_info().getId(),course);

        }
    });
}
else {
    itemContainer.setVisibility(View.GONE);
    itemLayout.setVisibility(View.GONE);
}
            }


        }
    }

}
