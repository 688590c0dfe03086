package com.quarofen.app.dashboard;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarofen.app.R;

import app.dashboard.screens.WebViewBackListener;

/**
 * Shows the page of the "url" extra under the "Head" title; back walks the page history first.
 */
public class AllWebView extends AppCompatActivity {

    public WebView webView;
    public TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_web_view);
        webView = findViewById(R.id.webView);
        titleText = findViewById(R.id.title);
        titleText.setText(getIntent().getStringExtra("Head"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        findViewById(R.id.ibt_toolbar_back).setOnClickListener(new WebViewBackListener(this));
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.ibt_toolbar_back).performClick();
    }
}
