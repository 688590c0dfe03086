/*
 * Click handler for the stream title. For users who are not guests, it pops up a menu anchored to
 * HomeFragment's stream title, left-aligned, with one item per stream name, and HomeFragment
 * receives the chosen item. For guests the tap does nothing.
 */
package app.dashboard.screens;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Utils.SharedPreference;

import java.util.ArrayList;

public final class StreamPickerListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final ArrayList<StreamResponse> streams;

    @Override
    public final void onClick(View view) {
        if (!SharedPreference.getInstance().isGuest()) {
            PopupMenu menu = new PopupMenu(fragment.getActivity(), fragment.streamTitle, Gravity.LEFT);
            int streamCount = streams.size();
            for (int i = 0; i < streamCount; i++) {
                menu.getMenu().add(streams.get(i).getText_name());
            }
            // The fragment is the item listener, and items are added without IDs, so it can only
            // tell them apart by their title text.
            menu.setOnMenuItemClickListener(fragment);
            menu.show();
        }
    }

    public StreamPickerListener(HomeFragment fragment, ArrayList<StreamResponse> streams) {
        this.fragment = fragment;
        this.streams = streams;
    }
}
