/*
 * Draws one numbered round badge per quiz question, marking the current question and colouring
 * answered ones by correctness. It reads one of two sources. One is a QuizModel whose question
 * bank is paired with the current position from a QuizFragment, refreshed at each bind. The other
 * is a plain list of questions whose current position is the public currentPosition field. Tapping
 * a badge passes its position to the hosting QuizActivity.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.courses.activity.QuizActivity;
import com.quarofen.app.model.Courses.quiz.Questions;
import com.quarofen.app.model.Courses.quiz.QuizModel;

import app.course.invoice.QuizFragment;
import app.util.AppHelpers;
import com.amulyakhare.textdrawable.TextDrawable;

import java.util.ArrayList;

public class QuizNavigationAdapter extends RecyclerView.Adapter<QuizNavigationAdapter.NavigationViewHolder> {

    public Context context;
    /**
     * Each constructor sets only one of quizModel and questions, and the binding and counting code
     * tests quizModel first.
     */
    public  QuizModel quizModel;
    public ArrayList<Questions> questions;
    public QuizFragment quizFragment;
    /**
     * Index treated as the current question. When a quizFragment is attached it is refreshed from
     * that fragment on every bind; otherwise it keeps whatever value was set from outside, 0 by
     * default.
     */
    public int currentPosition;

    public QuizNavigationAdapter(Activity context, QuizModel quizModel, Fragment quizFragment) {
        this.context = context;
        this.quizModel = quizModel;
        // Any other Fragment type leaves quizFragment null, so currentPosition is then never
        // updated from it.
        if (quizFragment instanceof QuizFragment) {
            this.quizFragment = (QuizFragment) quizFragment;
        }
    }

    public QuizNavigationAdapter(Activity context, ArrayList<Questions> questions) {
        this.context = context;
        this.questions = questions;
    }


    @Override
    public void onBindViewHolder(NavigationViewHolder holder, final int position) {

        if (quizFragment != null) {
            currentPosition =quizFragment.currentPosition;
        }

        // Numbered badges: plain, current question, correct answer, wrong answer.
        TextDrawable.IShapeBuilder builder=TextDrawable.builder()
                .beginConfig()
                .withBorder(4)
                .textColor(context.getResources().getColor(R.color.black))
                .endConfig();

        final TextDrawable plainBadge =builder.buildRound(String.valueOf(position+1),context.getResources().getColor(R.color.white));

        final TextDrawable currentBadge =TextDrawable.builder()
                .beginConfig()
                .withBorder(4)
                .textColor(context.getResources().getColor(R.color.darkestblue))
                .endConfig()
                .buildRound(String.valueOf(position+1),context.getResources().getColor(R.color.white));

        final TextDrawable correctBadge =TextDrawable.builder().buildRound(String.valueOf(position+1),context.getResources().getColor(R.color.green));
        final TextDrawable wrongBadge =TextDrawable.builder().buildRound(String.valueOf(position+1),context.getResources().getColor(R.color.ibt_red));

        // An unanswered current question gets the dark blue text badge, plus the blue outline
        // background in the QuizModel case; other unanswered questions get the plain black-text
        // badge. An answered question is green when user_answer equals answer and red otherwise.
        if(quizModel!=null)
        {
            if(!quizModel.getQuestion_bank().get(position).isAnswered()){
                if (position==currentPosition)
                {
                    holder.counterImage.setImageDrawable(currentBadge);
                    holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_outline_bg));
                }
                else{
                    holder.counterImage.setImageDrawable(plainBadge);
                    holder.itemView.setBackground(null);
                }

            }else{
                // user_answer is the receiver of equals, so it must be non-null for any question
                // marked answered.
                if(!quizModel.getQuestion_bank().get(position).getUser_answer().equals(quizModel.getQuestion_bank().get(position).getAnswer())){
                    holder.counterImage.setImageDrawable(wrongBadge);
                }else{
                    holder.counterImage.setImageDrawable(correctBadge);
                }
            }
        }else{
            if(!questions.get(position).isAnswered()){
                if (position==currentPosition)
                    holder.counterImage.setImageDrawable(currentBadge);
                else
                    holder.counterImage.setImageDrawable(plainBadge);
            }else{
                if(!questions.get(position).getUser_answer().equals(questions.get(position).getAnswer())){
                    holder.counterImage.setImageDrawable(wrongBadge);
                }else{
                    holder.counterImage.setImageDrawable(correctBadge);
                }
            }
        }

        // Passes the position captured at bind time, and context must be a QuizActivity or this
        // cast throws ClassCastException.
        holder.counterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((QuizActivity) context).IBTcounterCallbackListener(position);
            }
        });
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.quiz_navigation, parent, false);
        return new NavigationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        int count=0;
        // The count comes from the same source that binding reads, with the question bank taking
        // precedence.
        if(quizModel!=null)
            count= quizModel.getQuestion_bank().size();
        else
            count= questions.size();
        return count;
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder {

        public ImageView counterImage;
        public NavigationViewHolder(View itemView) {
            super(itemView);
            counterImage = (ImageView)itemView.findViewById(R.id.counterIV);
            // Marked non-recyclable, so RecyclerView does not return these holders to its pool for
            // reuse at other positions.
            setIsRecyclable(false);
        }
    }
}
