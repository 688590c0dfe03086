/*
 * Click handler for a current-affairs row. It opens HomeFragment's video dialog with the item's
 * video title and link, but only when the link looks usable.
 */
package app.dashboard.screens;

import android.view.View;

public final class PlayVideoListener implements View.OnClickListener {
    public final HomeFragment.CurrentAffairAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        adapter.items.get(position).getVideoLink();
        // The link must be non-null and non-empty, must not be the literal text "null", and must
        // contain "https:" in any letter case; otherwise the tap does nothing.
        if (adapter.items.get(position).getVideoLink() != null
                && !adapter.items.get(position).getVideoLink().isEmpty()
                && !adapter.items.get(position).getVideoLink().equals("null")
                && adapter.items.get(position).getVideoLink().toLowerCase().contains("https:")) {
            HomeFragment.showVideoDialog(adapter.home, adapter.items.get(position).getVideoTitle(), adapter.items.get(position).getVideoLink());
        }
    }

    public PlayVideoListener(HomeFragment.CurrentAffairAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
