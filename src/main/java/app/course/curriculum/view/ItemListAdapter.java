package app.course.curriculum.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * addItems appends to both lists; the update, insert, move and remove methods change only
 * displayItems, which backs getItemCount and getItem.
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<T> items = new ArrayList<>();
    private ArrayList<T> displayItems = new ArrayList<>();
    public String searchQuery;

    /**
     * Each missing entry goes in at its index in newItems, or at the end when that index is past
     * the shown list. A value repeated in newItems is
     * inserted once, because later copies are already contained.
     */
    private void addNewItems(List<T> newItems) {
        for (int i = 0, count = newItems.size(); i < count; i++) {
            T item = newItems.get(i);
            if (!displayItems.contains(item)) {
                insertItem(Math.min(i, displayItems.size()), item);
            }
        }
    }

    /**
     * Moves each entry to its index in newItems, or to the last position when that index is past
     * the shown list. Entries not found in displayItems are skipped.
     */
    private void reorderItems(List<T> newItems) {
        for (int i = newItems.size() - 1; i >= 0; i--) {
            T item = newItems.get(i);
            int oldPosition = displayItems.indexOf(item);
            int newPosition = Math.min(i, displayItems.size() - 1);

            if (oldPosition >= 0 && oldPosition != newPosition) {
                moveItem(oldPosition, newPosition);
            }
        }
    }

    private void removeMissingItems(List<T> newItems) {
        // Iterate backwards so removals don't shift the indices still to be visited
        for (int i = displayItems.size() - 1; i >= 0; i--) {
            if (!newItems.contains(displayItems.get(i))) {
                removeItem(i);
            }
        }
    }

    /**
     * The range starts at the old size. For example, 5 shown plus 3 new reports positions 5 to 7
     * as inserted.
     */
    public void addItems(ArrayList<T> newItems) {
        int initialSize = displayItems.size();
        items.addAll(newItems);
        displayItems.addAll(newItems);
        notifyItemRangeInserted(initialSize, newItems.size());
    }

    public void insertItem(int position, T item) {
        displayItems.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Will update the list with differences on old and new lists.
     */
    public void updateItems(List<T> newItems) {
        // Order matters: removing first leaves only wanted entries, so the inserts and moves that
        // follow can use indices of newItems.
        removeMissingItems(newItems);
        addNewItems(newItems);
        reorderItems(newItems);

        // Entries are matched with equals, so an entry kept in place may still hold changed data.
        // Every row is rebound for that reason.
        for (int i = 0; i < displayItems.size(); i++) {
            notifyItemChanged(i);
        }
    }

    public T getItem(int position) {
        return displayItems.get(position);
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public abstract void bindItemHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType);

    public final void search(String query) {
        // The query is stored before loadItems runs, so subclasses can read searchQuery during the
        // load.
        searchQuery = query;

        final List<T> items = loadItems(query);

        updateItems(items);
    }

    public abstract List<T> loadItems(String query);

    /**
     * newPosition is an index in the list after the removal, matching how notifyItemMoved reports
     * the move.
     */
    public void moveItem(int oldPosition, int newPosition) {
        T item = displayItems.remove(oldPosition);
        displayItems.add(newPosition, item);
        notifyItemMoved(oldPosition, newPosition);
    }

    /**
     * @return removed item
     */
    public T removeItem(int position) {
        T item = displayItems.remove(position);
        notifyItemRemoved(position);
        return item;
    }
}
