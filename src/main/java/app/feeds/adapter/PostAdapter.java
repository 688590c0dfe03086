/*
 * Shows a post composer header followed by a list of posts, each with HTML-rendered text, a
 * thumbnail and an answer count, and routes taps to post or discard actions or to the post's
 * comment screen. Positions are shifted by one: position 0 is the header and position p of 1 or
 * more shows posts.get(p - 1), so getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder all rely on that offset. Both header buttons share clickListener, which acts on
 * the host activity.
 */
package app.feeds.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;

import app.util.AppHelpers;

import java.util.ArrayList;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<PostResponse> posts;
    public Activity activity;

    public PostAdapter(Activity activity, ArrayList<PostResponse> posts) {
        this.posts = posts;
        this.activity = activity;
    }

    // one header row followed by the posts
    @Override
    public int getItemCount() {
        return posts.size() + 1;
    }

    /**
     * Holds the header row: the draft text read from shared preferences plus the post and discard
     * buttons.
     */
    public class PostHeaderViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView postText;

        public Button discardButton;
        public Button postButton;

        public PostHeaderViewHolder(View itemView) {
            super(itemView);
            postText = itemView.findViewById(R.id.postTextTV);
            discardButton = itemView.findViewById(R.id.discardBtn);
            postButton = itemView.findViewById(R.id.postBtn);

            this.rootView = itemView;
        }
    }

    public class PostItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        /**
         * Field initializers run after super(itemView) returns, so itemView is already set when
         * these lookups execute.
         */
        public ImageView thumbnailView = (ImageView) itemView.findViewById(R.id.ibt_single_vd_iv);
        public TextView titleView = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_title);
        public TextView dayView = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_day);
        public TextView likesView = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_likes);
        public RelativeLayout seriesLayout = (RelativeLayout) itemView.findViewById(R.id.ibt_single_test_series_RL);

        public PostItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            likesView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the header and 1 every post row; onCreateViewHolder chooses the layout by
        // these same numbers.
        if (position == 0) return 0;
        else return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        if (getItemViewType(position) == 0) {
            PostHeaderViewHolder headerHolder = (PostHeaderViewHolder) holder;

            // The header text comes from the "text" key in SharedPreference, not from the posts
            // list.
            String text = SharedPreference.getInstance().getString("text");
            headerHolder.postText.setText(text);

            headerHolder.postButton.setOnClickListener(clickListener);
            headerHolder.discardButton.setOnClickListener(clickListener);
        } else {
            PostItemViewHolder itemHolder = (PostItemViewHolder) holder;

            // Example: with 3 posts the adapter has 4 positions, and position 2 binds
            // posts.get(1). Null or empty post text gives an empty title; anything else is parsed
            // as HTML.
            itemHolder.titleView.setText(!TextUtils.isEmpty(posts.get(position - 1).getPost_data().getText()) ? Html.fromHtml(posts.get(position - 1).getPost_data().getText()) : "");

            // Counts "0" and "1" take the singular word and any other string the plural, giving
            // for example "1 Answer" and "5 Answers".
            itemHolder.likesView.setText(posts.get(position - 1).getComments().equals("0") || posts.get(position - 1).getComments().equals("1") ? String.format("%s %s", posts.get(position - 1).getComments(), "Answer") : String.format("%s %s", posts.get(position - 1).getComments(), "Answers"));

            Helper.setThumbnailImage(itemHolder.thumbnailView.getContext(), posts.get(position - 1).getDisplay_picture(), itemHolder.thumbnailView.getContext().getResources().getDrawable(R.mipmap.thumbnail_placeholder), itemHolder.thumbnailView);

            itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the whole PostResponse and the "comment" argument to Helper, which
                    // starts the post screen.
                    Helper.GoToPostActivity(activity, posts.get(position - 1), "comment");
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view = AppHelpers.inflateView(parent, R.layout.fragment_suggested_post_adapter, parent, false);
            return new PostHeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = AppHelpers.inflateView(parent, R.layout.ibt_single_item_test_series1, parent, false);
            return new PostItemViewHolder(view);
        }

        return null;
    }

    /**
     * Dispatched by view id for both header buttons: posting sets RESULT_OK and finishes the host
     * activity so its caller receives that result, while discarding shows Helper's discard dialog.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.postBtn:
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;

                case R.id.discardBtn:
                    Helper.showDiscardDialog(activity);
                    break;
            }
        }
    };
}
