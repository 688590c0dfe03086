/*
 * Lists Tags as text rows and passes a tap on a row to onTagClicked with that row's Tags object.
 * The second text view in each row is hidden on every bind, and both hook methods have empty
 * bodies, so a tap has no effect unless a subclass overrides onTagClicked.
 */
package app.feeds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.model.Tags;

import app.util.AppHelpers;

import java.util.ArrayList;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagViewHolder> {

    public Context context;
    private ArrayList<Tags> ListTitle = null;

    public TagListAdapter(ArrayList<Tags> list, Context context) {
        this.ListTitle = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        return ListTitle.size();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView listItemView;
        public TextView viewButton;

        public TagViewHolder(View view) {
            super(view);
            listItemView = (TextView) view.findViewById(R.id.listItem);
            viewButton = (TextView) view.findViewById(R.id.viewBtn);
        }
    }


    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppHelpers.inflateView(parent, R.layout.single_row_list_item, parent, false);
        return new TagViewHolder(v);
    }

    /**
     * Takes an action-mode flag, but the body is empty, so calling it changes nothing.
     */
    public void setEditMode(boolean isActionMode) {

    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, final int position) {

        final Tags tags = ListTitle.get(position);

        // Storing the Tags object on the view lets the click listener read whichever tag the row
        // was last bound to, even after recycling.
        holder.listItemView.setTag(tags);
        holder.viewButton.setTag(tags);
        holder.viewButton.setVisibility(View.GONE);
        holder.listItemView.setVisibility(View.VISIBLE);
        holder.listItemView.setText(tags.getText());
        holder.listItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagClicked((Tags) v.getTag());
            }
        });
    }

    /**
     * Receives the Tags object read back from the tapped view's tag.
     */
    public void onTagClicked(Tags tags) {

    }
}
