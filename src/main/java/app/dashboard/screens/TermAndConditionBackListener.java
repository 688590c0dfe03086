package app.dashboard.screens;

import android.view.View;

import com.quarofen.app.dashboard.TermAndCondition;

public final class TermAndConditionBackListener implements View.OnClickListener {
    public final TermAndCondition activity;

    @Override
    public final void onClick(View it) {
        TermAndCondition activity2 = this.activity;
        // Back goes through the WebView history first. The activity finishes only when there is no
        // WebView or no earlier page.
        if (activity2.webView == null || !activity2.webView.canGoBack()) {
            activity2.finish();
        } else {
            activity2.webView.goBack();
        }
    }

    public TermAndConditionBackListener(TermAndCondition activity2) {
        this.activity = activity2;
    }
}
