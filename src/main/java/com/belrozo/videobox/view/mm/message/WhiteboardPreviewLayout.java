/*
 * Stacks one WhiteboardLinkView for each whiteboard file of a message in a vertical list. Existing
 * rows are reused, and rows are added or hidden to match the number of files. setMessageItem hides
 * the whole layout when the list is empty. Otherwise it calls updateChildren to fit the row count,
 * then binds each non-null file and registers itself as that row's listener. Clicks then pass on
 * to the listener given to setOnItemClickListener. onMeasure fixes the width to the display width
 * minus 110 dp.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.List;

import us.zoom.proguard.CollectionsUtils;
import us.zoom.proguard.DimensionUtils;
import us.zoom.videomeetings.R;

public class WhiteboardPreviewLayout extends LinearLayout implements WhiteboardItemListener {

    @Nullable
    private WhiteboardItemListener itemClickListener;

    public WhiteboardPreviewLayout(Context context) {
        super(context);
    }

    public WhiteboardPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteboardPreviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = 21)
    public WhiteboardPreviewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Makes every existing child visible, then hides surplus rows or appends missing ones, and
     * never removes any. Example: with 2 children and 5 files, 3 rows are created; the last new
     * row gets the outer background and the other two the inner one, and each gets a 1 dp top
     * margin because more than one row is added. With 5 children and 2 files, children 2 to 4 are
     * hidden.
     */
    private void updateChildren(List<MMZoomFile> list) {
        int size = list.size();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        if (size != childCount) {
            if (childCount > size) {
                while (size < childCount) {
                    getChildAt(size).setVisibility(GONE);
                    size++;
                }
                return;
            }
            for (int i = 0; i < size - childCount; i++) {
                WhiteboardLinkView whiteboardLinkView = new WhiteboardLinkView(getContext());
                whiteboardLinkView.findViewById(R.id.whiteboard_layout).setBackgroundResource(i == (size - childCount) - 1 ? R.drawable.ic_whiteboard_preview_background : R.drawable.ic_whiteboard_preview_background_inner);
                addView(whiteboardLinkView);
                if (size - childCount != 1) {
                    LayoutParams layoutParams = (LayoutParams) whiteboardLinkView.getLayoutParams();
                    layoutParams.topMargin = DimensionUtils.dip2px(getContext(), 1.0f);
                    whiteboardLinkView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(MMZoomFile file) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemLongClick(file);
        }
    }

    @Override
    public void onItemClick(MMZoomFile file) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(file);
        }
    }

    /**
     * Ignores the width spec from the parent and measures at exactly the display width minus 110
     * dp; on a 1080 px display at density 3, that gives 1080 − 330 = 750 px.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(DimensionUtils.getDisplayWidth(getContext()) - DimensionUtils.dip2px(getContext(), 110.0f), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void setMessageItem(MMMessageItem item) {
        setOrientation(VERTICAL);
        List<MMZoomFile> list = item.whiteboardFiles;
        if (CollectionsUtils.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(VISIBLE);
        updateChildren(list);
        // Index i always matches a child, because updateChildren left at least list.size()
        // children. A null file leaves its row visible, with whatever content it had before.
        for (int i = 0; i < list.size(); i++) {
            MMZoomFile file = list.get(i);
            if (file != null) {
                WhiteboardLinkView whiteboardLinkView = (WhiteboardLinkView) getChildAt(i);
                whiteboardLinkView.setWhiteBoardItemViewClick(this);
                whiteboardLinkView.setFile(file);
            }
        }
    }

    public void setOnItemClickListener(WhiteboardItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
