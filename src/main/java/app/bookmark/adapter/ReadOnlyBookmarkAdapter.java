/*
 * Shows bookmarks in the same row layout as the editable list, but with the delete icon hidden, so
 * a row tap that asks the host to seek is the only action. The host is a LiveVodClass if it is one
 * and is otherwise cast to LiveAwsActivity. The list is kept by reference and drives the count,
 * the binding and the click lookups.
 */
package app.bookmark.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;
import com.quarofen.app.customviews.exospeeddemo.LiveVodClass;
import com.quarofen.app.model.Bookmark;
import app.util.AppHelpers;

import java.util.List;

public class ReadOnlyBookmarkAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, so changes made elsewhere need a notify call before rows and
     * lookups match.
     */
    public List<Bookmark> bookmarks;
    public Activity activity;
    public int anchorPosition;

    public ReadOnlyBookmarkAdapter(Activity activity, List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        this.activity = activity;
    }

    public class ReadOnlyBookmarkViewHolder
            extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView timeView;
        public ImageView deleteIcon;

        public ReadOnlyBookmarkViewHolder(View view) {
            super(view);

            // The delete icon is still looked up because the shared row layout contains it; it is
            // only hidden here.
            deleteIcon = view.findViewById(R.id.del_iv);
            timeView = view.findViewById(R.id.feed_time_tv);
            titleView = view.findViewById(R.id.feed_tittle);

            // GONE also drops the icon's space from the row, and no listener is ever set on it.
            deleteIcon.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // LiveVodClass is tested first; any other host is cast to LiveAwsActivity, so
                    // the adapter works only inside those two activity types.
                    if (activity instanceof LiveVodClass)
                        ((LiveVodClass) activity).onSeek(bookmarks.get(getAdapterPosition()));
                    else
                        ((LiveAwsActivity) activity).onSeek(bookmarks.get(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {

        // Uses the same row layout for every view type.
        View view = AppHelpers.inflateView( parent, R.layout.bookmark_index_row, parent, false);

        return new ReadOnlyBookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because this adapter only creates ReadOnlyBookmarkViewHolder.
        ReadOnlyBookmarkViewHolder readOnlyBookmarkViewHolder = (ReadOnlyBookmarkViewHolder) holder;
        readOnlyBookmarkViewHolder.timeView.setText(bookmarks.get(position).getTime());
        readOnlyBookmarkViewHolder.titleView.setText(bookmarks.get(position).getInfo());
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

}
