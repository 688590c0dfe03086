/*
 * Binds a list of Course objects to RecyclerView rows showing title, price, learner count, rating
 * and cover image, and opens CourseActivity for the tapped course. The courseType string given at
 * construction decides the view type, and onCreateViewHolder uses that type to pick a vertical or
 * horizontal row layout. Each bound row stores its Course as the tag of its root layout, so one
 * shared click listener can read back which course was tapped and put it in the Intent.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.Course;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Course> courses;

    /**
     * Fixed for the adapter's lifetime, so every row gets the same view type.
     */
    public String courseType;
    public Context context;

    public CourseAdapter(Context context, ArrayList<Course> courses,String courseType) {
        this.context = context;
        this.courses = courses;
        this.courseType = courseType;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }


    /**
     * The result depends only on courseType, never on position: "course_categry" gives 1, "My
     * Courses" or "seeall_course_list" give 2, and any other label gives 0. A null courseType
     * throws NullPointerException on the first equals call.
     */
    @Override
    public int getItemViewType(int position) {
        if(courseType.equals("course_categry")){
            return 1;
        }else if(courseType.equals("My Courses")  || courseType.equals("seeall_course_list")  ){
            return 2;
        }else{
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        CourseViewHolder holder = (CourseViewHolder) vh;

        holder.nameView.setText(courses.get(position).getTitle());
        // MRP is compared as a string, so only exactly "0" shows "Free"; a value like "0.00" goes
        // through the priced branches.
        if(!courses.get(position).getMrp().equals("0")){
            // A non-empty token on the logged-in user selects the for_dams price, otherwise the
            // non_dams price is used; apart from that choice the two branches behave the same.
            if(!TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getDams_tokken())){
                // When the applicable price differs from MRP, the text is the currency string, MRP
                // and price. For example MRP "999" and price "799" give the sign followed by " 999
                // 799", and the span from 2 to 5 strikes out "999". The fixed start of 2 holds
                // only when the currency string is one character long.
                if(!courses.get(position).getFor_dams().equals(courses.get(position).getMrp())){
                    StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
                    // BufferType.SPANNABLE makes getText return a Spannable, which the following
                    // cast needs; a plain setText would make that cast fail.
                    holder.priceView.setText(context.getResources().getString(R.string.rs)+" "+courses.get(position).getMrp()+" "+courses.get(position).getFor_dams(), TextView.BufferType.SPANNABLE);
                    Spannable Span = (Spannable) holder.priceView.getText();
                    // strike through the MRP, which follows the currency sign and a space
                    Span.setSpan(STRIKE_THROUGH_SPAN, 2, (new String(courses.get(position).getMrp()).length()+2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }else{
                    holder.priceView.setText(context.getResources().getString(R.string.rs)+" "+courses.get(position).getMrp());
                }

            }else{
                // Same layout as the token branch, but the struck MRP is followed by the non_dams
                // price.
                if(!courses.get(position).getNon_dams().equals(courses.get(position).getMrp())){
                    StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
                    holder.priceView.setText(context.getResources().getString(R.string.rs)+" "+courses.get(position).getMrp()+" "+courses.get(position).getNon_dams(), TextView.BufferType.SPANNABLE);
                    Spannable Span = (Spannable) holder.priceView.getText();
                    // strike through the MRP, which follows the currency sign and a space
                    Span.setSpan(STRIKE_THROUGH_SPAN, 2, (new String(courses.get(position).getMrp()).length()+2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }else{
                    holder.priceView.setText(context.getResources().getString(R.string.rs)+" "+courses.get(position).getMrp());
                }

            }


        }else{
            holder.priceView.setText("Free");
        }


        // Only exactly "1" takes the singular, e.g. "1 Learner" but "0 Learners" and "12
        // Learners".
        holder.learnerView.setText(courses.get(position).getLearner()+(courses.get(position).getLearner().equals("1")?" Learner":" Learners"));
        holder.ratingView.setText(courses.get(position).getRating());

        // The rating text is parsed as a float for the bar, so a non-numeric or null rating throws
        // here.
        holder.ratingBar.setRating(Float.parseFloat(courses.get(position).getRating()));
        Glide.with(context).load(courses.get(position).getCover_image()).into(holder.coverView);

        // The shared courseClickListener has no position of its own, so this tag is how it learns
        // which Course was tapped.
        holder.parentLayout.setTag(courses.get(position));
        holder.parentLayout.setOnClickListener(courseClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        // View type 1 inflates the vertical row layout and 2 the horizontal one; both are bound by
        // the same CourseViewHolder.
        if (viewType == 1) {
            view = AppHelpers.inflateView(parent, R.layout.single_row_course_ver, parent, false);
            vh = new CourseViewHolder(view);
        }else if (viewType == 2) {
            view = AppHelpers.inflateView(parent, R.layout.single_row_course_hor, parent, false);
            vh = new CourseViewHolder(view);
        }
        return vh;




    }



    /**
     * Shared by all rows; takes the Course from the clicked view's tag and starts CourseActivity
     * with it under the "Courses" extra, together with a fixed "frag_type" string.
     */
    public View.OnClickListener courseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Course course = (Course) v.getTag();
            Intent inAll =  new Intent(context,CourseActivity.class);
            inAll.putExtra("frag_type", "singemadeeasy-appsquadz/vod_live_chat/l_course");
            inAll.putExtra("Courses", course);
            context.startActivity(inAll);
        }
    };



    /**
     * Looks up the row's child views once per inflated row so binding does not repeat
     * findViewById; both row layouts need all these ids, since a missing id leaves its field null.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView learnerView;
        public TextView ratingView;
        public ImageView coverView;
        public RatingBar ratingBar;
        public LinearLayout parentLayout;

        public CourseViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTV);
            priceView = itemView.findViewById(R.id.priceTV);
            learnerView = itemView.findViewById(R.id.learnerTV);
            ratingView = itemView.findViewById(R.id.ratingTV);
            ratingBar = itemView.findViewById(R.id.ratingRB);
            coverView = itemView.findViewById(R.id.imageIV);
            parentLayout = itemView.findViewById(R.id.parentLL);
        }
    }


}
