package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import us.zoom.videomeetings.R;

/**
 * View binding of layout zm_mm_reminders (as the view binding generator writes it).
 */
public final class ZmMmRemindersBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private ZmMmRemindersBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ZmMmRemindersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_reminders, parent, attachToParent);
        return new ZmMmRemindersBinding(root, root.findViewById(R.id.recyclerView));
    }
}
