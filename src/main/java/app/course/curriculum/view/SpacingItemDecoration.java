/*
 * Adds spacing around RecyclerView items so that neighbors share one gap instead of two. Each item
 * gets spacing on its left and top edges. The far edge gets spacing only on the last item, or on
 * the last column and last row in a grid. The layout mode is given or detected from the layout
 * manager the first time offsets are needed.
 */
package app.course.curriculum.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int MODE_HORIZONTAL = 0;
    public static final int MODE_VERTICAL = 1;
    public static final int MODE_GRID = 2;

    private final int spacing;

    private int displayMode;

    public SpacingItemDecoration(int spacing) {
        // A mode of -1 means detect it from the layout manager on first use.
        this(spacing, -1);
    }

    public SpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();
        applyOffsets(outRect, parent.getLayoutManager(), itemPosition, itemCount);
    }

    private int detectDisplayMode(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return MODE_GRID;
        } else if (layoutManager.canScrollHorizontally()) {
            return MODE_HORIZONTAL;
        } else {
            return MODE_VERTICAL;
        }
    }

    private void applyOffsets(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
        // The detected mode is stored, so a later change of layout manager is not picked up.
        if (displayMode == -1) {
            displayMode = detectDisplayMode(layoutManager);
        }

        switch (displayMode) {
            case MODE_HORIZONTAL:
                outRect.left = spacing;
                // With 3 items and spacing 8, each item gets 8 on the left, and only position 2
                // also gets 8 on the right.
                outRect.right = position == itemCount - 1 ? spacing : 0;
                outRect.top = spacing;
                outRect.bottom = spacing;
                break;
            case MODE_VERTICAL:
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = position == itemCount - 1 ? spacing : 0;
                break;
            case MODE_GRID:
                // An explicit grid mode with a non-grid layout manager leaves outRect unchanged.
                if (!(layoutManager instanceof GridLayoutManager)) {
                    return;
                }
                final int lineCount = ((GridLayoutManager) layoutManager).getSpanCount();
                // Rounds up: 7 items in 3 spans gives (7+2)/3 = 3 rows.
                final int rowCount = (itemCount + lineCount - 1) / lineCount;

                outRect.left = spacing;
                // With 3 spans, position 5 has 5 % 3 = 2, the last column, so it gets right
                // spacing. Its row is 5 / 3 = 1, not the last of 3, so its bottom is 0. Position 6
                // lands in row 2 and gets bottom spacing.
                outRect.right = position % lineCount == lineCount - 1 ? spacing : 0;
                outRect.top = spacing;
                outRect.bottom = position / lineCount == rowCount - 1 ? spacing : 0;
        }
    }
}
