/*
 * Shows posts grouped by day, each row a day heading over a nested list whose adapter is chosen by
 * the category passed at construction. bind walks the map's keys to reach the one at the row's
 * position and titles the row from that day's first post. It then calls setupAdapter, which
 * attaches a CurrentAffairAdapter or a PostBookmarkAdapter holding that day's posts.
 */
package app.nordenix.adapter;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * AdapterName DayWiseQuizAdapter
 * Desc used to show the news feed day wise
 */

public class DayWiseQuizAdapter extends RecyclerView.Adapter<DayWiseQuizAdapter.DayWiseQuizViewHolder> {
    public Activity activity;
    /**
     * This empty map is always replaced by the constructor's argument.
     */
    public LinkedHashMap<String, ArrayList<PostResponse>> groups = new LinkedHashMap<>();
    /**
     * Picks the nested adapter type, matched by exact string in setupAdapter.
     */
    public String category;

    public DayWiseQuizAdapter(Activity activity, LinkedHashMap<String, ArrayList<PostResponse>> groups,String category) {
        this.activity = activity;
        this.groups = groups;
        this.category=category;
    }

    @Override
    public DayWiseQuizViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent means the item root's layout parameters are not resolved against the
        // RecyclerView.
        return new DayWiseQuizViewHolder(LayoutInflater.from(activity).inflate(R.layout.daily_quiz_day_wise_single_item, null));
    }

    @Override
    public void onBindViewHolder(DayWiseQuizViewHolder dayWiseFragmentViewHolder, int i) {
        dayWiseFragmentViewHolder.bind(i, groups);
    }

    @Override
    public int getItemCount() {
        // One row per day key, not per post.
        return groups.size();
    }

    public class DayWiseQuizViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public RecyclerView quizList;

        public DayWiseQuizViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.quiz_day_tv);
            quizList=view.findViewById(R.id.quizRV);
            // Each nested list gets its own vertical layout manager, which it needs before it can
            // show items.
            quizList.setLayoutManager(new LinearLayoutManager(activity));
        }

        /**
         * Finds the key at index position by counting through the key set. Example: with keys [d1,
         * d2] and position 1, the second pass matches d2. Each post's creation_time must parse as
         * epoch milliseconds.
         */
        public void bind(int position, LinkedHashMap<String, ArrayList<PostResponse>> groups) {
            int i = 0;
            for (String key : groups.keySet()) {
                if (i == position) {
                    ArrayList<PostResponse> items = groups.get(key);
                    Calendar calendar = Calendar.getInstance();
                    int postItemDate = calendar.get(Calendar.DAY_OF_MONTH);
                    // If the first post was created on today's calendar date, "Today" is shown.
                    // Otherwise the day-resolution span text is shown, e.g. "Yesterday" or
                    // "3 days ago".
                    if (DateUtils.isToday(Long.parseLong(groups.get(key).get(0).getCreation_time())))
                        tv_title.setText("Today");
                    else
                        tv_title.setText(DateUtils.getRelativeTimeSpanString(Long.parseLong(groups.get(key).get(0).getCreation_time()), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS));
                    // Runs only for the matching key, so each bind attaches at most one adapter.
                    setupAdapter(items,quizList);
                }
                i++;
            }
        }
    }
    /**
     * "review_of_day" and "current_affair" both get a CurrentAffairAdapter, which also receives
     * the category. "vocab" and "user_post_type_article" both get a PostBookmarkAdapter.
     */
    private void setupAdapter(ArrayList<PostResponse> items, RecyclerView quizRecyclerView) {
        RecyclerView.Adapter adapter = null;
        // A switch on a null String throws NullPointerException, so category must be set.
        switch (category) {
            case "review_of_day":
            case "current_affair":
                adapter = new CurrentAffairAdapter(activity,items,category);
                break;
            case "vocab":
            case "user_post_type_article":
                adapter = new PostBookmarkAdapter(items, activity);
                break;
                // Any other category returns before setAdapter, so the nested list keeps whatever
                // adapter it already had, or none.
                default:
                    return;
        }
        quizRecyclerView.setAdapter(adapter);
    }
}
