/*
 * Adapts ItemTouchHelper callbacks to an ItemTouchAdapter: moves go to onItemMove, the start of a
 * drag goes to onItemSelected and its end goes to onItemClear. Swiping and long-press dragging are
 * both disabled, so a drag starts only when code requests it explicitly.
 */
package app.ui.reorder;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemTouchAdapter mAdapter;

    public ItemTouchCallback(ItemTouchAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Only ImageListAdapter rows are passed on, since the adapter methods take that holder
        // type.
        if (viewHolder instanceof ImageListAdapter.ImageViewHolder) {
            this.mAdapter.onItemClear((ImageListAdapter.ImageViewHolder) viewHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag in every direction, no swipe
        return ItemTouchHelper.Callback.makeMovementFlags(63, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the row
        // at its new position.
        this.mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 is ItemTouchHelper.ACTION_STATE_IDLE, in which the holder may be null; the end of a
        // drag is handled in clearView instead.
        if (actionState != 0 && (viewHolder instanceof ImageListAdapter.ImageViewHolder)) {
            this.mAdapter.onItemSelected((ImageListAdapter.ImageViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface ItemTouchAdapter {
        void onItemClear(ImageListAdapter.ImageViewHolder viewHolder);

        void onItemMove(int fromPosition, int toPosition);

        void onItemSelected(ImageListAdapter.ImageViewHolder viewHolder);
    }
}
