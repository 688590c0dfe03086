/*
 * Lists Total entries in a RecyclerView, one row each, with the row text formed as the entry's
 * count, a space and its text; e.g. count 12 with text "Videos" shows "12 Videos".
 */
package app.course.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.model.Courses.Total;

import java.util.ArrayList;

/**
 * The list is kept as passed in; getItemCount reads its current size each time.
 */
public class TotalAdapter extends RecyclerView.Adapter<TotalAdapter.TotalViewHolder> {

    public Activity activity;
    public ArrayList<Total> totals;

    public TotalAdapter(Activity activity, ArrayList<Total> totals) {
        this.activity = activity;
        this.totals = totals;
    }

    public class TotalViewHolder extends RecyclerView.ViewHolder {

        public TextView countText;


        public TotalViewHolder(View itemView) {
            super(itemView);
            countText =  itemView.findViewById(R.id.row1_1TV);

        }
    }
    @Override
    public void onBindViewHolder(TotalViewHolder holder, int position) {
        // "%s" formats the count through String.valueOf, so a numeric or null count prints as text
        // instead of failing.
        holder.countText.setText(String.format("%s %s", totals.get(position).getCount(),totals.get(position).getText()));

    }
    @Override
    public TotalViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {

        // Inflated with no parent view group, so the row is attached by the RecyclerView rather
        // than by the inflater.
        View view = LayoutInflater.from(activity).inflate(R.layout.exam_prep_subitem, null);
        TotalViewHolder holder = new TotalViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return totals.size();
    }
}
