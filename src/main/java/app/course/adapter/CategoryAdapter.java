/*
 * Shows course categories as tappable labels, one row per Course_Data, each labelled with the name
 * from that entry's category info. onBindViewHolder passes the row position into
 * CategoryViewHolder.bind, and a tap on the label hands that position back to the fragment given
 * at construction. The fragment is cast to PracticeChildFragment when clicked, so that type is
 * required for taps to work.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.practice.PracticeChildFragment;

import com.quarofen.app.R;
import com.quarofen.app.model.Categoryinfo;
import com.quarofen.app.model.Course_Data;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public Context context;
    public ArrayList<Course_Data> categories;
    public Fragment fragment;


    /**
     * The Activity serves as the context used to inflate every row.
     */
    public CategoryAdapter(Activity activity, ArrayList<Course_Data> categories,Fragment fragment) {
        this.context = activity;
        this.categories = categories;
        this.fragment=fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // Only the category info of each Course_Data is used here; the position travels with it so
        // the click can report which row was tapped.
        holder.bind(categories.get(position).getCategory_info(),position);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ibt_practice_single_blue_item, null);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.ibt_single_blue_item_tv);
        }


        public void bind(final Categoryinfo course,final int position) {

            categoryName.setText(course.getName());
            // The listener reports the position captured at this bind. The cast throws
            // ClassCastException if the fragment is not a PracticeChildFragment.
            categoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((PracticeChildFragment)fragment).onCourseClicked(position);
                }
            });

        }
    }
}
