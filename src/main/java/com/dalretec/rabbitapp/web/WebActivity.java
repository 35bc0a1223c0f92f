/*
 * Shows a web page: initView sets the title from the EXTRA_TITLE extra, and init loads the
 * EXTRA_URL extra into the layout's BrowserView.
 */
package com.dalretec.rabbitapp.web;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.rabbitapp.R;

/**
 * A web page in a BrowserView, under the title it was opened with.
 */
public class WebActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }

    @Override
    public void init() {
        // The layout's web_view must be a BrowserView, because the generic findViewById casts to
        // it.
        BrowserView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
