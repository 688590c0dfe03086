package com.quarofen.app.customviews.vimeo;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView the Vimeo player page plays in (the player's layout names it). */
public class VimeoEnabledWebView extends WebView {

    public VimeoEnabledWebView(Context context) {
        super(context);
    }

    public VimeoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VimeoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
