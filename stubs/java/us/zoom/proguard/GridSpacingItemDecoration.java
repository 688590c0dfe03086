// Stand-in for the meeting SDK's internal grid spacing us.zoom.proguard.GridSpacingItemDecoration
// (SDK not available): gaps between the cells of a GridLayoutManager grid, optionally at the edges.
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int colorRes;
    private final float horizontalSpacing;
    private final float verticalSpacing;
    private final boolean includeEdge;

    private GridSpacingItemDecoration(Builder b) {
        colorRes = b.colorRes;
        horizontalSpacing = b.horizontalSpacing;
        verticalSpacing = b.verticalSpacing;
        includeEdge = b.includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        float h = horizontalSpacing;
        if (includeEdge) {
            outRect.left = (int) (h - column * h / spanCount);
            outRect.right = (int) ((column + 1) * h / spanCount);
            outRect.top = position < spanCount ? (int) verticalSpacing : 0;
            outRect.bottom = (int) verticalSpacing;
        } else {
            outRect.left = (int) (column * h / spanCount);
            outRect.right = (int) (h - (column + 1) * h / spanCount);
            outRect.top = position >= spanCount ? (int) verticalSpacing : 0;
        }
    }

    public static class Builder {
        private int colorRes;
        private float horizontalSpacing;
        private float verticalSpacing;
        private boolean includeEdge;

        public Builder(Context context) {
        }

        public Builder setColorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder setHorizontalSpacing(float spacing) {
            horizontalSpacing = spacing;
            return this;
        }

        public Builder setVerticalSpacing(float spacing) {
            verticalSpacing = spacing;
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(this);
        }
    }
}
