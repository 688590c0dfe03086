package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the autoimageslider library's adapter (not served): pages built by the subclass
 * for SliderView; notifyDataSetChanged redraws the slider.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    SliderView slider;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    public void notifyDataSetChanged() {
        if (slider != null) {
            slider.showPage(slider.getCurrentPagePosition());
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
