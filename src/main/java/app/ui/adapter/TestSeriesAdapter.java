package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.customviews.QuizWebView;
import com.quarofen.app.model.Courses.quiz.ResultTestSeries;

import java.util.ArrayList;

/**
 * My Scorecard: one row per test the user has given (name, marks out of the total, right and
 * wrong answers, when). A row opens that test's result (QuizWebView, as the test lists open an
 * attempted test).
 */
public class TestSeriesAdapter extends RecyclerView.Adapter<TestSeriesAdapter.ResultHolder> {
    private final Activity activity;
    private final ArrayList<ResultTestSeries> results;

    public TestSeriesAdapter(Activity activity, ArrayList<ResultTestSeries> results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(activity).inflate(R.layout.single_row_scorecard, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultHolder holder, int position) {
        final ResultTestSeries result = results.get(position);
        holder.nameTV.setText(result.getTest_series_name());
        holder.marksTV.setText(activity.getString(R.string.scorecard_marks, result.getMarks(), result.getTotal_marks()));
        holder.countsTV.setText(activity.getString(R.string.scorecard_counts, result.getCorrect_count(), result.getIncorrect_count()));
        holder.dateTV.setText(result.getCreation_time());
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, QuizWebView.class)
                .putExtra("quiz_status", result.getTest_series_id())
                .putExtra("status", false)));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ResultHolder extends RecyclerView.ViewHolder {
        final TextView nameTV;
        final TextView marksTV;
        final TextView countsTV;
        final TextView dateTV;

        ResultHolder(View view) {
            super(view);
            nameTV = view.findViewById(R.id.scoreTestNameTV);
            marksTV = view.findViewById(R.id.scoreMarksTV);
            countsTV = view.findViewById(R.id.scoreCountsTV);
            dateTV = view.findViewById(R.id.scoreDateTV);
        }
    }
}
