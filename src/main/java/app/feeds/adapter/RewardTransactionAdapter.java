/*
 * Shows a list of reward transactions, each row displaying the transaction's area, its reward and
 * how long ago it was created. There is one row type, and onBindViewHolder casts the base holder
 * to the concrete one before binding.
 */
package app.feeds.adapter;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.model.RewardTransaction;

import java.util.ArrayList;

public class RewardTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<RewardTransaction> transactions;

    public RewardTransactionAdapter(ArrayList<RewardTransaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppHelpers.inflateView(parent, R.layout.single_row_rewardtransaction_item, parent, false);
        return new RewardTransactionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder has a single return path that creates a
        // RewardTransactionViewHolder.
        RewardTransactionViewHolder viewHolder = (RewardTransactionViewHolder) holder;
        viewHolder.bind(transactions.get(position));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }


    public class RewardTransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionText, pointsText, timeText;

        public RewardTransactionViewHolder(View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.descriptionTV);
            pointsText = itemView.findViewById(R.id.pointsTV);
            timeText = itemView.findViewById(R.id.timeTV);
        }

        public void bind(RewardTransaction transaction) {
            descriptionText.setText(transaction.getArea());
            // creation_time must be a numeric epoch-millisecond string because Long.parseLong
            // parses it; the span is relative to now, and "0 minutes ago" is shown as "Just Now".
            timeText.setText(DateUtils.getRelativeTimeSpanString(Long.parseLong(transaction.getCreation_time())).equals("0 minutes ago") ? "Just Now" : DateUtils.getRelativeTimeSpanString(Long.parseLong(transaction.getCreation_time())));
            pointsText.setText(transaction.getReward());
        }
    }
}
