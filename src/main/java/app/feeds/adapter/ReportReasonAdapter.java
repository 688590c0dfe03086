/*
 * Shows report reasons as radio buttons where only one can be checked at a time. The chosen row
 * index is kept in the adapter, not in the views. A tap updates that index, sends the reason's id
 * to the FeedPostView listener, and re-binds every row so the checked state follows the index.
 */
package app.feeds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.course.curriculum.view.FeedPostView;
import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.model.Report_reasons;

import java.util.ArrayList;

/**
 * this class use for adapter of report reasons, one of which can be selected
 */

public class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonAdapter.ReportReasonViewHolder> {
    /**
     * -1 means no reason chosen yet, so no row is checked at first.
     */
    private int lastSelectedPosition = -1;
    public ArrayList<Report_reasons> reasons;
    public Context context;
    public FeedPostView listener;

    public ReportReasonAdapter(Context context, ArrayList<Report_reasons> reasons, FeedPostView listener) {
        this.context = context;
        this.reasons = reasons;
        this.listener = listener;
    }

    @Override
    public ReportReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppHelpers.inflateView(parent, R.layout.single_report_abuse_item, parent, false);
        return new ReportReasonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReportReasonViewHolder holder, int position) {
        holder.radioButton.setText(reasons.get(position).getReason());
        // The checked state is derived from the stored index on every bind, so recycled rows never
        // keep another row's check.
        holder.radioButton.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public class ReportReasonViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioButton;
        public LinearLayout container;

        public ReportReasonViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radioOption);
            container = (LinearLayout) itemView.findViewById(R.id.mainLL);

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-binding all rows unchecks the old choice; for example, choosing row 2 and
                    // then row 4 leaves only row 4 checked after notifyDataSetChanged.
                    lastSelectedPosition = getAdapterPosition();
                    outerAdapter().listener.setReportReason(outerAdapter().reasons.get(getAdapterPosition()).getId());
                    notifyDataSetChanged();
                }
            });
        }

        final ReportReasonAdapter outerAdapter() {
            return ReportReasonAdapter.this;
        }
    }
}
