package com.jt.junying.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jt.junying.base.BaseActivity;
import com.jt.junying.utils.HttpUtils;

/**
 * A web page in the app: the extra "url" under the title "web_title". Like every request, the page
 * goes to the server the setting names.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        onLoadData();
        return webView;
    }

    @Override
    public String getHeadTitle() {
        return getIntent().getStringExtra("web_title");
    }

    @Override
    public void onLoadData() {
        webView.loadUrl(HttpUtils.target(getIntent().getStringExtra("url")));
    }
}
