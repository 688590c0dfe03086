package app.nordenix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.nordenix.activity.NordeNix;

import java.util.ArrayList;

import app.nordenix.affairs.NordeNixArticleFragment;

/**
 * The current-affair (or review-of-the-day) posts of one day; a post opens its article inside
 * NordeNix, as the vocab rows do.
 */
public class CurrentAffairAdapter extends RecyclerView.Adapter<CurrentAffairAdapter.AffairViewHolder> {

    public Activity activity;
    public ArrayList<PostResponse> posts;
    public String category;

    public CurrentAffairAdapter(Activity activity, ArrayList<PostResponse> posts, String category) {
        this.activity = activity;
        this.posts = posts;
        this.category = category;
    }

    @Override
    public AffairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AffairViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ibt_single_item_current_affair, parent, false));
    }

    @Override
    public void onBindViewHolder(AffairViewHolder holder, int position) {
        final PostResponse post = posts.get(position);
        holder.titleText.setText(post.getPost_headline());
        holder.dateText.setText(DateUtils.formatDateTime(activity, Long.parseLong(post.getCreation_time()), DateUtils.FORMAT_SHOW_DATE));
        if (!TextUtils.isEmpty(post.getDisplay_picture())) {
            holder.image.setVisibility(View.VISIBLE);
            Helper.setThumbnailImage(activity, post.getDisplay_picture(), activity.getResources().getDrawable(R.mipmap.landscape_placeholder), holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> ((NordeNix) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_study, NordeNixArticleFragment.newInstance(post))
                .addToBackStack(category)
                .commit());
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public class AffairViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, dateText;
        public ImageView image;

        public AffairViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.affairTitleTV);
            dateText = v.findViewById(R.id.affairDateTV);
            image = v.findViewById(R.id.affairImageIV);
        }
    }
}
