/*
 * Shows stickers in a five-column grid and adds a press-and-hold preview popup on top of the
 * adapter's callbacks. A click from the adapter goes to the OnStickerClickListener. A long press
 * in portrait opens the popup and marks the cell as pressed. Touch events close the popup when the
 * finger lifts or leaves that cell. onStickerDownloaded refreshes the cell when a sticker file
 * arrives and shows the popup again if it is open for that sticker, and interception is turned off
 * while the popup is showing.
 */
package com.belrozo.videobox.view.mm.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.DimensionUtils;
import us.zoom.proguard.GridSpacingItemDecoration;
import us.zoom.proguard.StickerItem;
import us.zoom.proguard.StickerPreviewPopup;
import us.zoom.proguard.StringUtils2;
import us.zoom.videomeetings.R;

@SuppressLint("ClickableViewAccessibility")
public class PrivateStickerListView extends RecyclerView implements StickerListAdapter.OnStickerListener {
    private static final String TAG = "PrivateStickerListView";

    private StickerListAdapter stickerAdapter;
    private OnStickerClickListener clickListener;
    private StickerPreviewPopup pressHelper;

    /**
     * Field initializers run after the RecyclerView constructor returns and before initView, so
     * this is already 5 when initView builds the grid; changing it later does not affect the
     * existing layout manager.
     */
    private int spanCount = 5;// default

    public PrivateStickerListView(Context context) {
        super(context);
        initView();
    }

    public PrivateStickerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrivateStickerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        pressHelper = new StickerPreviewPopup(getContext());

        stickerAdapter = new StickerListAdapter(getContext());
        stickerAdapter.setOnStickerListener(this);
        setAdapter(stickerAdapter);
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        GridSpacingItemDecoration dividerItemDecoration = new GridSpacingItemDecoration.Builder(this.getContext())
                .setColorRes(R.color.zm_transparent)
                .setHorizontalSpacing(25.0f)
                .setVerticalSpacing(16.0f)
                .setIncludeEdge(false)
                .build();
        addItemDecoration(dividerItemDecoration);

    }

    private void refreshSticker(@Nullable String id) {
        if (stickerAdapter != null) {
            stickerAdapter.refreshSticker(id);
        }
    }

    @Override
    public void onStickerLongPress(@NonNull View view) {
        Context context = getContext();
        // The preview popup appears only in portrait; a long press in landscape does nothing.
        if (context == null || !DimensionUtils.isPortraitMode(context)) {
            return;
        }

        // Each cell's tag carries its StickerItem, and cells with any other tag are ignored.
        Object tag = view.getTag();
        if (tag instanceof StickerItem) {
            StickerItem sticker = (StickerItem) tag;
            if (pressHelper != null) {
                pressHelper.show(view, sticker.getStickerId());
                view.setBackgroundResource(R.drawable.zm_mm_private_sticker_press_bg);
            }
        }
    }

    @Override
    public void onStickerTouch(@NonNull View view, @NonNull MotionEvent event) {
        Object tag = view.getTag();
        if (!(tag instanceof StickerItem)) {
            return;
        }
        StickerItem item = (StickerItem) tag;
        // Only touches on the sticker the popup is currently showing count. An event other than UP
        // inside the cell's on-screen bounds keeps the popup open. An UP, or any other event
        // outside the bounds, closes it and restores the normal cell background.
        if (item.getStickerId() != null && pressHelper != null && item.getStickerId().equals(pressHelper.getStickerId())) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                Rect bounds = new Rect();
                view.getGlobalVisibleRect(bounds);
                if (bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                    return;
                }
            }
            pressHelper.dismiss();
            view.setBackgroundResource(R.drawable.zm_mm_private_sticker_bg);
        }
    }

    /**
     * after load sticker large/static pic, display it
     */
    public void onStickerDownloaded(@Nullable String fileId, int error) {
        // A nonzero error is ignored. The id is looked up first as a file id and then as a preview
        // id; if neither maps to a sticker, nothing is refreshed.
        if (error == 0) {
            ZMLog.i(TAG, "onStickerDownloaded id: %s", fileId);
            String displayedStickerId = StickerUtils.getStickerIdByFileId(fileId);
            if (StringUtils2.isEmptyOrNull(displayedStickerId)) {
                displayedStickerId = StickerUtils.getStickerIdByPreviewId(fileId);
            }
            if (StringUtils2.isEmptyOrNull(displayedStickerId)) {
                return;
            }

            refreshSticker(displayedStickerId);
            if (pressHelper != null && pressHelper.isShowing() &&
                    StringUtils2.isSameString(displayedStickerId, pressHelper.getStickerId())) {
                // The holder is looked up by the hash code of the sticker id, and the popup is
                // shown again on that cell so it uses the refreshed content; if no holder is
                // found, the popup is left as it is.
                ViewHolder holder = findViewHolderForItemId(displayedStickerId.hashCode());
                if (holder != null) {
                    pressHelper.show(holder.itemView, displayedStickerId);
                }
            }
        }
    }

    public void setStickers(@NonNull List<StickerItem> list) {
        if (stickerAdapter != null) {
            // The caller's items are copied into a new ArrayList before submission, so later
            // changes to the caller's list do not reach the adapter directly.
            ArrayList<StickerItem> newList = new ArrayList<>();
            newList.addAll(list);
            stickerAdapter.submitList(newList);
        }
    }

    @Override
    public void onStickerClick(@NonNull View view) {
        if (clickListener == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof StickerItem) {
            StickerItem sticker = (StickerItem) tag;
            clickListener.onStickerSelected(sticker);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While the popup is showing, returning false stops the list from taking over the gesture,
        // so move and up events keep reaching the pressed cell, and onStickerTouch needs them to
        // close the popup.
        if (pressHelper != null && pressHelper.isShowing()) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnStickerClickListener {
        void onStickerSelected(@NonNull StickerItem sticker);
    }
}
