/*
 * Callback the image list calls to begin dragging a given row.
 */
package app.ui.reorder;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
