/*
 * Shows a list of bookmarks, each row with the bookmark's time and info text and a delete icon,
 * and forwards taps to the hosting activity. A row tap asks the host to seek to that bookmark and
 * a delete tap asks it to delete it. The host type is picked at click time: a LiveVodClass host
 * first, then playerType decides between LiveAwsActivity and JwPlayerActivity. The list is kept by
 * reference and read for the item count, for binding and for click lookups.
 */
package app.bookmark.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.courses.activity.JwPlayerActivity;
import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;
import com.quarofen.app.customviews.exospeeddemo.LiveVodClass;
import com.quarofen.app.model.Bookmark;
import app.util.AppHelpers;

import java.util.List;

public class BookmarkAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as the caller's list, not a copy, so the caller must notify the adapter after
     * changing it or counts and click lookups drift from what is shown.
     */
    public List<Bookmark> bookmarks;
    public Activity activity;
/**
 * Only compared with "P", and only when the host is not a LiveVodClass; every other value routes
 * clicks to a JwPlayerActivity cast.
 */
public String playerType;
    public int anchorPosition;

    public BookmarkAdapter(Activity activity, List<Bookmark> bookmarks,String playerType) {
        this.bookmarks = bookmarks;
        this.activity = activity;
        this.playerType = playerType;
    }

    public class BookmarkViewHolder
            extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView timeView;
        public ImageView deleteIcon;

        /**
         * Listeners are attached once per holder and read getAdapterPosition when tapped, so a
         * recycled holder acts on the item it currently shows, not the one it was created for.
         */
        public BookmarkViewHolder( View view) {
            super(view);

            deleteIcon = view.findViewById(R.id.del_iv);
            timeView = view.findViewById(R.id.feed_time_tv);
            titleView = view.findViewById(R.id.feed_tittle);

            // "P" means the host is a LiveAwsActivity, otherwise a JwPlayerActivity
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // LiveVodClass hosts the list with "P" too.
                    if (activity instanceof LiveVodClass)
                        ((LiveVodClass) activity).onDelete(bookmarks.get(getAdapterPosition()));
                    else if (playerType.equals("P"))
                        ((LiveAwsActivity) activity).onDelete(bookmarks.get(getAdapterPosition()));
                    else
                    ((JwPlayerActivity)activity).onDelete(bookmarks.get(getAdapterPosition()));
                }
            });

            // Uses the same three-way host choice as the delete icon, but calls onSeek with the
            // tapped bookmark.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (activity instanceof LiveVodClass)
                        ((LiveVodClass) activity).onSeek(bookmarks.get(getAdapterPosition()));
                    else if (playerType.equals("P"))
                        ((LiveAwsActivity) activity).onSeek(bookmarks.get(getAdapterPosition()));
                    else
                    ((JwPlayerActivity)activity).onSeek(bookmarks.get(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {

        // Every view type gets the same row layout, so viewType is not used.
        View view = AppHelpers.inflateView( parent, R.layout.bookmark_index_row, parent, false);

        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because onCreateViewHolder only ever returns BookmarkViewHolder.
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        bookmarkViewHolder.timeView.setText(bookmarks.get(position).getTime());
        bookmarkViewHolder.titleView.setText(bookmarks.get(position).getInfo());
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

}
