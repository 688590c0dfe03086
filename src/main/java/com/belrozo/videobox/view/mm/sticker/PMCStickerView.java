/*
 * Builds a tooltip-style bubble entirely in code: an arrow image next to a rounded bubble that
 * holds a bold title, a body text and optional extra views. The direction given at construction
 * sets the orientation and whether the arrow is added before or after the bubble, so the arrow
 * points up, down, left or right. The title and content go into the bubble only after the arrow
 * and bubble are placed, and views passed to addContentView follow them. After measuring, a caller
 * uses getImgArrowNeedSubSize and setArrowPosition to line the arrow up with an anchor.
 */
package com.belrozo.videobox.view.mm.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import us.zoom.proguard.DeviceUtils;
import us.zoom.proguard.DimensionUtils;
import us.zoom.videomeetings.R;

public class PMCStickerView extends LinearLayout {

    /**
     * Arrow image
     */
    @NonNull
    private final ImageView arrowImage;

    /**
     * Background of the bubble
     */
    @NonNull
    private final LinearLayout bubbleLayout;

    /**
     * Bubble content view
     */
    @NonNull
    private final TextView contentView;

    /**
     * Bubble title view
     */
    @NonNull
    private final TextView titleView;

    /**
     * Fixed at construction; the arrow drawable, the orientation, the child order and the bubble
     * margins all depend on it.
     */
    @NonNull
    private final StickerDirection direction;

    /**
     * PMCStickerView's constructor
     */
    public PMCStickerView(@NonNull Context context, @NonNull StickerDirection direction) {
        // All four child views are created before setupLayout, because setupLayout adds them to
        // this layout and to the bubble.
        super(context);
        arrowImage = new ImageView(context);
        bubbleLayout = new LinearLayout(context);
        titleView = new TextView(context);
        contentView = new TextView(context);

        this.direction = direction;

        setupLayout(context);
    }

    /**
     * according the position to set the arrow direction
     */
    private void setupArrow() {
        switch (direction) {
            case UP:
                arrowImage.setImageResource(R.drawable.zm_bubble_triangle_up);
                break;
            case DOWN:
                arrowImage.setImageResource(R.drawable.zm_bubble_triangle_down);
                break;
            case LEFT:
                arrowImage.setImageResource(R.drawable.zm_bubble_triangle_left);
                break;
            case RIGHT:
                arrowImage.setImageResource(R.drawable.zm_bubble_triangle_right);
                break;
            default:
                break;
        }
        // Wrap-content lets the arrow take the size of its drawable, and getImgArrowNeedSubSize
        // later reads that size once it has been measured.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowImage.setLayoutParams(layoutParams);
        addView(arrowImage);
    }

    private void setupLayout(@NonNull Context context) {
        // For UP and LEFT the arrow is added first, so it sits above or to the left of the bubble;
        // for DOWN and RIGHT it follows the bubble.
        switch (direction) {
            case UP:
                setOrientation(LinearLayout.VERTICAL);
                setupArrow();
                addBubble(context);
                break;
            case DOWN:
                setOrientation(LinearLayout.VERTICAL);
                addBubble(context);
                setupArrow();
                break;
            case LEFT:
                setOrientation(LinearLayout.HORIZONTAL);
                setupArrow();
                addBubble(context);
                break;
            case RIGHT:
                setOrientation(LinearLayout.HORIZONTAL);
                addBubble(context);
                setupArrow();
                break;
            default:
                break;
        }
        // Runs after addBubble, so the title and then the content are added to a bubble that is
        // already attached, in that order.
        setupTitle();
        setupContent(context);
    }

