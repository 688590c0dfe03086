/*
 * Back-button handler for AllWebView. It steps back in the web view's history when it can, and
 * closes the activity when the web view is null or has no page to return to.
 */
package app.dashboard.screens;

import android.view.View;

import com.quarofen.app.dashboard.AllWebView;

public final class WebViewBackListener implements View.OnClickListener {
    public final AllWebView webActivity;

    @Override
    public final void onClick(View it) {
        if (webActivity.webView == null || !webActivity.webView.canGoBack()) {
            webActivity.finish();
        } else {
            webActivity.webView.goBack();
        }
    }

    public WebViewBackListener(AllWebView webActivity) {
        this.webActivity = webActivity;
    }
}
