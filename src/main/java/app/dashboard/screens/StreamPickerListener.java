package app.dashboard.screens;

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
        HomeFragment fragment = this.fragment;
        ArrayList<StreamResponse> streams2 = this.streams;
        // Guests get no picker; for them the click does nothing.
        if (!SharedPreference.getInstance().isGuest()) {
            PopupMenu menu = new PopupMenu(fragment.getActivity(), fragment.streamTitle, 3);
            // Stream names are added in the same order as streams, one label per stream. An empty
            // list adds no labels.
            int s = streams2.size();
            for (int i = 0; i < s; i++) {
                menu.getMenu().add(streams2.get(i).getText_name());
            }
            menu.setOnMenuItemClickListener(fragment);
            menu.show();
        }
    }

    public StreamPickerListener(HomeFragment fragment2, ArrayList<StreamResponse> streams2) {
        this.fragment = fragment2;
        this.streams = streams2;
    }
}
