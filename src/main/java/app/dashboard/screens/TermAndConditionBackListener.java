/*
 * Back-button handler for TermAndCondition. It steps back in the web view's history when it can,
 * and closes the activity when the web view is null or has no page to return to.
 */
package app.dashboard.screens;

import android.view.View;

import com.quarofen.app.dashboard.TermAndCondition;

public final class TermAndConditionBackListener implements View.OnClickListener {
    public final TermAndCondition activity;

    @Override
    public final void onClick(View it) {
        if (activity.webView == null || !activity.webView.canGoBack()) {
            activity.finish();
        } else {
            activity.webView.goBack();
        }
    }

    public TermAndConditionBackListener(TermAndCondition activity) {
        this.activity = activity;
    }
}
