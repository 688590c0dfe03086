package app.course.curriculum.view.feedback.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;
import com.quarofen.app.customviews.feedback.FeedbackActivity;
import com.quarofen.app.customviews.feedback.model.Answer;
import com.quarofen.app.customviews.feedback.model.QuestionList;

import java.util.ArrayList;

import app.practice.SingleStudyFragment;

/**
 * The feedback questions, each with its answer options. One option per question is selected;
 * every tap is handed to the host's answer list as "questionId,answerId" (with whether the option
 * was already selected, which takes it back).
 */
public class FeedbackQuestionAdapter extends RecyclerView.Adapter<FeedbackQuestionAdapter.QuestionHolder> {

    private final Activity activity;
    private final ArrayList<QuestionList> questions;

    public FeedbackQuestionAdapter(Activity activity, ArrayList<QuestionList> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new QuestionHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        QuestionList question = questions.get(position);
        holder.row.removeAllViews();
        TextView title = new TextView(activity);
        title.setText(question.getQuestion());
        holder.row.addView(title);
        if (question.getAnswer() == null) {
            return;
        }
        for (Answer answer : question.getAnswer()) {
            CheckBox option = new CheckBox(activity);
            option.setText(answer.getOption());
            option.setChecked(answer.isSelected());
            option.setOnClickListener(v -> {
                boolean wasSelected = answer.isSelected();
                for (Answer other : question.getAnswer()) {
                    other.setSelected(false);
                }
                answer.setSelected(!wasSelected);
                record(wasSelected, question.getId() + "," + answer.getId());
                notifyItemChanged(holder.getAdapterPosition());
            });
            holder.row.addView(option);
        }
    }

    private void record(boolean wasSelected, String reply) {
        if (activity instanceof FeedbackActivity) {
            ((FeedbackActivity) activity).updateSelectedAnswers(wasSelected, reply);
        } else if (activity instanceof LiveAwsActivity) {
            ((LiveAwsActivity) activity).updateAnswerList(wasSelected, reply);
        } else if (activity instanceof CourseActivity) {
            // the course home's feedback sheet
            SingleStudyFragment.updateSelectedAnswers(wasSelected, reply);
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;

        QuestionHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }
}
