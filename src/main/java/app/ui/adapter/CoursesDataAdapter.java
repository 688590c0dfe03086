package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.CoursesData;

import java.util.ArrayList;

import app.course.invoice.CourseListFragment;

/**
 * The course catalogue's landing page: one section per category (its name, "See all" and a
 * horizontal strip of its courses). "See all" opens the category's full list
 * (CourseActivity "seeall_course_list"); a course opens its detail (CourseAdapter).
 */
public class CoursesDataAdapter extends RecyclerView.Adapter<CoursesDataAdapter.SectionHolder> {
    private final Activity activity;
    private final ArrayList<CoursesData> coursesData;
    private final CourseListFragment fragment;

    public CoursesDataAdapter(Activity activity, ArrayList<CoursesData> coursesData, CourseListFragment fragment) {
        this.activity = activity;
        this.coursesData = coursesData;
        this.fragment = fragment;
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(activity).inflate(R.layout.single_row_course_category, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        final CoursesData data = coursesData.get(position);
        holder.categoryTV.setText(data.getCategory_info().getName());
        holder.coursesRV.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        holder.coursesRV.setAdapter(new CourseAdapter(activity, data.getCourse_list(), "course_categry"));
        holder.seeAllTV.setOnClickListener(v -> activity.startActivity(new Intent(activity, CourseActivity.class)
                .putExtra("frag_type", "seeall_course_list")
                .putExtra("course_categry", data.getCategory_info())));
    }

    @Override
    public int getItemCount() {
        return coursesData.size();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView categoryTV;
        final TextView seeAllTV;
        final RecyclerView coursesRV;

        SectionHolder(View view) {
            super(view);
            categoryTV = view.findViewById(R.id.categoryTitleTV);
            seeAllTV = view.findViewById(R.id.categorySeeAllTV);
            coursesRV = view.findViewById(R.id.categoryCoursesRV);
        }
    }
}
