package app.dashboard.screens;

import android.view.View;

public final class PlayVideoListener implements View.OnClickListener {
    public final HomeFragment.CurrentAffairAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        HomeFragment.CurrentAffairAdapter adapter = this.adapter;
        int position2 = this.position;
        adapter.items.get(position2).getVideoLink();
        // The dialog opens only for a link that is non-null, non-empty, not the literal text
        // "null", and contains "https:" in any letter case. Any other link is ignored without
        // feedback.
        if (adapter.items.get(position2).getVideoLink() != null
                && !adapter.items.get(position2).getVideoLink().isEmpty()
                && !adapter.items.get(position2).getVideoLink().equals("null")
                && adapter.items.get(position2).getVideoLink().toLowerCase().contains("https:")) {
            HomeFragment.showVideoDialog(adapter.home, adapter.items.get(position2).getVideoTitle(), adapter.items.get(position2).getVideoLink());
        }
    }

    public PlayVideoListener(HomeFragment.CurrentAffairAdapter adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }
}
