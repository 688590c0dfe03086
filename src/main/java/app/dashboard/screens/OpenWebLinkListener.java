/*
 * Click handler for one row of HomeFragment's current-affairs adapter. It opens AllWebView with
 * that item's page URL as "url" and its heading as "Head", looking the item up by the position
 * fixed at construction.
 */
package app.dashboard.screens;

import android.content.Intent;
import android.view.View;

import com.quarofen.app.dashboard.AllWebView;

public final class OpenWebLinkListener implements View.OnClickListener {
    public final HomeFragment.CurrentAffairAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(adapter.home.getActivity(), AllWebView.class);
        intent.putExtra("url", adapter.items.get(position).getPageUrl());
        intent.putExtra("Head", adapter.items.get(position).getHeading());
        adapter.home.startActivity(intent);
    }

    public OpenWebLinkListener(HomeFragment.CurrentAffairAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
