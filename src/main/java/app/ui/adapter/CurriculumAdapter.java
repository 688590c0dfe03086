package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.model.Courses.Curriculam;
import com.quarofen.app.model.Courses.SingleCourseData;

import java.util.ArrayList;

import app.course.curriculum.view.CurriculumItemHolder;

/**
 * The course detail's curriculum: one card per curriculum group (its title and item count), and in
 * it one row per file (video, PDF, test …), bound by CurriculumItemHolder, which opens, downloads
 * or locks each item by the purchase state. Unlocking a group rebinds it.
 */
public class CurriculumAdapter extends RecyclerView.Adapter<CurriculumAdapter.GroupHolder> implements CourseUnlockListener {
    private final SingleCourseData courseData;
    private final Activity activity;
    private final ArrayList<Curriculam> curriculumList;

    public CurriculumAdapter(SingleCourseData courseData, Activity activity, ArrayList<Curriculam> curriculumList) {
        this.courseData = courseData;
        this.activity = activity;
        this.curriculumList = curriculumList;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(activity).inflate(R.layout.single_row_curriculum_group, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        Curriculam curriculam = curriculumList.get(position);
        holder.titleTV.setText(curriculam.getTitle());
        int count = curriculam.getFile_meta() == null ? 0 : curriculam.getFile_meta().size();
        holder.countTV.setText(activity.getResources().getQuantityString(R.plurals.curriculum_items, count, count));
        holder.itemsLL.removeAllViews();
        for (int i = 0; i < count; i++) {
            View row = LayoutInflater.from(activity).inflate(R.layout.single_row_curriculum, holder.itemsLL, false);
            CurriculumItemHolder item = new CurriculumItemHolder(activity, this, courseData, curriculumList);
            item.bindViews(row);
            item.bindFileMeta(curriculam.getFile_meta().get(i), position, i, i == count - 1, i == 0, courseData.getIs_purchased());
            item.bindClickListeners(curriculam.getFile_meta().get(i), position, i);
            holder.itemsLL.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return curriculumList == null ? 0 : curriculumList.size();
    }

    @Override
    public void onItemUnlocked(int position) {
        notifyItemChanged(position);
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView titleTV;
        final TextView countTV;
        final LinearLayout itemsLL;

        GroupHolder(View view) {
            super(view);
            titleTV = view.findViewById(R.id.curriculumTitleTV);
            countTV = view.findViewById(R.id.curriculumCountTV);
            itemsLL = view.findViewById(R.id.curriculumItemsLL);
        }
    }
}