    /**
     * set up the title
     */
    private void setupTitle() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
        // Minimum and maximum widths from dimension resources bound the text, so a long title
        // wraps within the bubble.
        titleView.setMinWidth(getResources().getDimensionPixelSize(R.dimen.zm_pmc_bubble_min_width));
        titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.zm_pmc_bubble_max_width));
        titleView.setTextColor(getResources().getColor(R.color.zm_v2_alert_view_loading_bg));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        // Keeps the current typeface family and adds only bold.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        bubbleLayout.addView(titleView);
    }

    /**
     * set up the content
     */
    private void setupContent(Context context) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 8 dp top margin separates the content from the title, and the 24 dp bottom margin
        // leaves space before any view added through addContentView.
        layoutParams.topMargin = DimensionUtils.dip2px(context, 8.0f);
        layoutParams.bottomMargin = DimensionUtils.dip2px(context, 24.0f);
        contentView.setMinWidth(getResources().getDimensionPixelSize(R.dimen.zm_pmc_bubble_min_width));
        contentView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.zm_pmc_bubble_max_width));
        contentView.setTextColor(getResources().getColor(R.color.zm_v2_alert_view_loading_bg));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        bubbleLayout.addView(contentView, layoutParams);
    }

    /**
     * add the bubble
     */
    private void addBubble(Context context) {
        bubbleLayout.setBackgroundResource(R.drawable.zm_pmc_bubble_view_rounded_gray);
        bubbleLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams;
        // On tablets the bubble wraps its content; on other devices it fills the width, with 16 dp
        // side margins when the arrow is above or below it.
        if (DeviceUtils.isTablet(context)) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (direction == StickerDirection.UP || direction == StickerDirection.DOWN) {
            layoutParams.leftMargin = DimensionUtils.dip2px(context, 16.0f);
            layoutParams.rightMargin = DimensionUtils.dip2px(context, 16.0f);
        }
        int padding = DimensionUtils.dip2px(context, 16.0f);
        bubbleLayout.setPadding(padding, padding, padding, padding);
        addView(bubbleLayout, layoutParams);
    }

    /**
     * add bubble content
     */
    public void addContentView(@Nullable View view) {
        if (view != null) {
            // A view can have only one parent, and Android's addView throws if the child already
            // has one, so the view is detached from its current parent first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            bubbleLayout.addView(view);
        }
    }


    /**
     * get half of the arrow size along its direction
     */
    public int getImgArrowNeedSubSize() {
        // Uses the measured size, so it returns 0 before the first measure pass. Example: a
        // measured 20 px tall UP arrow gives 10.
        switch (direction) {
            case UP:
            case DOWN:
                return arrowImage.getMeasuredHeight() / 2;
            case LEFT:
            case RIGHT:
                return arrowImage.getMeasuredWidth() / 2;
            default:
                return 0;
        }
    }

    /**
     * set the arrow position
     */
    public void setArrowPosition(int offset) {
        // offset is where the arrow's centre should fall along the bubble edge. The margin is
        // reduced by half of the drawable's intrinsic width for UP and DOWN, or half its height
        // for LEFT and RIGHT. Example: offset 100 with a 24 px wide UP arrow gives a leftMargin of
        // 88.
        LayoutParams arrowLayoutParams = (LayoutParams) arrowImage.getLayoutParams();
        Drawable drawable;
        switch (direction) {
            case UP:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.zm_bubble_triangle_up);
                arrowLayoutParams.leftMargin = offset;
                if (drawable != null) {
                    arrowLayoutParams.leftMargin -= (drawable.getIntrinsicWidth() / 2);
                }
                break;
            case DOWN:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.zm_bubble_triangle_down);
                arrowLayoutParams.leftMargin = offset;
                if (drawable != null) {
                    arrowLayoutParams.leftMargin -= (drawable.getIntrinsicWidth() / 2);
                }
                break;
            case LEFT:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.zm_bubble_triangle_left);
                arrowLayoutParams.topMargin = offset;
                if (drawable != null) {
                    arrowLayoutParams.topMargin -= drawable.getIntrinsicHeight() / 2;
                }
                break;
            case RIGHT:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.zm_bubble_triangle_right);
                arrowLayoutParams.topMargin = offset;
                if (drawable != null) {
                    arrowLayoutParams.topMargin -= (drawable.getIntrinsicHeight() / 2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * set content by res id
     */
    public void setContent(@StringRes int contentResId) {
        contentView.setText(contentResId);
    }

    /**
     * set content
     */
    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    /**
     * set title by res id
     */
    public void setTitle(@StringRes int titleResId) {
        titleView.setText(titleResId);
    }

    /**
     * set title by content
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * the bubble position
     */
    public enum StickerDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT
    }
}
