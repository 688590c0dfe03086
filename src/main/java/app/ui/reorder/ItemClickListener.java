/*
 * Receives the clicked row position and the list it belongs to.
 */
package app.ui.reorder;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

public interface ItemClickListener extends Serializable {
    void onItemClick(int i , RecyclerView recyclerView);
}
