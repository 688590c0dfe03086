package com.quarofen.app.common;

import android.os.Bundle;

import com.quarofen.app.dashboard.AllWebView;

/** The web page screen for the links that give the page's title under "title" (pushes, terms, banners). */
public class WebFragActivity extends AllWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(getIntent().getStringExtra("title"));
    }
}
