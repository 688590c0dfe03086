/*
 * WebView client hooks that take a client first and return defaults without acting: null from
 * shouldInterceptRequest and false from shouldOverrideUrlLoading, while the page start and finish
 * callbacks do nothing.
 */
package app.util.bridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import us.zoom.proguard.ar;

public final class WebViewClientBridge {

    public static WebResourceResponse shouldInterceptRequest(ar client,
                                                             WebView view,
                                                             WebResourceRequest request) {
        // In Android WebView handling, a null response means the request is not intercepted and
        // loads normally.
        return null;
    }

    public static void onPageStarted(ar client, WebView view, String url,
                                     Bitmap bitmap) {}

    public static boolean shouldOverrideUrlLoading(ar client, WebView view,
                                                   String url) {
        // False means the WebView goes on loading the URL itself instead of cancelling the
        // navigation.
        return false;
    }

    public static void onPageFinished(ar client, WebView view, String url) {}
}
