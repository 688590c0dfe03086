package com.belrozo.videobox.view.mm.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.StickerItem;
import us.zoom.videomeetings.R;

/**
 * One cell per sticker, tagged with its StickerItem. Item ids are the sticker ids' hash codes, so a
 * cell can be found again by sticker id. Clicks, long presses and touches go to the listener.
 */
public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.Holder> {
    private final Context context;
    private final List<StickerItem> items = new ArrayList<>();
    private OnStickerListener listener;

    public StickerListAdapter(Context context) {
        this.context = context;
        setHasStableIds(true);
    }

    public void setOnStickerListener(OnStickerListener listener) {
        this.listener = listener;
    }

    public void submitList(List<StickerItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Rebinds the cell of the sticker with this id, if it is in the list. */
    public void refreshSticker(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (id != null && id.equals(items.get(i).getStickerId())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        String id = items.get(position).getStickerId();
        return id == null ? RecyclerView.NO_ID : id.hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        View view = holder.itemView;
        view.setTag(items.get(position));
        view.setBackgroundResource(R.drawable.zm_mm_private_sticker_bg);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onStickerClick(v);
        });
        view.setOnLongClickListener(v -> {
            if (listener != null) listener.onStickerLongPress(v);
            return true;
        });
        view.setOnTouchListener((v, event) -> {
            if (listener != null) listener.onStickerTouch(v, event);
            return false;
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnStickerListener {
        void onStickerLongPress(@NonNull View view);

        void onStickerTouch(@NonNull View view, @NonNull MotionEvent event);

        void onStickerClick(@NonNull View view);
    }
}
