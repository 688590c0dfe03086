package com.quarofen.app.dashboard;

import android.os.Bundle;

import com.quarofen.app.R;

import app.dashboard.screens.TermAndConditionBackListener;

/**
 * The terms page of the "url" extra (sign-up and the drawer open it) under the "Head" title: the
 * web page screen, with the terms screen's own back listener.
 */
public class TermAndCondition extends AllWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ibt_toolbar_back).setOnClickListener(new TermAndConditionBackListener(this));
    }
}
