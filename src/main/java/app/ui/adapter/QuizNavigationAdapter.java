/*
 * Shows one round numbered badge per quiz question, coloured by whether that question has been
 * answered, and reports badge taps to the hosting QuizActivity. Questions come either from a
 * QuizModel's question bank or from a plain list, depending on the constructor used; when
 * quizModel is set it takes precedence in both counting and binding. The context must be a
 * QuizActivity, because clicks cast it to that type.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.courses.activity.QuizActivity;
import com.quarofen.app.model.Courses.quiz.Questions;
import com.quarofen.app.model.Courses.quiz.QuizModel;

import java.util.ArrayList;

public class QuizNavigationAdapter extends RecyclerView.Adapter<QuizNavigationAdapter.QuizNavigationViewHolder> {

    public ArrayList<Questions> questions;
    public Context context;
    public QuizModel quizModel;

    /**
     * Leaves questions null, so counting and binding read from quizModel's question bank instead.
     */
    public QuizNavigationAdapter(Activity context, QuizModel quizModel) {
        this.context = context;
        this.quizModel = quizModel;
    }

    /**
     * Leaves quizModel null, so getItemCount and onBindViewHolder fall back to this list.
     */
    public QuizNavigationAdapter(Activity context, ArrayList<Questions> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getItemCount() {
        ArrayList<Questions> questioncount= (quizModel != null)?quizModel.getQuestion_bank():questions;
        return questioncount.size();
    }


    @Override
    public QuizNavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = AppHelpers.inflateView(parent, R.layout.quiz_navigation, parent, false);
        return  new QuizNavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuizNavigationViewHolder holder, final int position) {

        // Both badges carry the 1-based number, e.g. position 0 shows "1"; they differ only in
        // colour, and the answered flag below picks which one is shown.
        TextDrawable unanswered = TextDrawable.builder().buildRound(String.valueOf(position + 1), context.getResources().getColor(R.color.greayrefcode_dark));
        TextDrawable answered = TextDrawable.builder().buildRound(String.valueOf(position + 1), context.getResources().getColor(R.color.colorPrimary));

        boolean status= quizModel!= null?quizModel.getQuestion_bank().get(position).isAnswered():questions.get(position).isAnswered();
        if(status){
            holder.counterView.setImageDrawable(answered);
        }else{
            holder.counterView.setImageDrawable(unanswered);
        }

        // position is captured at bind time, so a tap reports the index the row had when last
        // bound; a context that is not a QuizActivity makes the cast throw ClassCastException.
        holder.counterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((QuizActivity)context).counterCallbackListener(position);
            }
        });

    }

    public class QuizNavigationViewHolder extends RecyclerView.ViewHolder {
        public ImageView counterView;
         public QuizNavigationViewHolder(View itemView) {
            super(itemView);
            counterView = itemView.findViewById(R.id.counterIV);
        }
    }
}
