/*
 * Shows plans as a single-choice list of radio rows. Each row's title shows the plan name, with a
 * drawable that reflects that Datum's is_select flag. A tap clears the flag on every plan, sets it
 * on the tapped plan and redraws the whole list, so the flags are the only selection state.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarofen.app.Practice.Model.Datum;
import com.quarofen.app.R;
import com.quarofen.app.model.Courses.Basic;

import app.util.AppHelpers;

import java.util.ArrayList;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Basic.Stream_wise_detail stream_data;
    public ArrayList<Datum> plans;
    public Context context;
    private BottomSheetDialog bottomSheetDialog;

    public PlanAdapter(Activity activity, ArrayList<Datum> plans, BottomSheetDialog bottomSheetDialog) {
        this.context = activity;
        this.plans = plans;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows rather than throwing.
        if (this.plans == null || plans.size() <= 0) {
            return 0;
        }
        return this.plans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Any failure while binding, such as a holder of another type or an index out of range, is
        // printed and the row keeps whatever content it had before.
        try {
            PlanViewHolder planViewHolder = (PlanViewHolder) viewHolder;
            // The position is read from the holder instead of the i argument; both name the row
            // being bound.
            planViewHolder.titleView.setText(plans.get(planViewHolder.getAdapterPosition()).getPlanName());
            if (plans.get(planViewHolder.getAdapterPosition()).isIs_select()) {
                planViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_select_blue, 0, 0, 0);
            } else {
                planViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_deselct, 0, 0, 0);
                plans.get(planViewHolder.getAdapterPosition()).setIs_select(false);
            }

            planViewHolder.fullLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, so it follows moves since binding; a -1
                    // position is ignored before any flag changes.
                    int position = planViewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Clearing every flag first keeps at most one plan selected; for plans A
                    // (selected), B and C, tapping C clears A and then sets C.
                    for (Datum practiceAdapterData : plans) {
                        practiceAdapterData.setIs_select(false);
                    }
                    plans.get(position).setIs_select(true);
                    // The whole list is refreshed because the previously selected row, which can
                    // be anywhere in the list, must also redraw with the empty radio drawable.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row uses the question_admit_card_adapter layout, whose text and layout_full views
        // the holder needs.
        View inflate = AppHelpers.inflateView(viewGroup, R.layout.question_admit_card_adapter,viewGroup,false);
        return new PlanViewHolder(inflate);
    }

    /**
     * Looks up the title and the clickable container once per inflated row, so binding does no
     * view searches.
     */
    public class PlanViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout fullLayout;

        public PlanViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.text);
            fullLayout = view.findViewById(R.id.layout_full);
        }
    }
}
