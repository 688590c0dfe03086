/*
 * Shows posts grouped by day as a list of sections, each a day heading over a nested list of that
 * day's posts. Section order is the map's key order: bind walks the key set, counting up to the
 * row position, and uses the key it reaches. When the host is a QuizFeedFragment, the nested list
 * gets a QuizAdapter. Every nested list also gets a scroll listener. It writes the visible, total
 * and first-visible counts into the host fragment, then uses the host's hasMore, currentPage,
 * pageOffset and loadThreshold fields to decide when to call loadFanWall.
 */
package app.nordenix.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;

import app.nordenix.affairs.QuizFeedFragment;
import app.nordenix.affairs.VocabFeedFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * AdapterName DayWiseFragmentAdapter
 * Desc used to show the news feed day wise
 */

public class DayWiseFragmentAdapter extends RecyclerView.Adapter<DayWiseFragmentAdapter.DayWiseFragmentViewHolder> {
    public Context context;
    /**
     * Keys are day groups in display order. Each value must hold at least one post, because the
     * heading is read from the first post's creation time.
     */
    public LinkedHashMap<String, ArrayList<PostResponse>> groups;
    public Fragment fragment;
    /**
     * Shared by the whole adapter and replaced by every holder constructor, so it holds the
     * manager of the most recently created holder.
     */
    public LinearLayoutManager layoutManager;

    /**
     * The adapter stores the caller's map reference itself, so changes the caller makes to that
     * map are what later binds read.
     */
    public DayWiseFragmentAdapter(Context context, LinkedHashMap<String, ArrayList<PostResponse>> groups,Fragment fragment) {
        this.context = context;
        this.groups = groups;
        this.fragment = fragment;
    }

    @Override
    public DayWiseFragmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the item root's layout parameters are not resolved
        // against the RecyclerView.
        return new DayWiseFragmentViewHolder(LayoutInflater.from(context).inflate(R.layout.daily_quiz_day_wise_single_item, null));
    }

    @Override
    public void onBindViewHolder(DayWiseFragmentViewHolder dayWiseFragmentViewHolder, int i) {
        dayWiseFragmentViewHolder.bind(i, groups);
    }

    @Override
    public int getItemCount() {
        // One row per day key, not per post.
        return groups.size();
    }

    public class DayWiseFragmentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public RecyclerView quizList;

        public DayWiseFragmentViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.quiz_day_tv);
            quizList = view.findViewById(R.id.quizRV);
            // A RecyclerView needs a layout manager before it can show children, so each nested
            // list gets its own vertical one.
            layoutManager=new LinearLayoutManager(context);
            quizList.setLayoutManager(layoutManager);
        }

        /**
         * Reaches the key at index position by walking the key set from the start, so the work
         * grows with the number of days. Example: keys [d1, d2, d3] with position 2 match d3 after
         * i has been incremented twice.
         */
        public void bind(int position, LinkedHashMap<String, ArrayList<PostResponse>> groups) {
            int i = 0;
            for (String key : groups.keySet()) {
                if (i == position) {
                    ArrayList<PostResponse> items = groups.get(key);
                    Calendar calendar = Calendar.getInstance();
                    int postItemDate = calendar.get(Calendar.DAY_OF_MONTH);
                    // creation_time is parsed as epoch milliseconds. A non-numeric value throws
                    // NumberFormatException, and an empty day list throws on get(0). Days other
                    // than today get day-resolution text relative to the current time.
                    if (DateUtils.isToday(Long.parseLong(groups.get(key).get(0).getCreation_time())))
                        tv_title.setText("Today");
                    else
                        tv_title.setText(DateUtils.getRelativeTimeSpanString(Long.parseLong(groups.get(key).get(0).getCreation_time()), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS));

                    // The host fragment's type picks the nested adapter, and QuizAdapter receives
                    // only this day's posts.
                    if(fragment instanceof QuizFeedFragment){
                        QuizAdapter quizAdapter = new QuizAdapter(context, items);
                        quizList.setAdapter(quizAdapter);
                    }else if(fragment instanceof VocabFeedFragment){
                        // vocab items get no adapter here
                    }

                }
                i++;
            }
            // Clearing first keeps a reused holder from gaining one more listener on every bind.
            quizList.clearOnScrollListeners();
            quizList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount;
                    int totalItemCount;
                    // The listener reads and writes the host's paging fields directly, so the
                    // fragment and every nested list share one set of counters.
                    QuizFeedFragment feedFragment = (QuizFeedFragment) fragment;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // getChildCount counts the child views laid out now and getItemCount counts
                    // the adapter's items, so their difference is the number of items off screen.
                    visibleItemCount = layoutManager.getChildCount();
                    feedFragment.visibleItemCount = visibleItemCount;
                    totalItemCount = layoutManager.getItemCount();
                    feedFragment.totalItemCount = totalItemCount;

                    feedFragment.firstVisibleItem = layoutManager.findFirstVisibleItemPosition();


                    // A true hasMore is cleared first, so the end check below runs on every scroll
                    // past the first item. Example: with 10 items, 4 visible, firstVisibleItem 4 and
                    // loadThreshold 2, 10 - 4 = 6 <= 6 loads. loadFanWall runs only while
                    // pageOffset is 0, which is set to 1 right after.
                    if (feedFragment.totalItemCount > 1) {
                        if (feedFragment.hasMore) {
                            feedFragment.hasMore = false;
                            // currentPage takes the item count seen at this scroll, not a page
                            // number.
                            feedFragment.currentPage = totalItemCount;
                        }
                        if (!feedFragment.hasMore && feedFragment.totalItemCount - visibleItemCount <= (feedFragment.firstVisibleItem + feedFragment.loadThreshold)) {
                            if (feedFragment.pageOffset == 0) {
                                feedFragment.loadFanWall(false);
                                feedFragment.pageOffset = 1;
                            }
                            feedFragment.hasMore = true;
                        }

                    }
                }
            });
        }
    }

}
