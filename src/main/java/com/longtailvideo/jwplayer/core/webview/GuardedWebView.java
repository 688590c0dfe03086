/*
 * A WebView that drops script evaluation, page loads and posts once destroy() has run. Each
 * overridden load, post and script-evaluation method checks the destroyed flag before delegating
 * to WebView. destroy() raises that flag after the base teardown, so later calls become no-ops
 * instead of reaching a destroyed view.
 */
package com.longtailvideo.jwplayer.core.webview;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Map;

/**
 * 特殊 WebView 封装类
 * 重写 WebView 方法，利用变量 destroyed 控制是否需要 pass through.
 */
public final class GuardedWebView extends WebView {
    /**
     * Starts false and only ever becomes true; nothing resets it, so a destroyed instance stays
     * inert.
     */
    private boolean destroyed;

    public GuardedWebView(Context context) {
        super(context);
    }

    @Override
    public final void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (!destroyed) {
            super.evaluateJavascript(script, resultCallback);
        }
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data,
                                          String mimeType, String encoding, String historyUrl) {
        if (!destroyed) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding) {
        if (!destroyed) {
            super.loadData(data, mimeType, encoding);
        }
    }

    @Override
    public final void loadUrl(String url) {
        if (!destroyed) {
            super.loadUrl(url);
        }
    }

    @Override
    public final void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (!destroyed) {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public final void postUrl(String url, byte[] postData) {
        if (!destroyed) {
            super.postUrl(url, postData);
        }
    }

    @Override
    public final void destroy() {
        // The flag is raised only after super.destroy() returns, so the guard covers calls made
        // after destruction, not during it.
        super.destroy();
        destroyed = true;
    }

    /**
     * Returns false without calling super, so View's default overscroll computation and its
     * onOverScrolled callback never run through this path.
     */
    @Override
    public final boolean overScrollBy(int deltaX, int deltaY,
                                      int scrollX, int scrollY,
                                      int scrollRangeX, int scrollRangeY,
                                      int maxOverScrollX, int maxOverScrollY,
                                      boolean isTouchEvent) {
        return false;
    }
}
