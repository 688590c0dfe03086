/*
 * Lists course reviews with author name, relative time, star rating and text, and lets each row's
 * edit button hand its review to CourseReviewsFragment. The edit button of every row carries its
 * Reviews object as a tag, and a single shared listener reads that tag back and calls
 * populateReviewInput on the fragment passed to the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;
import app.course.invoice.CourseReviewsFragment;

import com.quarofen.app.R;
import com.quarofen.app.model.Courses.Reviews;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {

    public ArrayList<Reviews> reviews;
    public Context context;
    public CourseReviewsFragment listener;

    public ReviewAdapter(Context context, ArrayList<Reviews> reviews,CourseReviewsFragment listener) {
        this.context = context;
        this.reviews = reviews;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {

        holder.nameView.setText(reviews.get(position).getName());
        // creation_time is parsed as epoch milliseconds and formatted relative to the current time
        // with the time of day shown; a non-numeric or null value throws here.
        holder.timeView.setText(DateUtils.getRelativeDateTimeString(context, Long.parseLong(reviews.get(position).getCreation_time()), 0L, 1L, DateUtils.FORMAT_SHOW_TIME));
        // The rating string is parsed as a float, so a non-numeric value throws
        // NumberFormatException.
        holder.ratingBar.setRating(Float.parseFloat(reviews.get(position).getRating()));
        holder.descriptionView.setText(reviews.get(position).getText());
        // The tag is what lets the one shared reviewClickListener know which review the tapped
        // button belongs to.
        holder.editButton.setTag(reviews.get(position));
        holder.editButton.setOnClickListener(reviewClickListener);

    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.single_row_review, parent, false);

        return new ReviewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /**
     * Finds the row's child views once per inflated row; single_row_review must define all five
     * ids or the matching field stays null.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView descriptionView;
        public RatingBar ratingBar;
        public ImageButton editButton;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTV);
            ratingBar = itemView.findViewById(R.id.ratingRB);
            descriptionView = itemView.findViewById(R.id.descriptionTV);
            timeView = itemView.findViewById(R.id.timeTV);
            editButton = itemView.findViewById(R.id.editReviewIBtn);

        }
    }

    /**
     * Casts the tag back to Reviews and passes it to the fragment, which fills its review input
     * from it.
     */
    public View.OnClickListener reviewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Reviews review = (Reviews) v.getTag();
            listener.populateReviewInput(review);
        }

    };
}
