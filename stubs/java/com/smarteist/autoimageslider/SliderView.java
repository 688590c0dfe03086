package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Stand-in for the autoimageslider library's SliderView (not served): shows one page of its
 * adapter at a time and, when auto cycling, moves to the next page every scroll time (direction
 * 0 back, 1 forward, 2 back and forth). Animations and indicator colours are kept, not drawn.
 */
public class SliderView extends FrameLayout {

    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private int position;
    private int direction = 1, step = 1;
    private int scrollSeconds = 2;
    private boolean autoCycle;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (!autoCycle || adapter == null || adapter.getCount() < 2) {
                return;
            }
            int next = position + step;
            if (next < 0 || next >= adapter.getCount()) {
                if (direction == 2) {
                    step = -step;
                    next = position + step;
                } else {
                    next = (next + adapter.getCount()) % adapter.getCount();
                }
            }
            showPage(next);
            handler.postDelayed(this, scrollSeconds * 1000L);
        }
    };
    public IndicatorAnimationType indicatorAnimation;
    public SliderAnimations transformAnimation;
    public int indicatorSelectedColor, indicatorUnselectedColor;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) sliderAdapter;
        adapter.slider = this;
        showPage(0);
    }

    public SliderViewAdapter<?> getSliderAdapter() {
        return adapter;
    }

    void showPage(int page) {
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            position = 0;
            return;
        }
        position = Math.min(page, adapter.getCount() - 1);
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView);
    }

    public int getCurrentPagePosition() {
        return position;
    }

    public void setCurrentPagePosition(int page) {
        showPage(page);
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    public void setAutoCycleDirection(int autoCycleDirection) {
        direction = autoCycleDirection;
        step = autoCycleDirection == 0 ? -1 : 1;
    }

    public void setIndicatorSelectedColor(int color) {
        indicatorSelectedColor = color;
    }

    public void setIndicatorUnselectedColor(int color) {
        indicatorUnselectedColor = color;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollSeconds = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollSeconds * 1000L);
    }

    public void stopAutoCycle() {
        handler.removeCallbacks(cycle);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoCycle();
        super.onDetachedFromWindow();
    }
}
