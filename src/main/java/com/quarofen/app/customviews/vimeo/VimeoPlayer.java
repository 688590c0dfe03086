/*
 * Plays a Vimeo video in a WebView that can switch to fullscreen. onCreate reads the "vimeo_id"
 * extra, places a FullscreenChromeClient between the normal layout and the video layout, and loads
 * that video's Vimeo player page with autoplay on. The client's fullscreen listener sets or clears
 * window flags and system bar visibility as the video enters or leaves fullscreen. onBackPressed
 * asks the same client to leave fullscreen first. The WebView is destroyed in onDestroy.
 */
package com.quarofen.app.customviews.vimeo;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.core.course.view.FullscreenChromeClient;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

public class VimeoPlayer extends AppCompatActivity {
    private FullscreenChromeClient webChromeClient;
    private VimeoEnabledWebView webView;
    private String videoId;

    public void onBackPressed() {
        // A true result ends handling here; otherwise the back press steps back through the
        // WebView's own history and closes the activity only when there is none left.
        if (!this.webChromeClient.exitFullscreenIfShowing()) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                finish();
            }
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vimeo_player);

        this.webView = findViewById(R.id.webView);
        // Null when the extra is absent; StringBuilder.append then writes the text "null" into the
        // URL.
        videoId = getIntent().getStringExtra("vimeo_id");
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = findViewById(R.id.videoLayout);
        // Inflated with no parent and handed to the chrome client as its extra view; this class
        // never attaches it anywhere.
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null);


        // The anonymous subclass gives onProgressChanged an empty body, so page load progress is
        // not shown.
        this.webChromeClient = new FullscreenChromeClient(nonVideoLayout, videoLayout, inflate, this.webView) {
            public void onProgressChanged(WebView webView, int progress) {

            }
        };
        this.webChromeClient.setFullscreenListener(new FullscreenChromeClient.FullscreenListener() {
            public void onFullscreenToggled(boolean fullscreen) {
                if (fullscreen) {
                    WindowManager.LayoutParams attributes = VimeoPlayer.this.getWindow().getAttributes();
                    // Both flags are ORed in so that any other window flags stay set; keeping the
                    // screen on stops the display from sleeping during fullscreen playback.
                    attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attributes.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    VimeoPlayer.this.getWindow().setAttributes(attributes);
                    // Dims the system bars while the video fills the screen.
                    VimeoPlayer.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    // Returning here means the clearing code below runs only when fullscreen ends.
                    return;
                }
                WindowManager.LayoutParams attributes = VimeoPlayer.this.getWindow().getAttributes();
                // Each AND clears just that flag and keeps the rest.
                attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attributes.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                VimeoPlayer.this.getWindow().setAttributes(attributes);
                // Brings back normal system bars, undoing the low-profile mode set when entering
                // fullscreen.
                VimeoPlayer.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        });
        // Set before loadUrl, so fullscreen requests from the page already reach this client.
        this.webView.setWebChromeClient(this.webChromeClient);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setUserAgentString("Android Mozilla/5.0 AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        this.webView.loadUrl(new StringBuilder("https://player.vimeo.com/video/").append(videoId).append("?player_id=player&portrait=0&api=1&autoplay=1&maxheight=480&maxwidth=800").toString());
        this.webView.setBackgroundColor(Color.parseColor("#000000"));
    }

    public void onDestroy() {
        super.onDestroy();

        // Runs after the superclass teardown; the webView field must not be used after this.
        this.webView.destroy();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
    }

    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    public void onSaveInstanceState(Bundle outState) {
        // Stores a "called" marker of "1" before the superclass adds its own saved state.
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }

    public void onStop() {
        super.onStop();


    }
}
